/*
 * Shows the notification centre screen. After binding the views, it sets the header, fills the
 * navigation drawer list, reads the stored access token, and attaches a NotificationAdapter to a
 * vertical RecyclerView. The remaining handlers toggle the right-side drawer, go back and log out.
 */
package torvarex.attendson.activities;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import torvarex.attendson.R;
import torvarex.attendson.adapters.NavigationAdapter;
import torvarex.attendson.adapters.NotificationAdapter;
import torvarex.attendson.utilities.Functions;

public class NotificationActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.lvNav)
    ListView lvNav;
    @BindView(R.id.lvNotificationList)
    RecyclerView lvNotificationList;
    NavigationAdapter navigationAdapter;
    NotificationAdapter notificationAdapter;
    /**
     * Read from stored preferences by getPrefData during intializeData.
     */
    String Access_Token;
    @BindView(R.id.txtUserName)
    TextView txtUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        // Binding must come before intializeData, because the bound fields are null until then.
        ButterKnife.bind(this);
        intializeData();
    }

    public void intializeData() {
        Functions.setUserName(this, txtUserName);
        txtHeader.setText("通知中心");
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        navigationAdapter = new NavigationAdapter(this, drawerLayout);
        lvNav.setAdapter(navigationAdapter);
        getPrefData();
        notificationAdapter = new NotificationAdapter(this);
        lvNotificationList.setLayoutManager(new LinearLayoutManager(this));
        // A fixed size tells the RecyclerView that adapter content changes do not alter its own
        // dimensions, so it can skip relayouting itself.
        lvNotificationList.setHasFixedSize(true);
        lvNotificationList.setAdapter(notificationAdapter);
    }

    public void getPrefData() {
        Access_Token = Functions.getAccessToken(this);
    }

    @OnClick(R.id.imgBack)
    public void goBack() {
        onBackPressed();
    }

    /**
     * Every drawer item is reported as handled, and nothing further is done with it.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }

    @OnClick(R.id.imgMenu)
    public void openMenu() {
        // The drawer sits on the END edge; one tap opens it and the next tap closes it.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    @OnClick(R.id.txtDetermine)
    public void doLogout() {
        // Closes an open drawer before handing the activity and the drawer to Functions.doLogOut.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
        Functions.doLogOut(this,drawerLayout);
    }
}
