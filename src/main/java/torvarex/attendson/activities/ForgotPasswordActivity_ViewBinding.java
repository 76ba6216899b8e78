/*
 * ButterKnife binding for ForgotPasswordActivity: the constructor assigns the phone field and
 * routes clicks on the submit view to target.submit. unbind clears both and drops the target.
 */
package torvarex.attendson.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

/**
 * Binds the phone field and the submit view (R.id.txtDetermine).
 */
public class ForgotPasswordActivity_ViewBinding<T extends ForgotPasswordActivity> implements Unbinder {
  protected T target;

  private View txtDetermineView;

  public ForgotPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etxtPhoneNo = finder.findRequiredViewAsType(source, R.id.txtPhoneNo, "field 'etxtPhoneNo'", EditText.class);
    // findRequiredView throws with this description when the view is absent, so a layout without
    // it fails at bind time.
    view = finder.findRequiredView(source, R.id.txtDetermine, "method 'submit'");
    txtDetermineView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls submit only once.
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
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etxtPhoneNo = null;

    txtDetermineView.setOnClickListener(null);
    txtDetermineView = null;

    this.target = null;
  }
}
