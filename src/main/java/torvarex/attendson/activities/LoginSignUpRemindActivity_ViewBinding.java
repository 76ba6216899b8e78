/*
 * Fills LoginSignUpRemindActivity's header, back and menu fields and wires debounced click
 * listeners for back, Facebook login, login and register to the matching methods. The imgFb button
 * is not touched here, because the activity looks it up itself. Each clicked view is kept so
 * unbind can detach its listener; unbind also nulls the three fields and drops the target, so it
 * works once.
 */
package torvarex.attendson.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class LoginSignUpRemindActivity_ViewBinding<T extends LoginSignUpRemindActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View imgFbLoginView;

  private View btnLoginView;

  private View txtRegisterView;

  public LoginSignUpRemindActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    // imgBack is both a field and a click target, so one lookup serves both: the found view is
    // cast into target.imgBack and also receives the goBack listener, and the description names
    // both uses for the error on a missing view.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'goBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // imgMenu is field-only with no listener, so unbind just nulls it.
    target.imgMenu = finder.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    // Clicking the Facebook image calls ConnectWithFb, which logs out before starting a new
    // Facebook login.
    view = finder.findRequiredView(source, R.id.imgFbLogin, "method 'ConnectWithFb'");
    imgFbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ConnectWithFb();
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'gotoLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.txtRegister, "method 'gotoRegister'");
    txtRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoRegister();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a repeat call, since the first unbind cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHeader = null;
    // Nulling imgBack here releases the field, while imgBackView below is what loses its listener.
    target.imgBack = null;
    target.imgMenu = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgFbLoginView.setOnClickListener(null);
    imgFbLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtRegisterView.setOnClickListener(null);
    txtRegisterView = null;

    this.target = null;
  }
}
