/*
 * Wires four views of the main screen to MainActivity methods with debounced click listeners:
 * Facebook login, login, register and guest entry. No activity fields are filled, so unbind only
 * detaches the four listeners and drops the target.
 */
package torvarex.attendson.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  private View imgFbLoginView;

  private View btnLoginView;

  private View txtRegisterView;

  private View txtGuestView;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing ID makes findRequiredView throw, and the description names ConnectWithFb as the
    // method that needed it.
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
    // The guest link calls gotoHome.
    view = finder.findRequiredView(source, R.id.txtGuest, "method 'gotoHome'");
    txtGuestView = view;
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
    // A repeat unbind throws, because the first call set target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Each listener is removed before its view reference is dropped, so no view keeps a path back
    // to the activity.
    imgFbLoginView.setOnClickListener(null);
    imgFbLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtRegisterView.setOnClickListener(null);
    txtRegisterView = null;
    txtGuestView.setOnClickListener(null);
    txtGuestView = null;

    this.target = null;
  }
}
