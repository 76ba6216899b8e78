/*
 * Looks up each annotated view of an EventDetailActivity through a Finder and stores it in the
 * activity's fields. It also wires clicks on seven views to the activity's methods through
 * debouncing listeners. Those views are kept here so unbind can detach their listeners. unbind
 * clears the activity's fields and can run once only, because a second call finds target null and
 * throws.
 */
package torvarex.attendson.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.astuetz.PagerSlidingTabStrip;

import torvarex.attendson.R;

public class EventDetailActivity_ViewBinding<T extends EventDetailActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View imgEventPicView;

  private View txtDetermineView;

  private View imgMenuView;

  private View imgFbLoginView;

  private View btnLoginView;

  private View txtRegisterView;

  /**
   * Each required lookup throws if the id is missing from the layout, and the quoted text names
   * the field or method in that error.
   */
  public EventDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The typed lookup also checks the view's class and fails with the quoted name if it is not a
    // TextView.
    target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'goBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores further clicks until the main thread has run once after the
    // first, so a double tap calls goBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.lvNav = finder.findRequiredViewAsType(source, R.id.lvNav, "field 'lvNav'", ListView.class);
    view = finder.findRequiredView(source, R.id.imgEventPic, "field 'imgEventPic' and method 'showimg'");
    target.imgEventPic = finder.castView(view, R.id.imgEventPic, "field 'imgEventPic'", ImageView.class);
    imgEventPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showimg();
      }
    });
    target.txtEventDesc = finder.findRequiredViewAsType(source, R.id.txtEventDesc, "field 'txtEventDesc'", TextView.class);
    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.txtUserName = finder.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    view = finder.findRequiredView(source, R.id.txtDetermine, "field 'txtDetermine' and method 'doLogout'");
    target.txtDetermine = finder.castView(view, R.id.txtDetermine, "field 'txtDetermine'", TextView.class);
    txtDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogout();
      }
    });
    target.layLogin = finder.findRequiredViewAsType(source, R.id.layLogin, "field 'layLogin'", RelativeLayout.class);
    // imgMenu, imgFbLogin, btnLogin and txtRegister have no field on the activity; only their
    // click handlers are bound.
    view = finder.findRequiredView(source, R.id.imgMenu, "method 'openMenu'");
    imgMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openMenu();
      }
    });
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

  /**
   * Clears the activity's view fields first, then removes each click listener and drops the view
   * references, and finally clears target, so a second call throws IllegalStateException instead
   * of touching null views.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHeader = null;
    target.imgBack = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.lvNav = null;
    target.imgEventPic = null;
    target.txtEventDesc = null;
    target.tabs = null;
    target.txtUserName = null;
    target.txtDetermine = null;
    target.layLogin = null;

    // Removing the listeners stops clicks from reaching the activity after unbinding.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEventPicView.setOnClickListener(null);
    imgEventPicView = null;
    txtDetermineView.setOnClickListener(null);
    txtDetermineView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    imgFbLoginView.setOnClickListener(null);
    imgFbLoginView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    txtRegisterView.setOnClickListener(null);
    txtRegisterView = null;

    this.target = null;
  }
}
