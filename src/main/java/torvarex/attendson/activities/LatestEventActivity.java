/*
 * Shows a screen with a fixed header text and a vertical list whose rows come from
 * LatestEventAdapter. onCreate inflates the layout, lets ButterKnife fill the annotated view
 * fields, then calls intializeData, which depends on those fields already being set. The back
 * image returns through the normal back handling.
 */
package torvarex.attendson.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import torvarex.attendson.R;
import torvarex.attendson.adapters.AttendSonNotiAdapter;
import torvarex.attendson.adapters.LatestEventAdapter;
import torvarex.attendson.adapters.NavigationAdapter;

public class LatestEventActivity extends AppCompatActivity {

    @BindView(R.id.imgMenu)
    ImageView imgMenu;
    @BindView(R.id.txtHeader)
    TextView txtHeader;
    @BindView(R.id.lvLatestEventList)
    RecyclerView lvLatestEventList;
    NavigationAdapter navigationAdapter;
    LatestEventAdapter latestEventAdapter;
    AttendSonNotiAdapter attendSonNotiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_latest_event);
        // Binding must come before intializeData, or txtHeader, imgMenu and lvLatestEventList
        // would still be null when it uses them.
        ButterKnife.bind(this);
        intializeData();
    }

    public void intializeData() {
        txtHeader.setText("最新活動");
        // INVISIBLE rather than GONE keeps the icon's space, so the header layout does not shift.
        imgMenu.setVisibility(View.INVISIBLE);
        latestEventAdapter = new LatestEventAdapter(this);
        lvLatestEventList.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
        // re-measuring itself when items change.
        lvLatestEventList.setHasFixedSize(true);
        lvLatestEventList.setAdapter(latestEventAdapter);
    }

    @OnClick(R.id.imgBack)
    public void goBack() {
        onBackPressed();
    }
}
