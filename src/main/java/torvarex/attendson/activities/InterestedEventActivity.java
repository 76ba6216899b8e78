/*
 * Shows the signed-in user's interested-event notifications as a list that grows page by page.
 * intializeData sets up the RecyclerView with an InterestedEventAdapter and an
 * EndlessScrollListener, reads the stored access token, then requests the first page with a
 * progress dialog. Each later load from scrolling increments page and requests again without a
 * dialog. Successful responses append their notifications to the adapter, so pages build up in the
 * order they arrive.
 */
package torvarex.attendson.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import torvarex.attendson.R;
import torvarex.attendson.adapters.EndlessScrollListener;
import torvarex.attendson.adapters.InterestedEventAdapter;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.InterestedNotiCallBack;
import torvarex.attendson.apiCallBacks.MyNotificationCallBack;
import torvarex.attendson.apiCallBacks.Notification;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InterestedEventActivity extends AppCompatActivity {

  @BindView(R.id.txtHeader)
  TextView txtHeader;
  @BindView(R.id.imgMenu)
  ImageView imgMenu;
  @BindView(R.id.lvInterestedEventList)
  RecyclerView lvInterestedEventList;
  ProgressDialog progressDialog = null;
  InterestedEventAdapter interestedEventAdapter;
  String Access_Token;
  /**
   * page starts at 1 and is advanced before each further request, while count is the fixed size
   * sent each time. So the first two loads ask for page 1 and then page 2, each with count 10.
   */
  int page = 1;
  int count = 10;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_interested_event);
    ButterKnife.bind(this);
    intializeData();
  }

  public void intializeData() {
    txtHeader.setText("有興趣的活動狀態");
    imgMenu.setVisibility(View.INVISIBLE);
    interestedEventAdapter = new InterestedEventAdapter(this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(InterestedEventActivity.this);
    lvInterestedEventList.setLayoutManager(linearLayoutManager);
    lvInterestedEventList.setHasFixedSize(true);
    lvInterestedEventList.setAdapter(interestedEventAdapter);
    lvInterestedEventList.addOnScrollListener(
        new EndlessScrollListener(linearLayoutManager) {
          @Override
          public void onLoadMore(int currentPage) {
            // page is incremented before the request so the call sends the new value.
            page++;
            getNotificationList(false);
          }
        });
    // The token must be read before the first getNotificationList, which sends it; later loads
    // come from the scroll listener registered above.
    getPrefData();
    getNotificationList(true);
  }

  public void getPrefData() {
    Access_Token = Functions.getAccessToken(this);
  }

  @OnClick(R.id.imgBack)
  public void goBack() {
    onBackPressed();
  }

  public void getNotificationList(final boolean showDialog) {
    // progressDialog is only created when showDialog is true, and every dismiss checks the same
    // flag.
    if (showDialog) {
      progressDialog = Functions.showProgressDialog(this);
    }
    API api = App.retrofit.create(API.class);

    // Sends the token and the type interested along with the current page and count.
    final Call<MyNotificationCallBack> getMyNotificationCallBack =
        api.myNotificationList(Access_Token, "interested", page, count);

    getMyNotificationCallBack.enqueue(
        new Callback<MyNotificationCallBack>() {
          @Override
          public void onResponse(
              Call<MyNotificationCallBack> call, Response<MyNotificationCallBack> response) {
            Log.d("TAG", "My Interested Notification List Response" + new Gson().toJson(response.body()));
            if (showDialog) {
              progressDialog.dismiss();
            }
            // Status 400 reads the error body as InterestedNotiCallBack, a different type from the
            // success body. It toasts the meta message and, when that message is exactly
            // Unauthorized, checks the token.
            if (response.code() == 400) {
              Gson gson = new Gson();
              TypeAdapter<InterestedNotiCallBack> adapter =
                  gson.getAdapter(InterestedNotiCallBack.class);
              if (response.errorBody() != null) {
                try {
                  InterestedNotiCallBack errorData = adapter.fromJson(response.errorBody().string());
                  Toast.makeText(InterestedEventActivity.this, errorData.getMeta().getMessage(), Toast.LENGTH_SHORT)
                      .show();
                  if (errorData.getMeta().getMessage().equals("Unauthorized")) {
                    Functions.checkTokenExpiredOrNot(InterestedEventActivity.this);
                  }

                } catch (IOException e) {
                  e.printStackTrace();
                }
              }
            } else if (response.body() != null && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
              ArrayList<Notification> notificationArrayList =
                  (ArrayList<Notification>) response.body().getMyNotificationData().getNotifications();

              // Items are added one by one to the existing adapter, so a new page never replaces
              // earlier ones, and an empty page adds nothing.
              for (Notification notification : notificationArrayList) {
                interestedEventAdapter.addItem(notification);
              }
            }
          }

          // A failed call only closes the dialog, leaving the list and page as they are.
          @Override
          public void onFailure(Call<MyNotificationCallBack> call, Throwable t) {
            if (showDialog) {
              progressDialog.dismiss();
            }
          }
        });
  }
}
