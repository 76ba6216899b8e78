/*
 * Binds SelectEventDateActivity's views and click handlers. The constructor finds each required
 * view in the source, injects seven fields, and forwards clicks on the back image, menu image and
 * determine text to goBack, openMenu and doLogout. The three clicked views are kept privately so
 * unbind can detach their listeners after it nulls the injected fields.
 */
package torvarex.attendson.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class SelectEventDateActivity_ViewBinding<T extends SelectEventDateActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View imgMenuView;

  private View txtDetermineView;

  public SelectEventDateActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    // imgBack is both a field and a click target, so the view is found once and then cast. The
    // description names both uses for a missing-view error.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'goBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener drops other debounced clicks that arrive before the main thread
    // has finished with this one, so a double tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.lvNav = finder.findRequiredViewAsType(source, R.id.lvNav, "field 'lvNav'", ListView.class);
    target.lvSelectEventDateList = finder.findRequiredViewAsType(source, R.id.lvSelectEventDateList, "field 'lvSelectEventDateList'", RecyclerView.class);
    target.txtUserName = finder.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    // imgMenu and txtDetermine have no matching field, so only their views are kept, for unbind.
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
    // Calling unbind twice throws, because the target reference is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHeader = null;
    target.imgBack = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.lvNav = null;
    target.lvSelectEventDateList = null;
    target.txtUserName = null;

    // Detaching the listeners drops the anonymous classes' reference to target, so the activity is
    // no longer held once unbound.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    txtDetermineView.setOnClickListener(null);
    txtDetermineView = null;

    this.target = null;
  }
}
