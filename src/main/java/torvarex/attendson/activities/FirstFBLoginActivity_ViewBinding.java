/*
 * Assigns FirstFBLoginActivity's view fields and click handlers from the layout, and unbind undoes
 * both. Each required lookup throws if its view id is missing, and the description string goes
 * into that error message. The three clickable views are kept so their listeners can be cleared.
 * The target reference is nulled last, which makes a second unbind throw.
 */
package torvarex.attendson.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class FirstFBLoginActivity_ViewBinding<T extends FirstFBLoginActivity> implements Unbinder {
  /**
   * Non-null while bound; unbind uses null here to detect that it has already run.
   */
  protected T target;

  private View txtBDateView;

  private View txtGenderView;

  private View btnLoginView;

  public FirstFBLoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etxtName = finder.findRequiredViewAsType(source, R.id.txtName, "field 'etxtName'", EditText.class);
    // One lookup serves both the etxtBDate field and its click listener, so the view is found once
    // and then cast.
    view = finder.findRequiredView(source, R.id.txtBDate, "field 'etxtBDate' and method 'selectDate'");
    target.etxtBDate = finder.castView(view, R.id.txtBDate, "field 'etxtBDate'", EditText.class);
    txtBDateView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not open two
    // pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    view = finder.findRequiredView(source, R.id.txtGender, "field 'txtGender' and method 'showGenderDialog'");
    target.txtGender = finder.castView(view, R.id.txtGender, "field 'txtGender'", EditText.class);
    txtGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showGenderDialog();
      }
    });
    target.etxtPhoneno = finder.findRequiredViewAsType(source, R.id.txtPhoneno, "field 'etxtPhoneno'", EditText.class);
    target.etxtEmail = finder.findRequiredViewAsType(source, R.id.txtEmail, "field 'etxtEmail'", EditText.class);
    // The login button has no field on the activity and is kept here only to clear its listener.
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'GotoHome'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.GotoHome();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etxtName = null;
    target.etxtBDate = null;
    target.txtGender = null;
    target.etxtPhoneno = null;
    target.etxtEmail = null;

    // Listeners are removed so the views no longer hold anonymous classes that reference the
    // activity.
    txtBDateView.setOnClickListener(null);
    txtBDateView = null;
    txtGenderView.setOnClickListener(null);
    txtGenderView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    this.target = null;
  }
}
