/*
 * Shows the ticket plans of one event, passed in through the launching Intent, and lets the user
 * pick one and continue. onCreate binds the views and calls intializeData, which sets up the
 * navigation drawer, turns the Intent's plan list into the plan ListView and then loads the access
 * token. The adapter reports a pick through selectedTicket, which shows that plan's price. The
 * next button reads the chosen plan from static fields on SelectPlanAdapter: a price of "0.0"
 * applies for the event through the API and writes each event day to the calendar, and any other
 * price opens the payment screen.
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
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
import torvarex.attendson.adapters.SelectPlanAdapter;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.ApplyEventCallBack;
import torvarex.attendson.apiCallBacks.EventDay;
import torvarex.attendson.apiCallBacks.EventDetailCallBack;
import torvarex.attendson.apiCallBacks.Plan;
import torvarex.attendson.app.App;
import torvarex.attendson.interfaces.SelectTicketListner;
import torvarex.attendson.models.TmpPlan;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectTicketActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, SelectTicketListner {
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.lvNav)
    ListView lvNav;
    NavigationAdapter navigationAdapter;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.txtPrice)
    TextView txtPrice;
    @BindView(R.id.lvPlan)
    ListView lvPlan;
    SelectPlanAdapter selectPlanAdapter;
    /**
     * Loaded by getPrefData after the list is built; applyEventFree sends it with the request.
     */
    String Access_Token;
    String mEnrollmentId;
    String eventid;
    /**
     * Plans as received in the "plan" extra; selectedTicket indexes it with the adapter position,
     * which lines up because setList copies the plans in the same order.
     */
    ArrayList<Plan> tmpPlanArrayList;
    /**
     * Only set when the "from" extra equals "event".
     */
    String e_id;
    /**
     * Event details from the "data" extra; addEventToCalendar reads the days, times, day names and
     * description from it.
     */
    EventDetailCallBack eventDetailCallBack;

    /*--------------------------------Lifecycle Methods------------------------------------*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ticket);
        ButterKnife.bind(this);
        intializeData();
    }


    public void intializeData() {
        Functions.setUserName(this, txtUserName);
        txtHeader.setText("選購票項");
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        navigationAdapter = new NavigationAdapter(this, drawerLayout);
        lvNav.setAdapter(navigationAdapter);
        // The Intent is read before the token; the token is only needed once the next button is
        // pressed.
        getIntentData();
        getPrefData();
    }

    public void getPrefData() {
        Access_Token = Functions.getAccessToken(this);
    }


    /*--------------------------------Click Methods------------------------------------*/
    @OnClick(R.id.imgBack)
    public void goBack() {
        onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Returning true accepts every menu item without acting on it.
        return true;
    }

    @OnClick(R.id.imgMenu)
    public void openMenu() {
        // The drawer sits at the END edge, so this toggles it open or closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    @OnClick(R.id.txtDetermine)
    public void doLogout() {
        // The drawer is closed first so it is not left open while Functions.doLogOut runs.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        }
        Functions.doLogOut(this, drawerLayout);
    }

    @OnClick(R.id.btnNext)
    public void gotoPaymentNext() {
        // free plans are applied directly, paid ones go to payment selection
        if (SelectPlanAdapter.PlanPrice.equals("0.0")) {
            // Only a price string exactly equal to "0.0" reaches here; "0" or "0.00" would take
            // the payment route instead.
            applyEventFree(SelectPlanAdapter.Plan_id);
        } else {
            // ChoosePaymentActivity receives the plan's name, price and id plus the event id under
            // these keys.
            Intent i = new Intent(SelectTicketActivity.this, ChoosePaymentActivity.class);
            i.putExtra("name", SelectPlanAdapter.PlanName);
            i.putExtra("price", SelectPlanAdapter.PlanPrice);
            i.putExtra("id", SelectPlanAdapter.Plan_id);
            i.putExtra("eventid", eventid);
            startActivity(i);
        }

    }


    public void getIntentData() {
        if (getIntent() != null) {
            // Unchecked cast of the serialized list; setList needs it present, since it calls
            // size() on it.
            tmpPlanArrayList = (ArrayList<Plan>) getIntent().getSerializableExtra("plan");
            eventid = getIntent().getStringExtra("id");
            eventDetailCallBack = (EventDetailCallBack) getIntent().getSerializableExtra("data");
            if (getIntent().getStringExtra("from").equals("event")) {
                e_id = getIntent().getStringExtra("event_id");
            }
            setList(tmpPlanArrayList);
        }
    }

    public void setList(ArrayList<Plan> planList) {
        ArrayList<TmpPlan> tmpPlanList = new ArrayList<>();
        // Each Plan becomes a TmpPlan with the same id, name and price and an unselected flag,
        // kept in list order.
        for (int i = 0; i < planList.size(); i++) {
            tmpPlanList.add(new TmpPlan(planList.get(i).getId(), planList.get(i).getName(), planList.get(i).getPrice(), false));
        }
        selectPlanAdapter = new SelectPlanAdapter(SelectTicketActivity.this, tmpPlanList, SelectTicketActivity.this);
        lvPlan.setAdapter(selectPlanAdapter);
    }


    /*--------------------------------Custom Listener Methods------------------------------------*/
    @Override
    public void selectedTicket(int pos) {
        // pos indexes the adapter list, and since setList kept the order it picks the same plan
        // here; e.g. pos 1 shows "$ " followed by the second plan's price.
        txtPrice.setText("$ " + tmpPlanArrayList.get(pos).getPrice());
    }


    public void applyEventFree(int SelectedPlanID) {
        // The dialog stays up until onResponse or onFailure dismisses it.
        final ProgressDialog progressDialog = Functions.showProgressDialog(SelectTicketActivity.this);
        API api = App.retrofit.create(API.class);

        // The literal "free" is sent along with the event id, token and chosen plan id.
        final Call<ApplyEventCallBack> getApplyEventCallBack = api.applyEventFree(eventid, Access_Token, SelectedPlanID, "free");
        getApplyEventCallBack.enqueue(new Callback<ApplyEventCallBack>() {
            @Override
            public void onResponse(Call<ApplyEventCallBack> call, Response<ApplyEventCallBack> response) {
                progressDialog.dismiss();
                Log.d("TAG", "Apply event Response for payment........free........." + new Gson().toJson(response.body()));
                // 400 and 401 take the error-body branch; any other code besides 200, or a 200
                // whose meta code is not RESP_OKAY, only dismisses the dialog.
                if (!(response.code() == 400 || response.code() == 401)) {
                    if (response.code() == 200) {
                        if (response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {

                            // Calendar entries are written before the toast and the move to
                            // SelectEventDateActivity; finish() then drops this screen from the
                            // back stack.
                            addEventToCalendar();

                            Toast.makeText(SelectTicketActivity.this, response.body().getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            Intent i = new Intent(SelectTicketActivity.this, SelectEventDateActivity.class);
                            i.putExtra("eventid", eventid);
                            startActivity(i);
                            finish();
                        }
                    }
                } else {
                    Gson gson = new Gson();
                    TypeAdapter<ApplyEventCallBack> adapter = gson.getAdapter(ApplyEventCallBack.class);
                    if (response.errorBody() != null) {
                        try {
                            // Error bodies are parsed with the same ApplyEventCallBack shape as
                            // success bodies to read meta.message; an IOException while reading is
                            // only printed.
                            ApplyEventCallBack errorData = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(SelectTicketActivity.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            // Only the exact message "Unauthorized" triggers the token check.
                            if (errorData.getMeta().getMessage().equals("Unauthorized")) {
                                Functions.checkTokenExpiredOrNot(SelectTicketActivity.this);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<ApplyEventCallBack> call, Throwable t) {
                // A network failure only closes the dialog; the user stays on this screen.
                progressDialog.dismiss();
            }
        });
    }

    public void addEventToCalendar() {
        // The current time, passed to Functions.addEventOne for every day.
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Dates are parsed as date-only, so each Date starts at midnight in the default time zone
        // before hours and minutes are added.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String[] s_time = {};
        String[] e_time = {};
        try {
            for (int i = 0; i < eventDetailCallBack.getEventDetailData().getEvents().getEventDays().size(); i++) {
                Log.d("TAG", "addEventToCalendar:....... " + eventDetailCallBack.getEventDetailData().getEvents().getEventDays().size());
                Date stDate = sdf.parse(eventDetailCallBack.getEventDetailData().getEvents().getEventDays().get(i).getDate());
                // Start and end come from the same day's date; they differ only by the time added
                // below.
                Date enDate = sdf.parse(eventDetailCallBack.getEventDetailData().getEvents().getEventDays().get(i).getDate());
                Log.d("TAG", "onResponse: st " + sdf.format(stDate));
                Log.d("TAG", "onResponse: et " + sdf.format(enDate));

                // An empty start or end time leaves the whole day: 00:00 to 23:59.
                s_time = new String[]{"0", "0"};
                e_time = new String[]{"23", "59"};
                if (!eventDetailCallBack.getEventDetailData().getEvents().getEventDays().get(i).getStartTime().equals("")) {
                    // Times are split on ":", e.g. "09:30" gives {"09","30"}, so 9 hours and 30
                    // minutes are added to midnight, giving 09:30 that day.
                    s_time = eventDetailCallBack.getEventDetailData().getEvents().getEventDays().get(i).getStartTime().split(":");
                }
                if (!eventDetailCallBack.getEventDetailData().getEvents().getEventDays().get(i).getEndTime().equals("")) {
                    e_time = eventDetailCallBack.getEventDetailData().getEvents().getEventDays().get(i).getEndTime().split(":");
                }

                Calendar startCal = Calendar.getInstance();
                Calendar endCal = Calendar.getInstance();
                startCal.setTime(stDate);
                // Adding to a midnight base turns the hour and minute parts into that time of day;
                // with an empty end time the end becomes 23:59.
                startCal.add(Calendar.HOUR_OF_DAY, Integer.parseInt(s_time[0]));
                startCal.add(Calendar.MINUTE, Integer.parseInt(s_time[1]));

                endCal.setTime(enDate);
                endCal.add(Calendar.HOUR_OF_DAY, Integer.parseInt(e_time[0]));
                endCal.add(Calendar.MINUTE, Integer.parseInt(e_time[1]));

                // One calendar entry per event day, titled with the day's name and described with
                // the event's description.
                Functions.addEventOne(this,
                        eventDetailCallBack.getEventDetailData().getEvents().getEventDays().get(i).getName(),
                        eventDetailCallBack.getEventDetailData().getEvents().getDescription(),
                        startCal, endCal, cal);
            }
        } catch (ParseException e) {
            // A date not in yyyy-MM-dd form stops the loop at that day; days already added stay
            // added.
            e.printStackTrace();
        }
    }


}
