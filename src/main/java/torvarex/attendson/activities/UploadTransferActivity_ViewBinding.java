/*
 * Connects UploadTransferActivity to its layout. The constructor finds each required view by id,
 * writes it into the activity's fields, and attaches debouncing click listeners that call the
 * activity's handler methods. unbind undoes this: it clears the fields and the listeners and then
 * drops the target, and it can only run once.
 */
package torvarex.attendson.activities;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class UploadTransferActivity_ViewBinding<T extends UploadTransferActivity> implements Unbinder {
    /**
     * Set to null by unbind. A null here is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Every view that gets a listener is kept here so unbind can detach it. That includes imgBack,
     * imgMenu, txtDetermine and btnDetermine, which are not stored in any activity field.
     */
    private View imgReceiptView;

    private View btnUploadLaterView;

    private View layCameraView;

    private View imgBackView;

    private View imgMenuView;

    private View txtDetermineView;

    private View btnDetermineView;

    public UploadTransferActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Throws with the given description if the id is missing from the layout or the view has
        // another type. Layout changes must keep each of these ids.
        target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
        target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = finder.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.lvNav = finder.findRequiredViewAsType(source, R.id.lvNav, "field 'lvNav'", ListView.class);
        // imgReceipt is both a field and a click target. It is looked up once, cast for the field,
        // and then given the listener on that same view.
        view = finder.findRequiredView(source, R.id.imgReceipt, "field 'imgReceipt' and method 'changeImage'");
        target.imgReceipt = finder.castView(view, R.id.imgReceipt, "field 'imgReceipt'", ImageView.class);
        imgReceiptView = view;
        // The debouncing listener drops a second click that arrives before the first one has
        // finished. This keeps a double tap from calling the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeImage();
            }
        });
        target.txtUserName = finder.findRequiredViewAsType(source, R.id.txtUserName, "field 'txtUserName'", TextView.class);
        view = finder.findRequiredView(source, R.id.btnUploadLater, "field 'btnUploadLater' and method 'gotoPaymentStatusLater'");
        target.btnUploadLater = finder.castView(view, R.id.btnUploadLater, "field 'btnUploadLater'", Button.class);
        btnUploadLaterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoPaymentStatusLater();
            }
        });
        view = finder.findRequiredView(source, R.id.layCamera, "field 'layCamera' and method 'setImage'");
        target.layCamera = finder.castView(view, R.id.layCamera, "field 'layCamera'", LinearLayout.class);
        layCameraView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.setImage();
            }
        });
        // These views bind only a click method, so they are kept only in this class for unbind and
        // never written to the activity.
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
        view = finder.findRequiredView(source, R.id.btnDetermine, "method 'gotoPaymentStatus'");
        btnDetermineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.gotoPaymentStatus();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of calling methods on views that were already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtHeader = null;
        target.drawerLayout = null;
        target.navigationView = null;
        target.lvNav = null;
        target.imgReceipt = null;
        target.txtUserName = null;
        target.btnUploadLater = null;
        target.layCamera = null;

        // Removing each listener breaks the link from the view back to the activity through its
        // anonymous listener.
        imgReceiptView.setOnClickListener(null);
        imgReceiptView = null;
        btnUploadLaterView.setOnClickListener(null);
        btnUploadLaterView = null;
        layCameraView.setOnClickListener(null);
        layCameraView = null;
        imgBackView.setOnClickListener(null);
        imgBackView = null;
        imgMenuView.setOnClickListener(null);
        imgMenuView = null;
        txtDetermineView.setOnClickListener(null);
        txtDetermineView = null;
        btnDetermineView.setOnClickListener(null);
        btnDetermineView = null;

        // Cleared last, after everything else has used the target reference.
        this.target = null;
    }
}
