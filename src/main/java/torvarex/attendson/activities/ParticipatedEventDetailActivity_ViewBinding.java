/*
 * Connects a ParticipatedEventDetailActivity to its layout. The constructor looks up each required
 * view by id and stores it in the activity's matching field. It also attaches click listeners that
 * call goBack, clickPhoto, openMenu and doLogout. Views that carry a listener are also kept in
 * this object's own fields so unbind can detach them later; unbind reverses everything once,
 * clearing the activity's fields, removing the listeners and dropping the target.
 */
package torvarex.attendson.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.astuetz.PagerSlidingTabStrip;

import torvarex.attendson.R;

public class ParticipatedEventDetailActivity_ViewBinding<T extends ParticipatedEventDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Views holding a click listener, kept only so unbind can remove it.
   */
  private View imgBackView;

  private View imgEventPicView;

  private View imgMenuView;

  private View txtDetermineView;

  /**
   * Each findRequired call throws, naming the field or method given in the quoted text, when the
   * view with that id is missing from the layout.
   */
  public ParticipatedEventDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'goBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // Debouncing listener, so rapid repeated taps reach goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.lvNav = finder.findRequiredViewAsType(source, R.id.lvNav, "field 'lvNav'", ListView.class);
    view = finder.findRequiredView(source, R.id.imgEventPic, "field 'imgEventPic' and method 'clickPhoto'");
    target.imgEventPic = finder.castView(view, R.id.imgEventPic, "field 'imgEventPic'", ImageView.class);
    imgEventPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickPhoto();
      }
    });
    target.txtEventDesc = finder.findRequiredViewAsType(source, R.id.txtEventDesc, "field 'txtEventDesc'", TextView.class);
    target.tabs = finder.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.txtUserName = finder.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    target.scrollView = finder.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The menu and logout views are bound only for their clicks, so the activity has no fields for
    // them.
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
    // A second call throws, because the target has already been cleared.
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
    target.scrollView = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgEventPicView.setOnClickListener(null);
    imgEventPicView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    txtDetermineView.setOnClickListener(null);
    txtDetermineView = null;

    this.target = null;
  }
}
