/*
 * Connects MyProfileActivity to its layout. The constructor looks up each view by id in source
 * through the Finder, stores it in the activity's matching field, and gives six clickable views a
 * listener that calls the activity's handler. Those six views are also kept here, so unbind can
 * detach their listeners before it nulls every activity field. unbind may be called only once.
 */
package torvarex.attendson.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class MyProfileActivity_ViewBinding<T extends MyProfileActivity> implements Unbinder {
  protected T target;

  /**
   * These clickable views are held only so unbind can remove their listeners; the activity itself
   * has no field for imgBack, imgMenu or txtDetermine.
   */
  private View btnChangeInfoView;

  private View txtBDateView;

  private View txtGenderView;

  private View imgBackView;

  private View imgMenuView;

  private View txtDetermineView;

  public MyProfileActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent or the view has the wrong type; the
    // quoted description names the field or method in that error.
    target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.navigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
    target.lvNav = finder.findRequiredViewAsType(source, R.id.lvNav, "field 'lvNav'", ListView.class);
    target.layConPass = finder.findRequiredViewAsType(source, R.id.layConPass, "field 'layConPass'", LinearLayout.class);
    // The layout id laysPass feeds the field layPass. Ids and field names also differ for
    // txtPhoneno and txtBDate, so a rename must be matched on both sides.
    target.layPass = finder.findRequiredViewAsType(source, R.id.laysPass, "field 'layPass'", LinearLayout.class);
    // A view that is both a field and a click target is found once, cast for the field, and then
    // given its listener.
    view = finder.findRequiredView(source, R.id.btnChangeInfo, "field 'btnChangeInfo' and method 'changeInfo'");
    target.btnChangeInfo = finder.castView(view, R.id.btnChangeInfo, "field 'btnChangeInfo'", Button.class);
    btnChangeInfoView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches changeInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.txtBDate, "field 'etxtBDate' and method 'selectDate'");
    target.etxtBDate = finder.castView(view, R.id.txtBDate, "field 'etxtBDate'", EditText.class);
    txtBDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.selectDate();
      }
    });
    view = finder.findRequiredView(source, R.id.txtGender, "field 'txtGender' and method 'showGenderDialog'");
    target.txtGender = finder.castView(view, R.id.txtGender, "field 'txtGender'", EditText.class);
    txtGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showGenderDialog();
      }
    });
    target.etxtName = finder.findRequiredViewAsType(source, R.id.txtName, "field 'etxtName'", EditText.class);
    target.etxtPhone = finder.findRequiredViewAsType(source, R.id.txtPhoneno, "field 'etxtPhone'", EditText.class);
    target.etxtEmail = finder.findRequiredViewAsType(source, R.id.txtEmail, "field 'etxtEmail'", EditText.class);
    target.etxtPass = finder.findRequiredViewAsType(source, R.id.txtPass, "field 'etxtPass'", EditText.class);
    target.etxtConPass = finder.findRequiredViewAsType(source, R.id.txtConPass, "field 'etxtConPass'", EditText.class);
    target.txtUserName = finder.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
    // imgBack, imgMenu and txtDetermine are looked up only to attach their click handlers.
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
  public void unbind() {
    T target = this.target;
    // A second unbind fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHeader = null;
    target.drawerLayout = null;
    target.navigationView = null;
    target.lvNav = null;
    target.layConPass = null;
    target.layPass = null;
    target.btnChangeInfo = null;
    target.etxtBDate = null;
    target.txtGender = null;
    target.etxtName = null;
    target.etxtPhone = null;
    target.etxtEmail = null;
    target.etxtPass = null;
    target.etxtConPass = null;
    target.txtUserName = null;

    // Removing the listeners means the views no longer reach the activity through these anonymous
    // classes.
    btnChangeInfoView.setOnClickListener(null);
    btnChangeInfoView = null;
    txtBDateView.setOnClickListener(null);
    txtBDateView = null;
    txtGenderView.setOnClickListener(null);
    txtGenderView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgMenuView.setOnClickListener(null);
    imgMenuView = null;
    txtDetermineView.setOnClickListener(null);
    txtDetermineView = null;

    // Clearing the target here is what makes a repeated unbind throw above.
    this.target = null;
  }
}
