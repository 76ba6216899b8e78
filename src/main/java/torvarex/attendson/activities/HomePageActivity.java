/*
 * Shows the home screen: a list of all events with a search box that filters it, and a navigation
 * drawer on the end edge. The drawer shows navigation entries for a signed-in user, or login,
 * register and Facebook sign-in controls for a guest. onCreate initializes the Facebook SDK,
 * inflates the layout, binds views with ButterKnife, then runs intializeData. That method reads
 * the saved access token, sets up the screen for the guest or user case and starts the event
 * request. The request's callback builds the adapter that the search listener filters.
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import torvarex.attendson.R;
import torvarex.attendson.adapters.ExibitionAdapter;
import torvarex.attendson.adapters.NavigationAdapter;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.AllEventListCallBack;
import torvarex.attendson.apiCallBacks.Event;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Const;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomePageActivity extends AppCompatActivity
    implements NavigationView.OnNavigationItemSelectedListener {

  @BindView(R.id.txtHeader)
  TextView txtHeader;
  @BindView(R.id.imgBack)
  ImageView imgBack;
  @BindView(R.id.drawer_layout)
  DrawerLayout drawerLayout;
  @BindView(R.id.nav_view)
  NavigationView navigationView;
  @BindView(R.id.lvNav)
  ListView lvNav;
  @BindView(R.id.lvExhibitionList)
  RecyclerView rvExhibitionList;
  @BindView(R.id.etxtSearch)
  EditText etxtSearch;
  @BindView(R.id.txtUserName)
  TextView txtUserName;
  @BindView(R.id.txtDetermine)
  TextView txtDetermine;
  @BindView(R.id.layLogin)
  RelativeLayout layLogin;
  /**
   * Static, so the last successfully loaded list outlives this activity instance. Each successful
   * response replaces it.
   */
  public static ArrayList<Event> eventArrayList;

  /**
   * Null until the first successful event response, which is why the search listener checks it
   * before filtering.
   */
  ExibitionAdapter exibitionAdapter;
  NavigationAdapter navigationAdapter;
  public String Access_Token;

  private LoginButton login_button;
  private CallbackManager callbackManager;
  AccessToken accessToken = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The SDK is initialized before setContentView because the layout contains the Facebook
    // LoginButton that intializeData looks up.
    FacebookSdk.sdkInitialize(getApplicationContext());
    AppEventsLogger.activateApp(this);
    setContentView(R.layout.activity_home_page);
    // Binding must come before intializeData, which reads the bound fields at once.
    ButterKnife.bind(this);
    intializeData();
  }

  public void intializeData() {
    // Access_Token must be read before getAllEventList, which sends it for logged-in users.
    getPrefData();
    accessToken = AccessToken.getCurrentAccessToken();
    callbackManager = CallbackManager.Factory.create();
    login_button = (LoginButton) findViewById(R.id.imgFb);
    Functions.setUserName(this, txtUserName);
    txtHeader.setText("主頁");
    imgBack.setVisibility(View.INVISIBLE);
    navigationView.setNavigationItemSelectedListener(this);
    navigationView.setItemIconTintList(null);

    // Const.isGuest chooses between the navigation list for a signed-in user and the login panel
    // for a guest. The guest branch also hides txtDetermine, the view wired to doLogout.
    if (!Const.isGuest) {
      navigationAdapter = new NavigationAdapter(this, drawerLayout);

      lvNav.setAdapter(navigationAdapter);
      layLogin.setVisibility(View.GONE);
      lvNav.setVisibility(View.VISIBLE);
    } else {
      txtUserName.setText("訪客");

      layLogin.setVisibility(View.VISIBLE);
      lvNav.setVisibility(View.GONE);
      txtDetermine.setVisibility(View.INVISIBLE);
    }

    getAllEventList();

    // Each text change re-filters the adapter with the whole current text. Typing before the
    // events arrive does nothing, and that text is not applied when the adapter is later created.
    etxtSearch.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (exibitionAdapter != null) {
          exibitionAdapter.getFilter().filter(charSequence.toString());
        }
      }

      @Override
      public void afterTextChanged(Editable editable) {}
    });

    synchronized (this) {
      Functions.checkAndRequestPermissions(this);

      App app = (App) getApplication();
      // Beacon notifications are switched on only when the App reports them off, so reopening this
      // screen does not enable them again.
      if (!app.isBeaconNotificationsEnabled()) {
        Log.d("TAG", "Enabling beacon notifications");
        app.enableBeaconNotifications();
      }
    }
  }

  @OnClick(R.id.imgBack)
  public void goBack() {

    onBackPressed();
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    return true;
  }

  @OnClick(R.id.imgMenu)
  public void openMenu() {
    // The drawer sits on the end edge, so the toggle checks and moves it with Gravity.END.
    if (drawerLayout.isDrawerOpen(Gravity.END)) {
      drawerLayout.closeDrawer(Gravity.END);
    } else {
      drawerLayout.openDrawer(Gravity.END);
    }
  }

  @OnClick(R.id.txtDetermine)
  public void doLogout() {
    if (drawerLayout.isDrawerOpen(Gravity.END)) {
      drawerLayout.closeDrawer(Gravity.END);
    }
    // Functions.doLogOut gets the drawer layout here, while the 401 path in getAllEventList passes
    // null.
    Functions.doLogOut(this, drawerLayout);
  }

  public void getAllEventList() {

    final ProgressDialog progressDialog = Functions.showProgressDialog(this);
    API api = App.retrofit.create(API.class);
    final Call<AllEventListCallBack> getAllEventListCallBack;

    // Signed-in users get the per-user endpoint with the stored token; guests get the public list.
    if (!Const.isGuest) {
      getAllEventListCallBack = api.getAllEventListByUser(Access_Token);
    } else {
      getAllEventListCallBack = api.getAllEventList();
    }

    getAllEventListCallBack.enqueue(
        new Callback<AllEventListCallBack>() {
          @Override
          public void onResponse(
              Call<AllEventListCallBack> call, Response<AllEventListCallBack> response) {
            // The dialog is dismissed first on every response and in onFailure, so it closes
            // whatever the outcome.
            progressDialog.dismiss();
            Log.d("TAG", "get All event List Response" + new Gson().toJson(response.body()));

            // Only status 400, 401 and 200 are handled; any other code just closes the dialog. For
            // 400 the error body is parsed with Gson into the same AllEventListCallBack type so
            // its meta message can be shown.
            if (response.code() == 400) {
              Gson gson = new Gson();
              TypeAdapter<AllEventListCallBack> adapter = gson.getAdapter(AllEventListCallBack.class);
              if (response.errorBody() != null) {
                try {
                  AllEventListCallBack errorData = adapter.fromJson(response.errorBody().string());
                  Toast.makeText(HomePageActivity.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT)
                      .show();
                  // For a signed-in user whose error message is exactly Unauthorized, the token is
                  // checked with Functions.checkTokenExpiredOrNot; guests only see the toast.
                  if (!Const.isGuest) {
                    if (errorData.getMeta().getMessage().equals("Unauthorized")) {
                      Functions.checkTokenExpiredOrNot(HomePageActivity.this);
                    }
                  }
                } catch (IOException e) {
                  e.printStackTrace();
                }
              }

            } else if (response.code() == 401) {
              Functions.doLogOut(HomePageActivity.this, null);

            } else if (response.code() == 200) {
              // A 200 is accepted only when the meta code equals RESP_OKAY, ignoring case. A new
              // adapter and layout manager then replace any earlier ones.
              if (response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                eventArrayList = response.body().getAllEventData().getEvents();
                exibitionAdapter = new ExibitionAdapter(HomePageActivity.this, eventArrayList);
                rvExhibitionList.setLayoutManager(new LinearLayoutManager(HomePageActivity.this));
                rvExhibitionList.setAdapter(exibitionAdapter);
                rvExhibitionList.setHasFixedSize(true);

              }
            }
          }

          @Override
          public void onFailure(Call<AllEventListCallBack> call, Throwable t) {
            progressDialog.dismiss();
          }
        });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarding the result lets the Facebook callback registered through Functions.ConnectWithFB
    // receive the login outcome.
    callbackManager.onActivityResult(requestCode, resultCode, data);
  }

  @OnClick(R.id.imgFbLogin)
  public void ConnectWithFb() {
    // Logging out of the LoginManager first clears any current Facebook session before the new
    // connect attempt.
    LoginManager.getInstance().logOut();
    Functions.ConnectWithFB(this, login_button, callbackManager);
  }

  @OnClick(R.id.btnLogin)
  public void gotoLogin() {
    Intent i = new Intent(this, LoginActivity.class);
    startActivity(i);
    // finishAffinity closes this and the other activities below it in the task, so pressing back
    // on the login screen does not return here; gotoRegister does the same.
    ActivityCompat.finishAffinity(this);
  }

  @OnClick(R.id.txtRegister)
  public void gotoRegister() {
    Intent i = new Intent(this, RegisterActivity.class);
    startActivity(i);
    ActivityCompat.finishAffinity(this);
  }

  public void getPrefData() {
    Access_Token = Functions.getAccessToken(this);
  }
}
