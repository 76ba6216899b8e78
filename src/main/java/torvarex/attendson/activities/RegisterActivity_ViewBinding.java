/*
 * Fills RegisterActivity's seven EditText fields from source and attaches debounced click
 * listeners. Tapping the date field calls selectDate, the gender field calls showGenderDialog, and
 * btnLogin calls GotoHome. unbind reverses this only once: it nulls the activity's fields, removes
 * the three listeners and clears target, and a second call throws IllegalStateException.
 */
package torvarex.attendson.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Views that received a listener are kept so unbind can remove it. btnLoginView is the only
   * reference kept to a view the activity has no field for.
   */
  private View txtBDateView;

  private View txtGenderView;

  private View btnLoginView;

  public RegisterActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etxtName = finder.findRequiredViewAsType(source, R.id.txtName, "field 'etxtName'", EditText.class);
    // txtBDate is both a field and a click target, so the single found view is cast for the field
    // and also given the listener. txtGender below follows the same pattern.
    View view = finder.findRequiredView(source, R.id.txtBDate, "field 'etxtBDate' and method 'selectDate'");
    target.etxtBDate = finder.castView(view, R.id.txtBDate, "field 'etxtBDate'", EditText.class);
    txtBDateView = view;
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
    target.etxtPass = finder.findRequiredViewAsType(source, R.id.txtPass, "field 'etxtPass'", EditText.class);
    target.txtConPass = finder.findRequiredViewAsType(source, R.id.txtConPass, "field 'txtConPass'", EditText.class);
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
    // target is null only after unbind has run, so this rejects a second call before it touches
    // view fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etxtName = null;
    target.etxtBDate = null;
    target.txtGender = null;
    target.etxtPhoneno = null;
    target.etxtEmail = null;
    target.etxtPass = null;
    target.txtConPass = null;

    txtBDateView.setOnClickListener(null);
    txtBDateView = null;
    txtGenderView.setOnClickListener(null);
    txtGenderView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    this.target = null;
  }
}
