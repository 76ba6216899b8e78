/*
 * Binds a HomePageActivity to its layout through ButterKnife. The constructor looks up ten views
 * into the activity's fields. It attaches click listeners to six views, which call goBack,
 * doLogout, openMenu, ConnectWithFb, gotoLogin and gotoRegister. Each clickable view is kept in a
 * private field so unbind can remove its listener. unbind also clears the activity's fields and
 * the target reference, and a second call throws.
 */
package torvarex.attendson.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class HomePageActivity_ViewBinding<T extends HomePageActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  private View txtDetermineView;

  private View imgMenuView;

  /**
   * imgFbLogin, btnLogin and txtRegister, like imgMenu, have no field on the activity, so these
   * private references are what unbind uses to detach them.
   */
  private View imgFbLoginView;

  private View btnLoginView;

  private View txtRegisterView;

  /**
   * Every lookup is required. An id missing from the inflated layout makes the finder fail with
   * the quoted description, so the activity's onCreate stops at ButterKnife.bind.
   */
  public HomePageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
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
    // The layout id lvExhibitionList is bound to the field rvExhibitionList; the names differ, and
    // the type checked is RecyclerView.
    target.rvExhibitionList = finder.findRequiredViewAsType(source, R.id.lvExhibitionList, "field 'rvExhibitionList'", RecyclerView.class);
    target.etxtSearch = finder.findRequiredViewAsType(source, R.id.etxtSearch, "field 'etxtSearch'", EditText.class);
    target.txtUserName = finder.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    // txtDetermine is both a field, which HomePageActivity hides for guests, and the logout click
    // target, so one lookup serves both.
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

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is cleared at the end, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHeader = null;
    target.imgBack = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.lvNav = null;
    target.rvExhibitionList = null;
    target.etxtSearch = null;
    target.txtUserName = null;
    target.txtDetermine = null;
    target.layLogin = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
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
