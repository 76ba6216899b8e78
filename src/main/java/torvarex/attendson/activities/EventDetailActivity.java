/*
 * Shows one event's details. On creation it reads the event id from the launching intent, picks a
 * guest or signed-in drawer, and requests the event through Retrofit, sending the saved access
 * token only for signed-in users. A successful answer is kept in static fields, fills the header,
 * description and photo, and rebuilds the tab pager with an intro tab followed by one tab per
 * event day. Interest changes reported through InterestUnInterestEvent fetch the event again,
 * which rebuilds the same views. Page selection goes through PageListener, which records the
 * current page and may send a local refresh broadcast for the selected day.
 */
package torvarex.attendson.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import torvarex.attendson.R;
import torvarex.attendson.adapters.NavigationAdapter;
import torvarex.attendson.adapters.ViewPagerAdapter;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.EventDetailCallBack;
import torvarex.attendson.apiCallBacks.Events;
import torvarex.attendson.app.App;
import torvarex.attendson.fragments.BriefIntroFragment;
import torvarex.attendson.fragments.HomePageFragment;
import torvarex.attendson.interfaces.InterestUnInterestEvent;
import torvarex.attendson.interfaces.SelectedPage;
import torvarex.attendson.ui.WrapContentHeightViewPager;
import torvarex.attendson.utilities.Const;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own drawer listener, page-selection listener and interest-change listener; several
 * pieces of state are public static fields, so they are shared by every instance and outlive any
 * one of them.
 */
