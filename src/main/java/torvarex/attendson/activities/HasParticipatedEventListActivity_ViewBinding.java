/*
 * Connects a HasParticipatedEventListActivity to its layout through ButterKnife. The constructor
 * looks up each required view and stores it in the activity's fields. It also attaches click
 * listeners that call goBack, openMenu and doLogout on the activity. unbind undoes this by
 * clearing those fields and listeners. Clearing the target reference also marks the binding as
 * released.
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

public class HasParticipatedEventListActivity_ViewBinding<T extends HasParticipatedEventListActivity>
    implements Unbinder {
  /**
   * Held so unbind can reach the activity. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here, apart from the activity's fields, because imgMenu and
   * txtDetermine have no activity field and unbind still needs them to remove their listeners.
   */
  private View imgBackView;

  private View imgMenuView;

  private View txtDetermineView;

  public HasParticipatedEventListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    // imgBack is both a field and a click target, so it is found once as a plain View, cast for
    // the field, then reused for the listener. A missing id makes the finder fail with the quoted
    // description.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'goBack'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.lvNav = finder.findRequiredViewAsType(source, R.id.lvNav, "field 'lvNav'", ListView.class);
    target.lvParticipatedEventList = finder.findRequiredViewAsType(source, R.id.lvParticipatedEventList, "field 'lvParticipatedEventList'", RecyclerView.class);
    target.txtUserName = finder.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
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
    // A second unbind fails here instead of using the view references already set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHeader = null;
    target.imgBack = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.lvNav = null;
    target.lvParticipatedEventList = null;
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
