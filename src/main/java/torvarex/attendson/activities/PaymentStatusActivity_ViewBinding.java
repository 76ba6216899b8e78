/*
 * Connects a PaymentStatusActivity to its layout. The constructor looks up each required view in
 * source through the Finder, stores the typed views in the activity's fields, and attaches
 * debounced click listeners that call the activity's handler methods. unbind reverses this by
 * nulling the activity's fields, detaching the four listeners and clearing target. It may run only
 * once after construction, and a second call throws IllegalStateException.
 */
package torvarex.attendson.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class PaymentStatusActivity_ViewBinding<T extends PaymentStatusActivity> implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each of the four View fields here holds a view that received a click listener, so unbind can
   * detach it. imgMenuView and txtDetermineView are the only references kept to views that the
   * activity has no field for.
   */
  private View btnSubmitView;

  private View imgBackView;

  private View imgMenuView;

  private View txtDetermineView;

  public PaymentStatusActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.lvNav = finder.findRequiredViewAsType(source, R.id.lvNav, "field 'lvNav'", ListView.class);
    target.txtUserName = finder.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.txtStatus = finder.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    // btnSubmit is both an activity field and a click target, so it is found once as a plain View
    // and then cast with castView. The same instance also gets the listener.
    View view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'gotoParticipatedEvent'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // The debouncing listener drops a second tap that arrives while a click is still being
    // handled, so gotoParticipatedEvent is not run twice by a rapid double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoParticipatedEvent();
      }
    });
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'goBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    // imgMenu is only a click target, so it is found without a cast and without an activity field.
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
  public void unbind() {
    T target = this.target;
    // Rejects a second unbind before it reaches view fields that would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHeader = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.lvNav = null;
    target.txtUserName = null;
    target.txtStatus = null;
    target.btnSubmit = null;
    target.imgBack = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the activity reachable.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    txtDetermineView.setOnClickListener(null);
    txtDetermineView = null;

    this.target = null;
  }
}
