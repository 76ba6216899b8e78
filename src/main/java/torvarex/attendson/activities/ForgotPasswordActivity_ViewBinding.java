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

  private View view2131624108;

  public ForgotPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.etxtPhoneNo = finder.findRequiredViewAsType(source, R.id.txtPhoneNo, "field 'etxtPhoneNo'", EditText.class);
    view = finder.findRequiredView(source, R.id.txtDetermine, "method 'submit'");
    view2131624108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etxtPhoneNo = null;

    view2131624108.setOnClickListener(null);
    view2131624108 = null;

    this.target = null;
  }
}
