/*
 * Screen that lists the days of one event fetched by id. onCreate binds the views, sets up the
 * right-edge navigation drawer and its list, reads the access token, then takes the event id from
 * the launching intent and requests the event detail. A RESP_OKAY reply fills the RecyclerView
 * with a SelectEventDateAdapter and puts the event title in the header. A 400 or 401 reply shows
 * the server message in a toast. The pending call and its progress dialog are kept in fields so
 * onDestroy can cancel the request.
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageView;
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
import torvarex.attendson.adapters.SelectEventDateAdapter;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.ParticipatedDetailEventday;
import torvarex.attendson.apiCallBacks.ParticipatedEventDetailCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectEventDateActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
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
    @BindView(R.id.lvSelectEventDateList)
    RecyclerView lvSelectEventDateList;
    SelectEventDateAdapter selectEventDateAdapter;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    NavigationAdapter navigationAdapter;

    /**
     * Read once in getPrefData and sent with the detail request.
     */
    String Access_Token;
    /**
     * Taken from the eventid extra. It is null when the extra is absent and is still sent as is.
     */
    String eventID;
    ArrayList<ParticipatedDetailEventday> participatedDetailEventdayArrayList;
    ProgressDialog progressDialog;
    /**
     * Set together with progressDialog in getParticipatedEventDetail. The dialog is assigned
     * first, so whenever this call is non-null the dialog is too, which onDestroy relies on.
     */
    Call<ParticipatedEventDetailCallBack> getEventDetailCallBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_event_date);

        ButterKnife.bind(this);
        intializeData();
    }

    public void intializeData(){
        Functions.setUserName(this,txtUserName);
        // The header stays blank until the event title arrives.
        txtHeader.setText("");
        navigationView.setNavigationItemSelectedListener(this);
        navigationView.setItemIconTintList(null);
        navigationAdapter = new NavigationAdapter(this, drawerLayout);
        lvNav.setAdapter(navigationAdapter);
        // Must run before getIntentData, which starts the request at once and needs Access_Token.
        getPrefData();
        getIntentData();
    }


    /** A request still running when the screen goes is cancelled, and its dialog closed. */
    @Override
    protected void onDestroy() {
        if (getEventDetailCallBack != null) {
            getEventDetailCallBack.cancel();
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick(R.id.imgBack)
    public void goBack(){
        onBackPressed();
    }
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {


        // Returning true accepts the selection; no menu item triggers any action here.
        return true;
    }

    public void getPrefData(){
        Access_Token =Functions.getAccessToken(this);
    }
    @OnClick(R.id.imgMenu)
    public void openMenu(){
        // The drawer sits on the END edge, so both the check and the toggle use that edge.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            drawerLayout.openDrawer(Gravity.END);
        }
    }
    @OnClick(R.id.txtDetermine)
    public void doLogout(){
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        }
        // The drawer is closed first if it is open, and then logout is handed to
        // Functions.doLogOut along with the drawer.
        Functions.doLogOut(this,drawerLayout);
    }

    public void getIntentData(){
        // A launched activity normally has an intent, so the request is made even when the eventid
        // extra is missing.
        if (getIntent()!=null){
            eventID=getIntent().getStringExtra("eventid");
            getParticipatedEventDetail();
        }
    }


    public void getParticipatedEventDetail(){
        progressDialog=Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);

        // The event id is passed first and the token second in this call.
        getEventDetailCallBack=api.getParticipatedEventDetail(eventID,Access_Token);
        getEventDetailCallBack.enqueue(new Callback<ParticipatedEventDetailCallBack>() {
            @Override
            public void onResponse(Call<ParticipatedEventDetailCallBack> call, Response<ParticipatedEventDetailCallBack> response) {
                progressDialog.dismiss();
                Log.d("TAG", "Participate event Detail Response"+new Gson().toJson(response.body()));

                // Retrofit leaves body() null for these codes, so the error JSON is parsed from
                // errorBody as the same response type to reach its meta message.
                if (response.code()==400 ||response.code()==401) {
                    Gson gson = new Gson();
                    TypeAdapter<ParticipatedEventDetailCallBack> adapter = gson.getAdapter(ParticipatedEventDetailCallBack.class);
                    if (response.errorBody()!=null)
                        try {

                            ParticipatedEventDetailCallBack errorData = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(SelectEventDateActivity.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                }
                else if (response.code()==200){
                    if (response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")){
                        final ParticipatedEventDetailCallBack participatedEventDetailCallBack=response.body();
                        // The cast requires the model's list of days to be an ArrayList instance.
                        participatedDetailEventdayArrayList=(ArrayList<ParticipatedDetailEventday>) participatedEventDetailCallBack.getParticipatedEventDetailData().getEvent().getParticipatedDetailEventdays();
                        // The adapter receives the whole response as well as the day list.
                        selectEventDateAdapter=new SelectEventDateAdapter(SelectEventDateActivity.this,participatedDetailEventdayArrayList,participatedEventDetailCallBack);
                        lvSelectEventDateList.setLayoutManager(new LinearLayoutManager(SelectEventDateActivity.this));
                        lvSelectEventDateList.setAdapter(selectEventDateAdapter);
                        // setHasFixedSize tells RecyclerView that adapter changes do not alter its
                        // own size, so it can skip a full relayout.
                        lvSelectEventDateList.setHasFixedSize(true);
                        txtHeader.setText(response.body().getParticipatedEventDetailData().getEvent().getTitle());


                    }

                }

        }

            @Override
            public void onFailure(Call<ParticipatedEventDetailCallBack> call, Throwable t) {
                // Any failure, including the cancellation from onDestroy, only closes the dialog.
                progressDialog.dismiss();

            }
        });
    }



}
