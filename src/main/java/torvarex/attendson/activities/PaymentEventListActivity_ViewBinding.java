/*
 * Connects a PaymentEventListActivity to its layout: the constructor finds six views by id and
 * stores them in the activity's fields, then attaches debounced click handlers for back, menu and
 * logout, keeping those three views here so unbind can detach them. unbind clears the activity's
 * fields and the listeners and may run only once.
 */
package torvarex.attendson.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class PaymentEventListActivity_ViewBinding<T extends PaymentEventListActivity> implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are gone and a further unbind throws.
   */
  protected T target;

  private View imgBackView;

  private View imgMenuView;

  private View txtDetermineView;

  @UiThread
  public PaymentEventListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws at bind time, naming the quoted field in the
    // message.
    target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.lvNav = finder.findRequiredViewAsType(source, R.id.lvNav, "field 'lvNav'", ListView.class);
    target.lvPaymentEventList = finder.findRequiredViewAsType(source, R.id.lvPaymentEventList, "field 'lvPaymentEventList'", RecyclerView.class);
    target.txtUserName = finder.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    // These views have no activity field; the reference is held only so unbind can remove the
    // listener.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'goBack'");
    imgBackView = view;
    // Repeat taps arriving before the previous click is handled are dropped, so goBack runs once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    view = finder.findRequiredView(source, R.id.imgMenu, "method 'openMenu'");
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMenu();
      }
    });
    view = finder.findRequiredView(source, R.id.txtDetermine, "method 'doLogout'");
    txtDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields stops the activity from holding views once unbound; activity code that
    // touches them afterwards sees null.
    target.txtHeader = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.lvNav = null;
    target.lvPaymentEventList = null;
    target.txtUserName = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    txtDetermineView.setOnClickListener(null);
    txtDetermineView = null;

    this.target = null;
  }
}
