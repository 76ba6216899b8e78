/*
 * Lists the events the signed-in user has joined, fetched with the stored access token, in a
 * RecyclerView next to a right-side drawer that shows the user's name and a logout action.
 * intializeData sets the header and drawer, resets the static list, loads the token and only then
 * starts the request, so the token is read before it is sent. A 200 RESP_OKAY reply replaces the
 * list and attaches a new adapter and layout manager. A 400 or 401 reply shows the server message
 * and checks token expiry when the message is "Unauthorized".
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import torvarex.attendson.adapters.ParticipatedEventAdapter;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.AllEventListCallBack;
import torvarex.attendson.apiCallBacks.Participated;
import torvarex.attendson.apiCallBacks.ParticipatedEventCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HasParticipatedEventListActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Has no adapter until a successful response arrives, so it stays empty on error or failure.
     */
    @BindView(R.id.lvParticipatedEventList)
    RecyclerView lvParticipatedEventList;
    @BindView(R.id.lvNav)
    ListView lvNav;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    ParticipatedEventAdapter participatedEventAdapter;
    /**
     * Loaded by getPrefData and passed to getParticipatedEvent as-is.
     */
    String Access_Token;
    NavigationAdapter navigationAdapter;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    /**
     * Static, so it outlives this activity; it is reset to an empty list on each setup and
     * replaced by the server's list on success.
     */
    public static ArrayList<Participated> participatedArrayList;
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.imgBack)
    ImageView imgBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_has_participated_event_list);
        ButterKnife.bind(this);
        intializeData();
    }

    public void intializeData() {
        Functions.setUserName(this, txtUserName);
        txtHeader.setText("已參加的活動");
        navigationView.setNavigationItemSelectedListener(this);
        // Passing null turns off icon tinting, so menu icons are drawn in their own colors.
        navigationView.setItemIconTintList(null);
        navigationAdapter = new NavigationAdapter(this, drawerLayout);
        lvNav.setAdapter(navigationAdapter);
        participatedArrayList = new ArrayList<>();
        // Must run before getAllParticipatedEventList, which sends Access_Token.
        getPrefData();
        getAllParticipatedEventList();
    }

    public void getPrefData() {
        Access_Token = Functions.getAccessToken(this);
    }

    @OnClick(R.id.imgBack)
    public void goBack() {
        onBackPressed();
    }

    /**
     * Reports every drawer menu item as handled without doing anything else; navigation runs
     * through NavigationAdapter in lvNav.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return true;
    }

    @OnClick(R.id.imgAction)
    public void openMenu() {
        // The drawer is attached at the END edge, so toggling uses END rather than START.
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            drawerLayout.closeDrawer(GravityCompat.END);
        } else {
            drawerLayout.openDrawer(GravityCompat.END);
        }
    }

    /**
     * The confirm view in the drawer logs out through Functions.doLogOut, which receives the
     * drawer as well.
     */
    @OnClick(R.id.txtDetermine)
    public void doLogout() {
        Functions.doLogOut(this, drawerLayout);
    }


    public void getAllParticipatedEventList() {
        final ProgressDialog progressDialog = Functions.showProgressDialog(this);
        API api = App.retrofit.create(API.class);
        Call<ParticipatedEventCallBack> getAllEventListCallBack = api.getParticipatedEvent(Access_Token);
        getAllEventListCallBack.enqueue(new Callback<ParticipatedEventCallBack>() {
            @Override
            public void onResponse(Call<ParticipatedEventCallBack> call, Response<ParticipatedEventCallBack> response) {
                progressDialog.dismiss();
                // On error replies the body is null, so this logs Gson's "null" serialization.
                Log.d("TAG", "get All event List Response" + new Gson().toJson(response.body()));
                if (response.code() == 400 || response.code() == 401) {
                    Gson gson = new Gson();
                    // Error bodies are parsed with the AllEventListCallBack shape, only to reach
                    // meta.message.
                    TypeAdapter<AllEventListCallBack> adapter = gson.getAdapter(AllEventListCallBack.class);
                    if (response.errorBody() != null) {
                        try {
                            AllEventListCallBack allEventListCallBack = adapter.fromJson(response.errorBody().string());
                            Toast.makeText(HasParticipatedEventListActivity.this, allEventListCallBack.getMeta().getMessage(), Toast.LENGTH_SHORT).show();
                            // The "Unauthorized" check matches the exact message text,
                            // case-sensitively.
                            if (allEventListCallBack.getMeta().getMessage().equals("Unauthorized")) {
                                Functions.checkTokenExpiredOrNot(HasParticipatedEventListActivity.this);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                } else if (response.code() == 200) {
                    // Only a RESP_OKAY meta code, compared without regard to case, fills the list;
                    // any other 200 reply leaves it empty.
                    if (response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                        // The cast requires getParticipated() to return an ArrayList at runtime; a
                        // different List type would throw ClassCastException.
                        participatedArrayList = (ArrayList<Participated>) response.body().getParticipatedData().getParticipated();
                        participatedEventAdapter
                                = new ParticipatedEventAdapter(HasParticipatedEventListActivity.this, participatedArrayList);
                        // A new layout manager and adapter are set on each successful response
                        // rather than updating an existing adapter.
                        lvParticipatedEventList.setLayoutManager(new LinearLayoutManager(HasParticipatedEventListActivity.this));
                        lvParticipatedEventList.setAdapter(participatedEventAdapter);
                        // Tells the RecyclerView that item changes do not alter its own size, so
                        // it can skip relayout of itself.
                        lvParticipatedEventList.setHasFixedSize(true);
                    }
                }

            }

            @Override
            public void onFailure(Call<ParticipatedEventCallBack> call, Throwable t) {
                // On a network failure the dialog is dismissed and the list stays empty.
                progressDialog.dismiss();
            }
        });
    }
}
