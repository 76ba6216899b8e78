/*
 * Fills ResetPasswordActivity's three EditText fields from source and routes a tap on txtDetermine
 * to submit through a debounced listener. unbind may run only once: it nulls those fields, removes
 * the listener and clears target.
 */
package torvarex.attendson.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class ResetPasswordActivity_ViewBinding<T extends ResetPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * The only reference kept to txtDetermine, since the activity has no field for it. unbind needs
   * it to remove the listener.
   */
  private View txtDetermineView;

  public ResetPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.etxtResetCode = finder.findRequiredViewAsType(source, R.id.txtResetCode, "field 'etxtResetCode'", EditText.class);
    target.etxtPass = finder.findRequiredViewAsType(source, R.id.txtPass, "field 'etxtPass'", EditText.class);
    target.etxtConPass = finder.findRequiredViewAsType(source, R.id.txtConPass, "field 'etxtConPass'", EditText.class);
    View view = finder.findRequiredView(source, R.id.txtDetermine, "method 'submit'");
    txtDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etxtResetCode = null;
    target.etxtPass = null;
    target.etxtConPass = null;

    txtDetermineView.setOnClickListener(null);
    txtDetermineView = null;

    this.target = null;
  }
}
