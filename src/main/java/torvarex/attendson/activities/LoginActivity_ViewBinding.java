package torvarex.attendson.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

/**
 * Binds the two input fields and attaches click handlers for register, forgot password, contact us
 * and login. unbind undoes all of these.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Each tappable view is kept only so unbind can detach its listener.
   */
  private View view2131624135;

  private View view2131624140;

  private View view2131624151;

  private View view2131624132;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or has the wrong view type. A layout mismatch
    // therefore fails at bind time, and the quoted name appears in the error.
    target.etxtPhoneNo = finder.findRequiredViewAsType(source, R.id.txtPhoneNo, "field 'etxtPhoneNo'", EditText.class);
    target.etxtPass = finder.findRequiredViewAsType(source, R.id.txtPass, "field 'etxtPass'", EditText.class);
    view = finder.findRequiredView(source, R.id.txtRegister, "method 'gotoRegister'");
    view2131624135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.txtForgotPass, "method 'gotoForgotPass'");
    view2131624140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoForgotPass();
      }
    });
    view = finder.findRequiredView(source, R.id.layInfo, "method 'gotoContactUS'");
    view2131624151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoContactUS();
      }
    });
    // The login button only starts validation. Sign-in follows from the validation callback.
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'gotoHome'");
    view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoHome();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etxtPhoneNo = null;
    target.etxtPass = null;

    // Listeners are cleared before references are dropped, so the views stop calling into the
    // activity.
    view2131624135.setOnClickListener(null);
    view2131624135 = null;
    view2131624140.setOnClickListener(null);
    view2131624140 = null;
    view2131624151.setOnClickListener(null);
    view2131624151 = null;
    view2131624132.setOnClickListener(null);
    view2131624132 = null;

    this.target = null;
  }
}