public class EventDetailActivity extends AppCompatActivity implements  NavigationView.OnNavigationItemSelectedListener, SelectedPage.SelectedPageListner ,InterestUnInterestEvent.InterestUnInterestEventListener {
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.lvNav)
    ListView lvNav;
    @BindView(R.id.imgEventPic)
    ImageView imgEventPic;
    @BindView(R.id.txtEventDesc)
    TextView txtEventDesc;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;

    /**
     * Static and found by id rather than bound; every rebuild of the tabs sets a new adapter on
     * this same pager.
     */
    public static WrapContentHeightViewPager viewPager;
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtDetermine)
    TextView txtDetermine;
    NavigationAdapter navigationAdapter;
    /**
     * Empty until a successful response arrives; Retrofit delivers the response later on the main
     * thread, so the first pager built in intializeData gets an empty "data" argument.
     */
    String Data = "";
    public static ViewPagerAdapter adapter;
    @BindView(R.id.layLogin)
    RelativeLayout layLogin;
    private LoginButton login_button;
    public static Context c;
    private CallbackManager callbackManager;
    /**
     * Set from the intent extra "id"; if the extra is absent it is null and the request path
     * becomes "api/event/null".
     */
    public static String eventID = "";
    AccessToken accessToken;
    String Access_Token;
    /**
     * Last successful response; being static, a new instance sees the previous value until its own
     * request succeeds.
     */
    public static EventDetailCallBack tmp_body = null;
    /**
     * Told of each successful response before the views are refreshed; while null, no one is told.
     */
    public OnResponseReceived onResponseReceived;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView because the layout holds a Facebook LoginButton, found later
        // as imgFb.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        setContentView(R.layout.activity_event_detail);
        ButterKnife.bind(this);
        intializeData();
    }


    /**
     * Order matters: getPrefData must load the token before getEventDetail sends it, and the
     * drawer mode only reads Const.isGuest, never changes it.
     */
    public void intializeData() {
        // Static context, replaced by each new instance.
        c = this;
        Functions.setUserName(this, txtUserName);
        viewPager = (WrapContentHeightViewPager) findViewById(R.id.viewpager);
        txtHeader.setText("");
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        accessToken = AccessToken.getCurrentAccessToken();
        callbackManager = CallbackManager.Factory.create();
        login_button = (LoginButton) findViewById(R.id.imgFb);
        eventID = getIntent().getStringExtra("id");
        Log.d("TAG", "intializeData: "+eventID);
        getPrefData();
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
        // The lock does not hold until the reply: enqueue returns at once, so setupViewPager here
        // builds tabs from whatever tmp_body holds now (only the intro tab when null), and the
        // success handler builds them again.
        synchronized (this) {
            getEventDetail(eventID);
            setupViewPager(viewPager);
            tabs.setViewPager(viewPager);
        }
        InterestUnInterestEvent.getInstance().setInterestUnInterestEventListener(this);
    }

    public void getPrefData() {
        Access_Token = Functions.getAccessToken(this);
    }

    /** The screen on top takes the interest changes again when it comes back. */
    @Override
    protected void onResume() {
        super.onResume();
        InterestUnInterestEvent.getInstance().setInterestUnInterestEventListener(this);
    }

    public void setResponseListener(OnResponseReceived onResponseReceived) {
        Log.d("TAG", "RECEIVE" + onResponseReceived);
        this.onResponseReceived = onResponseReceived;
    }

    /**
     * receivedResponse runs on each successful fetch, before setupData fills the views.
     */
    public interface OnResponseReceived {
        void receivedResponse(EventDetailCallBack body);
    }

    /**
     * Builds a fresh adapter on each call, so the tab count follows the latest tmp_body: the intro
     * tab at position 0, then one BriefIntroFragment per event day. For example, three event days
     * give four tabs, positions 0 to 3, and the day fragments receive "pos" values "1", "2" and
     * "3".
     */
    private void setupViewPager(WrapContentHeightViewPager viewPager) {
        adapter = new ViewPagerAdapter(this, getSupportFragmentManager());
        HomePageFragment homePageFragment = new HomePageFragment();
        Log.d("TAG", "DATa" + Data);
        Bundle homeBundle = new Bundle();
        homeBundle.putString("data", Data);
        homeBundle.putSerializable("data_tmp", tmp_body);
        homePageFragment.setArguments(homeBundle);
        adapter.addFragment(homePageFragment, "簡介");
        if (tmp_body != null) {
            // The loop is 1-based because position 0 belongs to the intro tab; day i takes its
            // name from list index i - 1.
            for (int i = 1; i <= tmp_body.getEventDetailData().getEvents().getEventDays().size(); i++) {
                String title = tmp_body.getEventDetailData().getEvents().getEventDays().get(i - 1).getName();
                BriefIntroFragment briefIntroFragment = BriefIntroFragment.newInstance(this, i);
                Bundle bundle = new Bundle();
                bundle.putString("pos", "" + i);
                bundle.putSerializable("tmp", tmp_body);
                briefIntroFragment.setArguments(bundle);
                Log.d("TAG", "TMP_DATa   " + bundle.getString("pos"));
                adapter.addFragment(briefIntroFragment, title);
            }
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);

        // Installs the static pageListener, which is null until a page has been selected; the
        // listener added below runs alongside it.
        viewPager.setOnPageChangeListener(pageListener);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // A new PageListener replaces the static one on each selection, and its Context
                // overload is called directly because the ViewPager never calls that overload
                // itself.
                pageListener = new PageListener();
                pageListener.onPageSelected(EventDetailActivity.this, i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @OnClick(R.id.imgBack)
    public void goBack() {
        onBackPressed();
    }

    /**
     * Returning true marks the tapped item as selected; nothing else happens.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return true;
    }

    /**
     * Toggles the drawer on the END side.
     */
    @OnClick(R.id.imgMenu)
    public void openMenu() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /**
     * Closes the drawer first, then hands the logout to Functions.doLogOut along with the drawer.
     */
    @OnClick(R.id.txtDetermine)
    public void doLogout() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
        Functions.doLogOut(this, drawerLayout);
    }

    /**
     * Forwards every activity result to the Facebook CallbackManager so the login flow started by
     * ConnectWithFb can deliver its result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Logs out of any current Facebook session first, so the connect flow starts with no earlier
     * session.
     */
    @OnClick(R.id.imgFbLogin)
    public void ConnectWithFb() {
        LoginManager.getInstance().logOut();
        Functions.ConnectWithFB(this, login_button, callbackManager);
    }

    /**
     * finishAffinity closes this activity and those below it in the task with the same affinity,
     * so Back does not return here from the login screen.
     */
    @OnClick(R.id.btnLogin)
    public void gotoLogin() {
        Intent i = new Intent(this, LoginActivity.class);
        startActivity(i);
        ActivityCompat.finishAffinity(this);
    }

    /**
     * Same as gotoLogin, but opens the register screen.
     */
    @OnClick(R.id.txtRegister)
    public void gotoRegister() {
        Intent i = new Intent(this, RegisterActivity.class);
        startActivity(i);
        ActivityCompat.finishAffinity(this);
    }


    /**
     * The progress dialog is dismissed on every outcome. Only a 400 with an error body, or a body
     * whose meta code equals RESP_OKAY ignoring case, has any further effect; other codes and
     * network failures only close the dialog.
     */
    public void getEventDetail(String EventId) {
        final ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        Log.d("TAG", "getEventDetail: "+eventID);
        Call<EventDetailCallBack> getEventDetailCallBack;
        if (Const.isGuest) {
            Log.d("TAG", "getEventDetail: guest");
            // The path uses the EventId parameter, not the static field logged above, so interest
            // callbacks fetch the id they pass in; guests send an empty token.
            getEventDetailCallBack = api.getEventDetail("api/event/"+EventId, "");
        } else {
            Log.d("TAG", "getEventDetail: Verified user");
            getEventDetailCallBack = api.getEventDetail("api/event/"+EventId, Access_Token);
        }

        getEventDetailCallBack.enqueue(new retrofit2.Callback<EventDetailCallBack>() {
            @Override
            public void onResponse(Call<EventDetailCallBack> call, Response<EventDetailCallBack> response) {
                progressDialog.dismiss();
                if (response.code() == 400) {
                    Gson gson = new Gson();
                    // The error body is parsed into the same EventDetailCallBack type so its meta
                    // message can be read; the body string can be read only once.
                    TypeAdapter<EventDetailCallBack> adapter = gson.getAdapter(EventDetailCallBack.class);
                    if (response.errorBody() != null) {
                        try {
                            EventDetailCallBack errorDetail = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(EventDetailActivity.this, errorDetail.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            if (Const.isGuest) { /*Guest access*/ } else {
                                // Only signed-in users get the token check, and only when the
                                // message is exactly "Unauthorized".
                                if (errorDetail.getMeta().getMessage().equals("Unauthorized")) {
                                    Functions.checkTokenExpiredOrNot(EventDetailActivity.this);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (response.body() != null && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                    Log.d("TAG", "event Detail Response" + new Gson().toJson(response.body()));
                    // The answer's body serialized to JSON, handed to HomePageFragment as "data".
                    Data = new Gson().toJson(response.body());
                    // Stored before the listener is told and before setupViewPager, which reads
                    // tmp_body to build one tab per event day.
                    tmp_body = response.body();
                    if (onResponseReceived != null) {
                       onResponseReceived.receivedResponse(tmp_body);
                    }
                    Log.d("TAG", "D.........." + Data);
                    setupData(response.body());
                    setupViewPager(viewPager);
                    // The strip is attached again so it reads the new adapter's tab titles.
                    tabs.setViewPager(viewPager);
                    setResponseListener(onResponseReceived);

                }
            }

            @Override
            public void onFailure(Call<EventDetailCallBack> call, Throwable t) {
                progressDialog.dismiss();
            }
        });


    }


    /**
     * Told of every page selection through the static field selectedDot.
     */
    public interface selectedDot {
        void selectedPage(int pos);
    }



    /**
     * Last page index passed to PageListener; read through getSelectedPage.
     */
    public static int currentPage;
    public static selectedDot selectedDot;
    public static PageListener pageListener;

    @Override
    public void selectedPage(int i) {

    }

    /**
     * Its onPageSelected takes a Context, so it does not override the ViewPager callback; an
     * instance installed as a listener runs only the empty defaults of SimpleOnPageChangeListener.
     */
    public static class PageListener extends ViewPager.SimpleOnPageChangeListener {

        /**
         * Needs selectedDot assigned beforehand, since it is called with no null check. Only for
         * day tabs (position above 0), and only when BriefIntroFragment.selected_dot equals that
         * position, it broadcasts DATA_REFRESH with the position locally and reports it to
         * SelectedPage; the intro tab never does this.
         */
        public void onPageSelected(Context c, int position) {
            Log.i("TAG", "page selected " + position);
            currentPage = position;
            selectedDot.selectedPage(position);
            if (position != 0) {
                if (BriefIntroFragment.selected_dot == position) {
                    Log.d("TAG", "onPageSelected: " + position);
                    LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(c);
                    Intent refreshIntent = new Intent("DATA_REFRESH");
                    refreshIntent.putExtra("pos", position);
                    lbm.sendBroadcast(refreshIntent);
                    SelectedPage.getInstance().selectPage(position);
                }
            }
        }

        public static int getSelectedPage() {
            return currentPage;
        }
    }

    /**
     * Both interest callbacks just fetch again, so the detail and every tab are rebuilt from the
     * server's new state.
     */
    @Override
    public void interestAEvent(String eventId) {
        Log.d("TAG", "interestAEvent:......" );
        getEventDetail(eventId);
    }

    @Override
    public void unInterestAEvent(String eventId) {
        Log.d("TAG", "unInterestAEvent:......... ");
        getEventDetail(eventId);
    }

    /**
     * The photo loads asynchronously through Ion and is set when the load completes; an empty path
     * leaves the current image. The description and title are set at once.
     */
    public void setupData(EventDetailCallBack response) {
        Events detailData = response.getEventDetailData().getEvents();
        String imgePath = detailData.getPhoto();
        if (!imgePath.equalsIgnoreCase("")) {
            Builders.Any.B builders = Ion.with(this)
                    .load(imgePath);
            builders.asBitmap().setCallback(new FutureCallback<Bitmap>() {
                @Override
                public void onCompleted(Exception e, Bitmap result) {
                    imgEventPic.setImageBitmap(result);
                }
            });
        }
        txtEventDesc.setText(detailData.getDescription());
        txtHeader.setText(detailData.getTitle());
    }

    @OnClick(R.id.imgEventPic)
    public void showimg(){
        loadPhoto(imgEventPic);
    }

    /**
     * Shows the header image in a cancelable full-width dialog with a transparent background. It
     * reuses the ImageView's current drawable rather than loading again, so it is empty if the Ion
     * load has not finished. Tapping either the image or the close icon dismisses it.
     */
    private void loadPhoto(ImageView imageView) {

       final Dialog imageDialog = new Dialog(this);
        // The title feature must be requested before setContentView.
        imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageDialog.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_fullimage_dialog,
                (ViewGroup) findViewById(R.id.layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.fullimage);
        ImageView imageClose = (ImageView) layout.findViewById(R.id.imgClose);
        image.setImageDrawable(imageView.getDrawable());
        imageDialog.setContentView(layout);

        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.dismiss();
            }
        });

        imageDialog.show();

    }
}
