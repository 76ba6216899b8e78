/*
 * Fills LoginActivity's phone and password fields and wires four views to its methods: the
 * register link, the forgot-password link, the info layout and the login button, each through a
 * DebouncingOnClickListener. Each clicked view is kept in its own field so unbind can detach its
 * listener. unbind nulls the activity's fields, removes all four listeners and drops the target,
 * so a second call throws.
 */
package torvarex.attendson.activities;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View txtRegisterView;

  private View txtForgotPassView;

  private View layInfoView;

  private View btnLoginView;

  public LoginActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The activity's field names differ from the layout IDs (txtPhoneNo fills etxtPhoneNo), and
    // the description uses the field name so a missing view is reported against the field.
    target.etxtPhoneNo = finder.findRequiredViewAsType(source, R.id.txtPhoneNo, "field 'etxtPhoneNo'", EditText.class);
    target.etxtPass = finder.findRequiredViewAsType(source, R.id.txtPass, "field 'etxtPass'", EditText.class);
    view = finder.findRequiredView(source, R.id.txtRegister, "method 'gotoRegister'");
    txtRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRegister();
      }
    });
    view = finder.findRequiredView(source, R.id.txtForgotPass, "method 'gotoForgotPass'");
    txtForgotPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoForgotPass();
      }
    });
    view = finder.findRequiredView(source, R.id.layInfo, "method 'gotoContactUS'");
    layInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoContactUS();
      }
    });
    // The login button calls gotoHome, which only starts validation; any move to the home page
    // happens later, after sign-in and verification succeed.
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'gotoHome'");
    btnLoginView = view;
    // The debouncing listener ignores a second click arriving in the same frame, so a double tap
    // does not start two validations and two sign-in requests.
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
    // Fails if bindings were already cleared, since target is nulled at the end of the first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etxtPhoneNo = null;
    target.etxtPass = null;

    // Listeners are removed before the stored views are dropped, so the views no longer hold
    // references back to the activity.
    txtRegisterView.setOnClickListener(null);
    txtRegisterView = null;
    txtForgotPassView.setOnClickListener(null);
    txtForgotPassView = null;
    layInfoView.setOnClickListener(null);
    layInfoView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;

    this.target = null;
  }
}
