/*
 * Shows the payment detail of one application, passed as a serializable "data" extra: the event
 * title and photo, the payment status, the order number and a list of its histories. All views are
 * filled once from that object during onCreate, after ButterKnife has bound them. The
 * upload-transfer button is hidden when the application does not allow uploading a transfer copy.
 * When the button is shown, it opens UploadTransferActivity with the application's id, and a
 * navigation drawer with a menu toggle and a logout action sits alongside.
 */
package torvarex.attendson.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import torvarex.attendson.R;
import torvarex.attendson.adapters.NavigationAdapter;
import torvarex.attendson.adapters.PaymentEventDetailAdapter;
import torvarex.attendson.apiCallBacks.Application;
import torvarex.attendson.utilities.Functions;

public class PaymentEventDetailActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.lvNav)
    ListView lvNav;
    @BindView(R.id.txtUserName)
    TextView txtUserName;
    @BindView(R.id.imgEventPic)
    ImageView imgEventPic;
    @BindView(R.id.txtEventName)
    TextView txtEventName;
    @BindView(R.id.txtPaymentStatus)
    TextView txtPaymentStatus;
    @BindView(R.id.btnUploadTranfer)
    Button btnUploadTranfer;
    @BindView(R.id.txtOrderNo)
    TextView txtOrderNo;
    @BindView(R.id.lvPaymentEventDetailList)
    RecyclerView lvPaymentEventDetailList;


    /**
     * Application read from the intent; kept so goforUploadTransfer can send its id.
     */
    Application application;
    NavigationAdapter navigationAdapter;
    PaymentEventDetailAdapter paymentEventDetailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_event_detail);
        ButterKnife.bind(this);
        intializeData();
    }

    /**
     * getIntentData runs first and fills the views directly, which relies on ButterKnife.bind
     * having already run in onCreate.
     */
    public void intializeData() {
        getIntentData();
        Functions.setUserName(this, txtUserName);
        txtHeader.setText("付款詳情");
        navigationView.setNavigationItemSelectedListener(this);
        // Disable the tinted icons by setting the IconTintList to null
        navigationView.setItemIconTintList(null);
        navigationAdapter = new NavigationAdapter(PaymentEventDetailActivity.this, drawerLayout);
        lvNav.setAdapter(navigationAdapter);
    }

    @OnClick(R.id.imgBack)
    public void goBack() {
        onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return true;
    }

    @OnClick(R.id.imgMenu)
    public void openMenu() {
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
        else
            drawerLayout.openDrawer(Gravity.END);
    }

    @OnClick(R.id.txtDetermine)
    public void doLogout() {
        if (drawerLayout.isDrawerOpen(Gravity.END))
            drawerLayout.closeDrawer(Gravity.END);
        Functions.doLogOut(PaymentEventDetailActivity.this, drawerLayout);
    }

    /**
     * Reads the application from the "data" extra and renders it at once.
     */
    public void getIntentData() {
        if (getIntent() != null) {
            application = (Application) getIntent().getSerializableExtra("data");
            SetUpData(application);
        }
    }

    /**
     * A payment status of "pay", in any letter case, shows the success label; any other value
     * shows the awaiting-payment label.
     */
    public void SetUpData(Application application) {
        txtEventName.setText(application.getEvent().getTitle());
        if (application.getPaymentStatus().equalsIgnoreCase("pay"))
            txtPaymentStatus.setText("交易成功");
        else
            txtPaymentStatus.setText("等候付款");

        // The button is only hidden here; when uploads are allowed it keeps the visibility set in
        // the layout.
        if (!application.getAllowUploadTransferCopy()) {
            btnUploadTranfer.setVisibility(View.GONE);
        }
        txtOrderNo.setText(application.getOrderNo());
        // The event photo is loaded asynchronously, and only for a non-empty path.
        if (!application.getEvent().getPhoto().equalsIgnoreCase("")) {
            Ion.with(PaymentEventDetailActivity.this)
                    .load(application.getEvent().getPhoto())
                    .asBitmap()
                    .setCallback(new FutureCallback<Bitmap>() {
                        @Override
                        public void onCompleted(Exception e, Bitmap result) {
                            imgEventPic.setImageBitmap(result);
                        }
                    });
        }
        // The histories fill a vertical list; setHasFixedSize tells the RecyclerView that changes
        // to the adapter's content do not change its own size.
        paymentEventDetailAdapter = new PaymentEventDetailAdapter(PaymentEventDetailActivity.this, application.getHistories());
        lvPaymentEventDetailList.setLayoutManager(new LinearLayoutManager(this));
        lvPaymentEventDetailList.setHasFixedSize(true);
        lvPaymentEventDetailList.setAdapter(paymentEventDetailAdapter);

    }

    /**
     * Opens the upload screen with "from" set to payment and the application's id.
     */
    @OnClick(R.id.btnUploadTranfer)
    public void goforUploadTransfer() {
        Intent i = new Intent(PaymentEventDetailActivity.this, UploadTransferActivity.class);
        i.putExtra("from", "payment");
        i.putExtra("application_id", application.getId());
        startActivity(i);
    }
}
