/*
 * Shows the detail of one event the user takes part in. It reads the event id, day id and day
 * index from the launching intent and the access token from stored preferences, then requests the
 * event detail from the API with both. A successful response fills the header, description and
 * photo, may replace the day index by matching the day id against the event's days, and then
 * builds the tab pager. Every tab fragment receives the same argument bundle. The response is kept
 * in tmp_body so the pager setup can pass it on and check whether the shown day is the last one,
 * while a navigation drawer, a logout action and an enlarged-photo dialog complete the screen.
 */
package torvarex.attendson.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.astuetz.PagerSlidingTabStrip;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import torvarex.attendson.R;
import torvarex.attendson.adapters.NavigationAdapter;
import torvarex.attendson.adapters.ParticipatedViewPager;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.EventDetailCallBack;
import torvarex.attendson.apiCallBacks.ParticipatedDetailEvent;
import torvarex.attendson.apiCallBacks.ParticipatedEventDetailCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.fragments.DataFragment;
import torvarex.attendson.fragments.LectureFragment;
import torvarex.attendson.fragments.QuestionnaireFragment;
import torvarex.attendson.fragments.VoteFragment;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ParticipatedEventDetailActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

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
    @BindView(R.id.imgEventPic)
    ImageView imgEventPic;
    @BindView(R.id.txtEventDesc)
    TextView txtEventDesc;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Built anew in setupViewPager after each successful detail response; holds the tab fragments
     * in the order they are added.
     */
    private ParticipatedViewPager adapter;
    NavigationAdapter navigationAdapter;
    /**
     * eventID and eventDayID come from intent extras; Access_Token is read in getPrefData and must
     * be set before getEventDetail sends the request.
     */
    String eventID, eventDayID,Access_Token;
    private ViewPager viewPager;
    /**
     * Zero-based index of the event day shown; starts from the "eventday" extra (0 when absent)
     * and may be replaced by getEventDay once the detail arrives.
     */
    int eventDay;
    /**
     * Last successful detail response; setupViewPager reads it, so it has to be assigned before
     * that call.
     */
    ParticipatedEventDetailCallBack tmp_body;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_participated_event_detail);
        ButterKnife.bind(this);
        intializeData();
    }



    /**
     * Order matters here: the token and the intent extras are read before getEventDetail, which
     * sends both eventID and Access_Token in the request. The drawer list adapter is attached
     * without waiting, since the request only enqueues and its response is handled later.
     */
    public void intializeData() {
        Functions.setUserName(this, txtUserName);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        txtHeader.setText("");
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        getPrefData();
        getIntentData();
        getEventDetail(eventID);
        navigationAdapter = new NavigationAdapter(ParticipatedEventDetailActivity.this, drawerLayout);
        lvNav.setAdapter(navigationAdapter);


    }

    /**
     * Builds the tab pager from the stored response, with one Bundle instance carrying the day id,
     * the response, the day index and the event id to every fragment. Tabs sit at positions data
     * 0, lecture 1, vote 2 and questionnaire 3; with 3 event days, eventDay 2 equals 3 - 1 and
     * gives four tabs, while eventDay 1 gives three.
     */
    private void setupViewPager() {
        adapter = new ParticipatedViewPager(ParticipatedEventDetailActivity.this, getSupportFragmentManager());
        Bundle b = new Bundle();
        b.putString("eventdayid", eventDayID);
        b.putSerializable("data",tmp_body);
        b.putInt("eventday",eventDay);
        b.putString("eventID",eventID);

        DataFragment dataFragment = new DataFragment();
        dataFragment.setArguments(b);

        adapter.addFragment(dataFragment, " 資料 ");

        LectureFragment lectureFragment = new LectureFragment();
        lectureFragment.setArguments(b);
        adapter.addFragment(lectureFragment, " 講義 ");

        VoteFragment voteFragment = new VoteFragment();
        voteFragment.setArguments(b);
        adapter.addFragment(voteFragment, " 投票 ");

        // The questionnaire tab is only shown on the last day of the event
        if(eventDay == tmp_body.getParticipatedEventDetailData().getEvent().getTotalParticipatedDetailEventdays()-1)
        {
            QuestionnaireFragment questionnaireFragment=new QuestionnaireFragment();
            questionnaireFragment.setArguments(b);
            adapter.addFragment(questionnaireFragment, " 問卷 ");
        }



        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
        // While the pager scrolls, the event photo, description and scroll view are hidden
        // whenever the current item is the vote or questionnaire tab (positions 2 and 3), and
        // shown again on the other tabs.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                if (viewPager.getCurrentItem() == 2 || viewPager.getCurrentItem() == 3) {
                    imgEventPic.setVisibility(View.GONE);
                    txtEventDesc.setVisibility(View.GONE);
                    scrollView.setVisibility(View.GONE);
                } else {
                    imgEventPic.setVisibility(View.VISIBLE);
                    txtEventDesc.setVisibility(View.VISIBLE);
                    scrollView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void getPrefData() {

        Access_Token = Functions.getAccessToken(this);
    }
    @OnClick(R.id.imgBack)
    public void goBack() {
        onBackPressed();
    }

    /**
     * Reports every selected menu item as handled without doing anything else.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return true;
    }

    /**
     * Toggles the drawer that opens from the end edge: closes it when open, otherwise opens it.
     */
    @OnClick(R.id.imgMenu)
    public void openMenu() {
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
        else
            drawerLayout.openDrawer(Gravity.END);
    }

    /**
     * Closes an open drawer first, then hands the logout to Functions.doLogOut together with the
     * drawer.
     */
    @OnClick(R.id.txtDetermine)
    public void doLogout() {
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
        Functions.doLogOut(ParticipatedEventDetailActivity.this, drawerLayout);
    }

    /**
     * Shows a progress dialog and enqueues the detail request asynchronously; the dialog is
     * dismissed first thing in both the response and the failure callback, so it closes whichever
     * way the call ends.
     */
    public void getEventDetail(String EventId) {
        final ProgressDialog progressDialog = Functions.showProgressDialog(ParticipatedEventDetailActivity.this);
        API api = App.retrofit.create(API.class);
        Call<ParticipatedEventDetailCallBack> getEventDetailCallBack = api.getParticipatedEventDetail(EventId,Access_Token);
        getEventDetailCallBack.enqueue(new Callback<ParticipatedEventDetailCallBack>() {
            @Override
            public void onResponse(@NonNull Call<ParticipatedEventDetailCallBack> call, @NonNull Response<ParticipatedEventDetailCallBack> response) {
                progressDialog.dismiss();
                // A 400 reply carries its reason in the error body, parsed with the
                // EventDetailCallBack shape and shown as a toast; the message "Unauthorized" also
                // triggers the token-expiry check. An IOException while reading the body is only
                // printed.
                if (response.code() == 400) {
                    Gson gson = new Gson();
                    TypeAdapter<EventDetailCallBack> adapter = gson.getAdapter(EventDetailCallBack.class);
                    try {
                        if (response.errorBody() != null) {
                            EventDetailCallBack errorData = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(ParticipatedEventDetailActivity.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            if (errorData.getMeta().getMessage().equals("Unauthorized")) {
                                Functions.checkTokenExpiredOrNot(ParticipatedEventDetailActivity.this);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other status goes ahead only when a body exists and its meta code
                    // matches RESP_OKAY ignoring case; otherwise nothing is shown.
                    if (response.body() != null && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        Log.d("TAG", "event Detail Response" + new Gson().toJson(response.body()));
                        // The response is stored before setupData and setupViewPager run:
                        // setupData may move eventDay, and setupViewPager then reads both eventDay
                        // and tmp_body. The tab strip is attached last, after the pager has its
                        // adapter.
                        tmp_body=response.body();

                        setupData(response.body());
                        setupViewPager();
                        tabs.setViewPager(viewPager);
                        Log.d("TAG", "onResponse: "+eventID);
                    }
                }


            }

            // A network or conversion failure only closes the progress dialog; no message is
            // shown.
            @Override
            public void onFailure(@NonNull Call<ParticipatedEventDetailCallBack> call, @NonNull Throwable t) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Fills the header, description and photo from the event in the response; the photo is fetched
     * asynchronously with Ion only when its path is not empty, and the bitmap is set when the load
     * completes. When the screen was opened from a notification or a check-in, eventDay is
     * recomputed from eventDayID.
     */
    public void setupData(ParticipatedEventDetailCallBack response) {

        ParticipatedDetailEvent event = response.getParticipatedEventDetailData().getEvent();
        String imgePath = event.getPhoto();
        if (!imgePath.equalsIgnoreCase("")) {
            Ion.with(this).load(imgePath).asBitmap().setCallback(new FutureCallback<Bitmap>() {
                @Override
                public void onCompleted(Exception e, Bitmap result) {
                    imgEventPic.setImageBitmap(result);
                }
            });
        }
        txtEventDesc.setText(event.getDescription());
        txtHeader.setText(event.getTitle());

        if (getIntent().getStringExtra("from").equalsIgnoreCase("noti")) {
            getEventDay(eventDayID,response);
        }

        if (getIntent().getStringExtra("from").equalsIgnoreCase("checkin")) {
            getEventDay(eventDayID,response);
        }
    }


    /**
     * Reads the event id, day id and day index (default 0) from the intent. For a notification
     * launch, type "reminder" shows the event-start dialog, type "checkin" shows nothing, and any
     * other type shows the Bluetooth prompt, each dialog using the "msg" extra.
     */
    public void getIntentData() {
        if(getIntent()!=null)
        {
            eventID = getIntent().getStringExtra("eventid");
            eventDayID = getIntent().getStringExtra("eventdayid");
            eventDay=getIntent().getIntExtra("eventday",0);
            if (getIntent().getStringExtra("from").equalsIgnoreCase("noti")) {

                if (getIntent().getStringExtra("type").equalsIgnoreCase("reminder")) {

                    Functions.showDialogForEventStart(ParticipatedEventDetailActivity.this, getIntent().getStringExtra("msg"));

                } else if (!getIntent().getStringExtra("type").equalsIgnoreCase("checkin")) {

                    Functions.showDialogForOpenBlueTooth(ParticipatedEventDetailActivity.this, getIntent().getStringExtra("msg"));
                }

            }

        }

    }

    /**
     * Scans the event's days by index and sets eventDay to the position whose id equals
     * EventDayID: with day ids [a, b, c] and EventDayID b, eventDay becomes 1. If no id matches,
     * eventDay keeps its earlier value; if several match, the last one wins.
     */
    public  void getEventDay(String EventDayID, ParticipatedEventDetailCallBack response)
    {
        for(int i=0;i<response.getParticipatedEventDetailData().getEvent().getTotalParticipatedDetailEventdays();i++)
        {
            if(EventDayID.equals(response.getParticipatedEventDetailData().getEvent().getParticipatedDetailEventdays().get(i).getId()))
            {
                eventDay=i;
            }
        }


        Log.d("TAG", "getEventDay: "+eventDay);
    }



    /**
     * Tapping the event photo opens it enlarged in a dialog.
     */
    @OnClick(R.id.imgEventPic)
    public void clickPhoto()
    {

        loadPhoto(imgEventPic);

    }

    /**
     * Builds a title-less, cancelable dialog as wide as the screen with a transparent background,
     * inflates the full-image layout into it and shows the drawable of the given ImageView,
     * reusing the image already on screen. Tapping either the close icon or the image dismisses
     * it.
     */
    private void loadPhoto(ImageView imageView) {
        final Dialog imageDialog = new Dialog(this);
        imageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        imageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageDialog.setCancelable(true);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.custom_fullimage_dialog, (ViewGroup) findViewById(R.id.layout_root));
        ImageView image = (ImageView) layout.findViewById(R.id.fullimage);

        Display display = getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        // Example: a display 1920 pixels high gives 640, already in pixels, as the image's maximum
        // height and the close area's minimum height.
        int imageHeight = height / 3;
        image.setMaxHeight(imageHeight);
        LinearLayout layClose = (LinearLayout) layout.findViewById(R.id.layClose);
        layClose.setMinimumHeight(imageHeight);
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
