/*
 * Shows the signed-in user's payment list: on creation it binds the layout, fills the header and
 * navigation drawer, reads the stored access token and sends one list request. A successful
 * response builds the RecyclerView's adapter from the returned applications; a 400 reply instead
 * shows the server's message and passes an "Unauthorized" message on to the token-expiry check.
 * Back, menu and logout clicks reach this class through the bound click handlers, and the menu and
 * logout handlers work on the drawer at the END edge.
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import torvarex.attendson.R;
import torvarex.attendson.adapters.NavigationAdapter;
import torvarex.attendson.adapters.PaymentEventListAdapter;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.Application;
import torvarex.attendson.apiCallBacks.MyApplicationCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentEventListActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.lvPaymentEventList)
    RecyclerView lvPaymentEventList;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.lvNav)
    ListView lvNav;
    NavigationAdapter navigationAdapter;
    PaymentEventListAdapter paymentEventListAdapter;
    /**
     * Filled only when a successful response arrives; stays null until then or if the request
     * fails.
     */
    ArrayList<Application> applicationArrayList;
    /**
     * Read in getPrefData and sent with the list request, so it must be set before
     * getApplicationList runs.
     */
    String Access_Token;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_event_list);
        ButterKnife.bind(this);
        intializeData();
    }

    /*This method is to initialize data*/
    public void intializeData() {
        Functions.setUserName(this,txtUserName);
        txtHeader.setText("付款中心");
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        navigationAdapter = new NavigationAdapter(this, drawerLayout);
        lvNav.setAdapter(navigationAdapter);
        // The token read here is needed by the request on the next line; swapping the two calls
        // would send a null token.
        getPrefData();
        getApplicationList();
    }

    /*This method is to get prefernce data*/
    public void getPrefData() {
        Access_Token = Functions.getAccessToken(this);
    }

    /*Click on back button*/
    @OnClick(R.id.imgBack)
    public void goBack() {
        onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Returns true without acting on the selected item.
        return true;
    }

    /*Click on menu button*/
    @OnClick(R.id.imgMenu)
    public void openMenu() {
        // Toggles the END-side drawer: a click while it is open closes it, otherwise it opens.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /*Click on logout button*/
    @OnClick(R.id.txtDetermine)
    public void doLogout() {
        // The drawer is closed first so no open panel is left while Functions.doLogOut runs.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
        Functions.doLogOut(this, drawerLayout);
    }

    /*Get Application list api call*/
    public void getApplicationList() {
        // The dialog is final so both callbacks can reach it; each dismisses it before anything
        // else, so it closes whatever the outcome.
        final ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        Call<MyApplicationCallBack> getMyApplicationCallBack = api.myPaymentList(Access_Token);
        getMyApplicationCallBack.enqueue(new Callback<MyApplicationCallBack>() {
            @Override
            public void onResponse(Call<MyApplicationCallBack> call, Response<MyApplicationCallBack> response) {
                // On an error reply the body is null, so this logs the text null.
                Log.d("TAG", "My PAyment List Response" + new Gson().toJson(response.body()));
                progressDialog.dismiss();
                // A 400 carries its message in the error body, which is parsed with the same
                // MyApplicationCallBack shape as a success body.
                if (response.code() == 400) {
                    Gson gson = new Gson();
                    TypeAdapter<MyApplicationCallBack> adapter = gson.getAdapter(MyApplicationCallBack.class);
                    try {
                        if (response.errorBody() != null) {
                            MyApplicationCallBack errorData = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(PaymentEventListActivity.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            // Only this exact message triggers the token check; any other 400
                            // message is just shown.
                            if (errorData.getMeta().getMessage().equals("Unauthorized")){
                                Functions.checkTokenExpiredOrNot(PaymentEventListActivity.this);
                            }
                        }
                    } catch (IOException e) {
                        // A failure reading the error body is only logged; the user sees no
                        // message.
                        e.printStackTrace();
                    }
                } else {
                    // Any code other than 400 lands here; unless a body is present and its meta
                    // code equals RESP_OKAY ignoring case, the list is left unchanged.
                    if (response.body() != null && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        applicationArrayList = response.body().getMyApplicationData().getApplications();
                        paymentEventListAdapter = new PaymentEventListAdapter(PaymentEventListActivity.this, applicationArrayList);
                        // The layout manager and adapter are set only when data arrives, not in
                        // onCreate, so the RecyclerView shows nothing until then.
                        lvPaymentEventList.setLayoutManager(new LinearLayoutManager(PaymentEventListActivity.this));
                        lvPaymentEventList.setHasFixedSize(true);
                        lvPaymentEventList.setAdapter(paymentEventListAdapter);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyApplicationCallBack> call, Throwable t) {
                // A network or conversion failure only closes the dialog; the list stays empty and
                // no message is shown.
                progressDialog.dismiss();
            }
        });
    }
}
