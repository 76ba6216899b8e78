/*
 * Binds SMSCertification's views. The constructor injects the code EditText and puts a click
 * listener on the confirm button that calls gotoHome. unbind reverses both, so the activity and
 * the button stop referencing each other.
 */
package torvarex.attendson.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class SMSCertification_ViewBinding<T extends SMSCertification> implements Unbinder {
  protected T target;

  private View btnDetermineView;

  public SMSCertification_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id, and the description string names
    // the field in that error.
    target.etxtSMSCode = finder.findRequiredViewAsType(source, R.id.txtSmsCode, "field 'etxtSMSCode'", EditText.class);
    view = finder.findRequiredView(source, R.id.btnDetermine, "method 'gotoHome'");
    btnDetermineView = view;
    // DebouncingOnClickListener drops any other debounced click that arrives before the main
    // thread has finished with this one, so a double tap validates once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoHome();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etxtSMSCode = null;

    btnDetermineView.setOnClickListener(null);
    btnDetermineView = null;

    this.target = null;
  }
}
