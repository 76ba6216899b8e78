/*
 * Loads the user's notifications of one type from the server, ten per page, and appends them to a
 * RecyclerView adapter. A new page is fetched each time EndlessScrollListener reports that the
 * list is scrolled near its end. Subclasses override the header, the notification type, the
 * adapter and how an item is added, and reuse everything else. The page field is shared state:
 * onCreate loads page 1 behind a progress dialog, and each scroll load first increments it and
 * then sends a request without a dialog.
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import torvarex.attendson.R;
import torvarex.attendson.adapters.AppliedEventAdapter;
import torvarex.attendson.adapters.EndlessScrollListener;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.MyNotificationCallBack;
import torvarex.attendson.apiCallBacks.Notification;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Notifications about the events the user applied to ("participated"), listed the way
 * InterestedEventActivity lists its kind: page by page as the list is scrolled.
 */
public class AppliedEventActivity extends AppCompatActivity {

    RecyclerView.Adapter adapter;
    ProgressDialog progressDialog = null;
    String Access_Token;
    /**
     * Page number sent with the next request; it starts at 1 and rises by one per scroll-triggered
     * load.
     */
    int page = 1;
    int count = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is shared with the interested-events screen, which is why the list id is
        // lvInterestedEventList.
        setContentView(R.layout.activity_interested_event);
        ((TextView) findViewById(R.id.txtHeader)).setText(getHeader());
        findViewById(R.id.imgMenu).setVisibility(View.INVISIBLE);
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Built through the overridable factory so a subclass can supply its own adapter type;
        // addItem later casts the adapter back to that type.
        adapter = createAdapter();
        RecyclerView list = (RecyclerView) findViewById(R.id.lvInterestedEventList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(linearLayoutManager);
        list.setHasFixedSize(true);
        list.setAdapter(adapter);
        list.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                // Incremented before the request, so the first scroll load asks for page 2 after
                // the initial page 1.
                page++;
                getNotificationList(false);
            }
        });
        // Read before the first request because getNotificationList sends it with every call.
        Access_Token = Functions.getAccessToken(this);
        getNotificationList(true);
    }

    protected String getHeader() {
        return "已參加的活動狀態";
    }

    protected String getType() {
        return "participated";
    }

    protected RecyclerView.Adapter createAdapter() {
        return new AppliedEventAdapter(this);
    }

    protected void addItem(Notification notification) {
        ((AppliedEventAdapter) adapter).addItem(notification);
    }

    public void getNotificationList(final boolean showDialog) {
        // Only the first load shows a blocking dialog, so scroll loads do not interrupt scrolling.
        if (showDialog) {
            progressDialog = Functions.showProgressDialog(this);
        }
        API api = App.retrofit.create(API.class);
        api.myNotificationList(Access_Token, getType(), page, count).enqueue(new Callback<MyNotificationCallBack>() {
            @Override
            public void onResponse(Call<MyNotificationCallBack> call, Response<MyNotificationCallBack> response) {
                if (showDialog) {
                    progressDialog.dismiss();
                }
                // A 401 goes to the token-expiry check; other non-OK answers and failures only
                // close the dialog, if one was shown.
                if (response.code() == 401) {
                    Functions.checkTokenExpiredOrNot(AppliedEventActivity.this);
                } else if (response.code() == 200 && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                    // Each notification goes through the overridable addItem, so a subclass's
                    // adapter receives it.
                    for (Notification notification : response.body().getMyNotificationData().getNotifications()) {
                        addItem(notification);
                    }
                }
            }

            @Override
            public void onFailure(Call<MyNotificationCallBack> call, Throwable t) {
                if (showDialog) {
                    progressDialog.dismiss();
                }
            }
        });
    }
}
