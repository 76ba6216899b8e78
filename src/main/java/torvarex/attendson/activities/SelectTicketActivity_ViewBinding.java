/*
 * Wires SelectTicketActivity to its layout: the constructor looks up seven views by id into the
 * activity's fields and attaches debounced click listeners to four more that call goBack,
 * openMenu, doLogout and gotoPaymentNext. unbind undoes all of it, nulling the activity fields,
 * removing each listener and dropping the target, and may only run once.
 */
package torvarex.attendson.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class SelectTicketActivity_ViewBinding<T extends SelectTicketActivity> implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the bindings as already released.
     */
    protected T target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View imgBackView;

    private View imgMenuView;

    private View txtDetermineView;

    private View btnNextView;

    public SelectTicketActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Each lookup is required; the quoted string names the field or method in the error raised
        // if the view is missing from the layout.
        target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
        target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.lvNav = finder.findRequiredViewAsType(source, R.id.lvNav, "field 'lvNav'", ListView.class);
        target.txtUserName = finder.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
        target.txtPrice = finder.findRequiredViewAsType(source, R.id.txtPrice, "field 'txtPrice'", TextView.class);
        target.lvPlan = finder.findRequiredViewAsType(source, R.id.lvPlan, "field 'lvPlan'", ListView.class);
        view = finder.findRequiredView(source, R.id.imgBack, "method 'goBack'");
        imgBackView = view;
        // DebouncingOnClickListener ignores further clicks until the first one has been handled,
        // so a quick double tap calls goBack once.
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
        view = finder.findRequiredView(source, R.id.btnNext, "method 'gotoPaymentNext'");
        btnNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoPaymentNext();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call fails here instead of touching null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtHeader = null;
        target.drawerLayout = null;
        target.navigationView = null;
        target.lvNav = null;
        target.txtUserName = null;
        target.txtPrice = null;
        target.lvPlan = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // back into the activity.
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgMenuView.setOnClickListener(null);
        imgMenuView = null;
        txtDetermineView.setOnClickListener(null);
        txtDetermineView = null;
        btnNextView.setOnClickListener(null);
        btnNextView = null;

        this.target = null;
    }
}
