package torvarex.attendson.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

/**
 * Binds no fields, only four click handlers: Facebook, login, register and guest entry. unbind
 * removes all four.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear this view's listener.
   */
  private View view2131624133;

  private View view2131624132;

  private View view2131624135;

  private View view2131624153;

  public MainActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.imgFbLogin, "method 'ConnectWithFb'");
    view2131624133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ConnectWithFb();
      }
    });
    view = finder.findRequiredView(source, R.id.btnLogin, "method 'gotoLogin'");
    view2131624132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.txtRegister, "method 'gotoRegister'");
    view2131624135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister();
      }
    });
    // The guest view calls gotoHome, unlike the login screens, where gotoHome is bound to
    // btnLogin.
    view = finder.findRequiredView(source, R.id.txtGuest, "method 'gotoHome'");
    view2131624153 = view;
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

    // Each listener is cleared before its reference is dropped, so the views stop calling into the
    // activity.
    view2131624133.setOnClickListener(null);
    view2131624133 = null;
    view2131624132.setOnClickListener(null);
    view2131624132 = null;
    view2131624135.setOnClickListener(null);
    view2131624135 = null;
    view2131624153.setOnClickListener(null);
    view2131624153 = null;

    this.target = null;
  }
}
