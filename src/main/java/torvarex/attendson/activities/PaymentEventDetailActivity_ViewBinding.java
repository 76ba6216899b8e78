/*
 * Connects a PaymentEventDetailActivity to its layout: the constructor looks up each view by id,
 * stores it in the activity's fields and attaches click handlers that call the activity's methods,
 * and unbind later undoes all of it. The four clickable views are also kept in this object's own
 * fields, because unbind needs them to detach their listeners after the activity's fields are
 * cleared. Construction must happen on the UI thread once the layout is in place, and unbind may
 * run only once.
 */
package torvarex.attendson.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class PaymentEventDetailActivity_ViewBinding<T extends PaymentEventDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  protected T target;

  private View btnUploadTranferView;

  private View imgBackView;

  private View imgMenuView;

  private View txtDetermineView;

  @UiThread
  public PaymentEventDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws with a message naming the quoted field if the id is absent from source or
    // the view has another type, so a layout mismatch shows up at bind time rather than as a later
    // null.
    target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.lvNav = finder.findRequiredViewAsType(source, R.id.lvNav, "field 'lvNav'", ListView.class);
    target.lvPaymentEventDetailList = finder.findRequiredViewAsType(source, R.id.lvPaymentEventDetailList, "field 'lvPaymentEventDetailList'", RecyclerView.class);
    target.txtUserName = finder.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.imgEventPic = finder.findRequiredViewAsType(source, R.id.imgEventPic, "field 'imgEventPic'", ImageView.class);
    target.txtEventName = finder.findRequiredViewAsType(source, R.id.txtEventName, "field 'txtEventName'", TextView.class);
    target.txtPaymentStatus = finder.findRequiredViewAsType(source, R.id.txtPaymentStatus, "field 'txtPaymentStatus'", TextView.class);
    target.txtOrderNo = finder.findRequiredViewAsType(source, R.id.txtOrderNo, "field 'txtOrderNo'", TextView.class);
    // This view is both a field and a click target, so it is found once untyped, then cast for the
    // field, and also kept for unbind.
    view = finder.findRequiredView(source, R.id.btnUploadTranfer, "field 'btnUploadTranfer' and method 'goforUploadTransfer'");
    target.btnUploadTranfer = finder.castView(view, R.id.btnUploadTranfer, "field 'btnUploadTranfer'", Button.class);
    btnUploadTranferView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap calls goforUploadTransfer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goforUploadTransfer();
      }
    });
    // Back, menu and logout have no field in the activity; only their listeners are bound, and the
    // view is held here just for unbind.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'goBack'");
    imgBackView = view;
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
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHeader = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.lvNav = null;
    target.lvPaymentEventDetailList = null;
    target.txtUserName = null;
    target.imgEventPic = null;
    target.txtEventName = null;
    target.txtPaymentStatus = null;
    target.txtOrderNo = null;
    target.btnUploadTranfer = null;

    // Listeners are removed before the references are dropped, so a view that outlives the
    // activity no longer calls into it.
    btnUploadTranferView.setOnClickListener(null);
    btnUploadTranferView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    txtDetermineView.setOnClickListener(null);
    txtDetermineView = null;

    this.target = null;
  }
}
