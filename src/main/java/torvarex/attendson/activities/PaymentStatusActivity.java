/*
 * Shows the outcome of a payment step and lets the user move on from it. The intent's "upload"
 * extra picks one of three texts for the header, status line and button, and records in result
 * which screen the button opens: the payment list for "later" and "now", the participated-event
 * list for "paid-NoUploadRequired". Pressing the button first writes each day of the event held in
 * EventDetailActivity.tmp_body to the calendar, then starts the chosen screen and finishes this
 * one. The back icon is hidden, while the drawer menu and logout act on the END edge.
 */
package torvarex.attendson.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import torvarex.attendson.R;
import torvarex.attendson.adapters.NavigationAdapter;
import torvarex.attendson.utilities.Functions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class PaymentStatusActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.lvNav)
    ListView lvNav;
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    /**
     * Holds "payment-center" or "participated" once getIntentData matches a known upload value;
     * stays null for any other value, which sends the button to the participated list.
     */
    String result;
    NavigationAdapter navigationAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_status);
        ButterKnife.bind(this);
        intializeData();
    }

    /*This method is to initlaize data*/
    public void intializeData() {
        Functions.setUserName(this,txtUserName);
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        // Must run after binding, since it writes to txtHeader, txtStatus and btnSubmit.
        getIntentData();
        navigationAdapter = new NavigationAdapter(this, drawerLayout);
        lvNav.setAdapter(navigationAdapter);
        // INVISIBLE keeps the icon's space in the layout, so the header does not shift.
        imgBack.setVisibility(View.INVISIBLE);
    }

    /*Back pressed*/
    @OnClick(R.id.imgBack)
    public void goBack() {
        onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return true;
    }

    /*Click on menu button*/
    @OnClick(R.id.imgMenu)
    public void openMenu() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }

    /*Click on logout button*/
    @OnClick(R.id.txtDetermine)
    public void doLogout() {
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
        Functions.doLogOut(this, drawerLayout);
    }

    /*Goto paticipated or payment center Screen*/
    @OnClick(R.id.btnSubmit)
    public void gotoParticipatedEvent() {
        // Any exception from writing calendar entries is logged and the navigation below still
        // runs.
        try {
            addEventToCalendar();
        }catch(Exception e){
            e.printStackTrace();
        }
        // Comparing from the literal side means a null result does not throw and takes the else
        // branch.
        if ("payment-center".equalsIgnoreCase(result)) {
            Intent i = new Intent(this, PaymentEventListActivity.class);
            startActivity(i);
            // finish removes this screen so Back from the next one does not return here.
            finish();
        } else {
            Intent i = new Intent(this, HasParticipatedEventListActivity.class);
            startActivity(i);
            finish();
        }
    }

    /*This methid is to get data from intent*/
    public void getIntentData() {
        if(getIntent()!=null){
            String upload=getIntent().getStringExtra("upload");
            if(upload.equalsIgnoreCase("later")){
                // For a later payment the bank name and account come from the attendson
                // preferences; a missing key shows as an empty string in the message.
                SharedPreferences pref=getSharedPreferences("attendson",Context.MODE_PRIVATE);
                String bank_name=pref.getString("bank_name","");
                String bank_ac=pref.getString("bank_ac","");
                result = "payment-center";
                txtHeader.setText("等待付款");
                txtStatus.setText("請轉帳到以下銀行戶口"+bank_name+" "+bank_ac+"，並在48小時內到付款中心上傳入數照片。");
                btnSubmit.setText("前往付款中心");
            } else if(upload.equalsIgnoreCase("paid-NoUploadRequired")){
                result = "participated";
                txtHeader.setText("付款成功");
                txtStatus.setText("你已成功付款！");
                btnSubmit.setText("前往已參加活動");
            } else if(upload.equalsIgnoreCase("now")){
                result = "payment-center";
                txtHeader.setText("上傳成功");
                txtStatus.setText("請等候活動管理人確認出席狀態。");
                btnSubmit.setText("前往付款中心");
            }
        }
    }

    // Add event to calendar
    public void addEventToCalendar() {
        // cal holds the current moment and is passed along with every day's entry.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // startCal and endCal are reused for each day; setTime below resets each to that day's
        // midnight before the hour and minute offsets are added.
        Calendar startCal = Calendar.getInstance();
        Calendar endCal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date stDate, enDate;
        String[] s_time = {};
        String[] e_time = {};

        try {
            // Reads the event from the static tmp_body, so EventDetailActivity must have stored it
            // before this screen's button is pressed.
            for (int i = 0; i < EventDetailActivity.tmp_body.getEventDetailData().getEvents().getEventDays().size(); i++) {
                stDate = sdf.parse(EventDetailActivity.tmp_body.getEventDetailData().getEvents().getEventDays().get(i).getDate());
                enDate = sdf.parse(EventDetailActivity.tmp_body.getEventDetailData().getEvents().getEventDays().get(i).getDate());
                Log.d("TAG", "onResponse: st " + sdf.format(stDate));
                Log.d("TAG", "onResponse: et " + sdf.format(enDate));
                // An empty start or end time leaves the whole day: 00:00 to 23:59.
                s_time = new String[]{"0", "0"};
                e_time = new String[]{"23", "59"};
                // A non-empty time is split on the colon: "09:30" gives ["09", "30"], which the
                // lines below add as 9 hours and 30 minutes to the day's midnight, giving 09:30
                // that day.
                if (!EventDetailActivity.tmp_body.getEventDetailData().getEvents().getEventDays().get(i).getStartTime().equals("")) {
                    s_time = EventDetailActivity.tmp_body.getEventDetailData().getEvents().getEventDays().get(i).getStartTime().split(":");
                }
                if (!EventDetailActivity.tmp_body.getEventDetailData().getEvents().getEventDays().get(i).getEndTime().equals("")) {
                    e_time = EventDetailActivity.tmp_body.getEventDetailData().getEvents().getEventDays().get(i).getEndTime().split(":");
                }

                startCal.setTime(stDate);
                startCal.add(Calendar.HOUR_OF_DAY, Integer.parseInt(s_time[0]));
                startCal.add(Calendar.MINUTE, Integer.parseInt(s_time[1]));

                // Start and end share the same parsed date, so an end time of "17:00" ends the
                // entry at 17:00 that same day; with both times empty it spans 00:00 to 23:59.
                endCal.setTime(enDate);
                endCal.add(Calendar.HOUR_OF_DAY, Integer.parseInt(e_time[0]));
                endCal.add(Calendar.MINUTE, Integer.parseInt(e_time[1]));
                // One calendar entry per event day, titled with the day's name and carrying the
                // event-wide description.
                Functions.addEventOne(PaymentStatusActivity.this, EventDetailActivity.tmp_body.getEventDetailData().getEvents().getEventDays().get(i).getName(),
                        EventDetailActivity.tmp_body.getEventDetailData().getEvents().getDescription(),
                        startCal, endCal, cal);
            }
        } catch (ParseException e) {
            // Only a date not matching yyyy-MM-dd is caught here, and it ends the loop so later
            // days are not added; a non-numeric time part throws past this catch to
            // gotoParticipatedEvent.
            e.printStackTrace();
        }
    }
}
