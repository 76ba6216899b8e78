/*
 * Shows the summary of the event open in EventDetailActivity and drives its main action button.
 * The event detail is not passed in: intializeData reads the static EventDetailActivity.tmp_body
 * and attaches the page indicator to the static EventDetailActivity.viewPager. When tmp_body is
 * still null, nothing is filled in. SetupData fills in deadline, date, quota, contact and plan
 * prices, sets the button's text and colour from the event status, and wires address and phone
 * clicks. goForTicket, bound to the button, reads tmp_body again at tap time and sends guests to
 * the login reminder, toggles early notification, or opens ticket selection.
 */
package torvarex.attendson.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;

import torvarex.attendson.R;
import torvarex.attendson.activities.EventDetailActivity;
import torvarex.attendson.activities.LoginSignUpRemindActivity;
import torvarex.attendson.activities.SelectTicketActivity;
import torvarex.attendson.apiCallBacks.EventDetailCallBack;
import torvarex.attendson.apiCallBacks.Events;
import torvarex.attendson.utilities.Const;
import torvarex.attendson.utilities.Functions;

import java.io.Serializable;

import me.relex.circleindicator.CircleIndicator;

public class HomePageFragment extends Fragment {

    View v;





    @BindView(R.id.threeDots)
    ImageView threeDots;

    @BindView(R.id.btnSubmit)
    Button btnSubmit;

    @BindView(R.id.layExhi)
    LinearLayout layExhi;

    @BindView(R.id.layPart)
    LinearLayout layPart;

    @BindView(R.id.txtDeadline)
    TextView txtDeadline;

    @BindView(R.id.txtEventDate)
    TextView txtEventDate;

    @BindView(R.id.txtEventLocation)
    TextView txtEventLocation;

    @BindView(R.id.txtQuota)
    TextView txtQuota;

    @BindView(R.id.txtEventState)
    TextView txtEventState;

    @BindView(R.id.txtEventPhone)
    TextView txtEventPhone;

    @BindView(R.id.txtPlan1)
    TextView txtPlan1;

    @BindView(R.id.txtPlan2)
    TextView txtPlan2;

    @BindView(R.id.txtPlan3)
    TextView txtPlan3;


    @BindView(R.id.txtPlanName1)
    TextView txtPlanName1;

    @BindView(R.id.txtPlanName2)
    TextView txtPlanName2;

    @BindView(R.id.txtPlanName3)
    TextView txtPlanName3;


    /**
     * Set once in getPrefData; goForTicket passes it to the interest and uninterest calls.
     */
    String Access_Token;
    /**
     * Set only in SetupData, so it stays null if tmp_body was null when the view was created.
     */
    String Eventid;

    @BindView(R.id.viewPagerCountDots)
    LinearLayout pager_indicator;

    public HomePageFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_brief_intro, null);
        // Must run before intializeData, whose SetupData call writes into the bound views.
        ButterKnife.bind(this,v);
        intializeData();
        return v;
    }

    public void intializeData(){
        CircleIndicator circleIndicator=(CircleIndicator) v.findViewById(R.id.indicator);
        // Uses the pager held statically by EventDetailActivity, so the dots follow that
        // activity's pages.
        circleIndicator.setViewPager(EventDetailActivity.viewPager);
        getPrefData();
        if(EventDetailActivity.tmp_body!=null){
            SetupData(EventDetailActivity.tmp_body);
        }
    }

    /**
     * The token is read only here, so a token stored later is not seen until the view is created
     * again.
     */
    public void getPrefData(){
        Access_Token= Functions.getAccessToken(getContext());
    }

    public void SetupData(EventDetailCallBack eventDetail){
        final Events events=eventDetail.getEventDetailData().getEvents();

        Eventid=events.getId();
        txtDeadline.setText("截止日期："+events.getRegistrationEndDate());
        txtEventDate.setText(events.getDate_full());
        // Applicants over quota, e.g. 12 and 50 show as 12/50 followed by a unit.
        txtQuota.setText(events.getTotalApplicants() +"/"+events.getQuota()+"人");
        txtEventPhone.setText(events.getContact());
        // Sizes 1 to 3 give each plan its own row and hide the unused rows with GONE. An empty
        // plan list matches no branch and leaves the rows as laid out.
        if(events.getPlans().size()==1){
            txtPlan1.setText(events.getPlans().get(0).getPrice());
            txtPlanName1.setText(events.getPlans().get(0).getName()+" :");
            txtPlanName2.setVisibility(View.GONE);
            txtPlan2.setVisibility(View.GONE);
            txtPlanName3.setVisibility(View.GONE);
            txtPlan3.setVisibility(View.GONE);
        }
        if(events.getPlans().size()==2){
            txtPlan1.setText(events.getPlans().get(0).getPrice());
            txtPlanName1.setText(events.getPlans().get(0).getName()+" :");

            txtPlan2.setText(events.getPlans().get(1).getPrice());
            txtPlanName2.setText(events.getPlans().get(1).getName()+" :");

            txtPlanName3.setVisibility(View.GONE);
            txtPlan3.setVisibility(View.GONE);
        }
        if(events.getPlans().size()==3){
            txtPlan1.setText(events.getPlans().get(0).getPrice());
            txtPlanName1.setText(events.getPlans().get(0).getName()+" :");

            txtPlan2.setText(events.getPlans().get(1).getPrice());
            txtPlanName2.setText(events.getPlans().get(1).getName()+" :");

            txtPlan3.setText(events.getPlans().get(2).getPrice());
            txtPlanName3.setText(events.getPlans().get(2).getName()+" :");
        }

        // Index of the last plan; it is read only in the branch below, where it is at least 3.
        int max_size=events.getPlans().size()-1;

        // With more than three plans, one row shows a range from the first entry's price to the
        // last entry's price. For example, prices 0.0, 100.0, 200.0, 500.0 show the free label,
        // then - 500.0. The other rows use INVISIBLE rather than GONE, so they keep their space.
        if(events.getPlans().size()>3){
            // Only the exact text 0.0, ignoring case, counts as free; a price given as 0 or 0.00
            // is shown as a number.
            if(events.getPlans().get(0).getPrice().equalsIgnoreCase("0.0")){
                txtPlan1.setText("免費"+"  - "+events.getPlans().get(max_size).getPrice());
            }else{
                txtPlan1.setText(events.getPlans().get(0).getPrice()+" - "+events.getPlans().get(max_size).getPrice());
            }

            txtPlanName1.setText("收費 :");
            txtPlan2.setVisibility(View.INVISIBLE);
            txtPlan3.setVisibility(View.INVISIBLE);
            txtPlanName2.setVisibility(View.INVISIBLE);
            txtPlanName3.setVisibility(View.INVISIBLE);
        }



        // Functions.setStatus styles txtEventState for the status; the chain below handles only
        // the button.
        Functions.setStatus(getActivity(),events.getStatus(),txtEventState);

        // equals on getStatus throws on a null status. Statuses not listed here, and full or
        // interested with the opposite interest flag, leave the button as laid out.
        if(events.getStatus().equals("applied")){
            btnSubmit.setText("已參加");
            btnSubmit.setBackgroundColor(getResources().getColor(R.color.text_gray));
            // This holds because ButterKnife.bind attached the click listener earlier;
            // setOnClickListener makes a view clickable, so attaching a listener after this point
            // would undo it.
            btnSubmit.setClickable(false);
        }else if(events.getStatus().equals("full")){
            // For full, only the text changes, and only when the user has not asked for notice;
            // colour and clickability stay as they are so a tap can make the request.
            if(!events.getIsInterested()){
                btnSubmit.setText("已額滿,有位提早通知");
            }
        }else if(events.getStatus().equals("interested")){
            if(events.getIsInterested()){
                btnSubmit.setText("取消提早通知");
            }
        }else if(events.getStatus().equals("not_yet_open")){
            btnSubmit.setText("不日開始");
            btnSubmit.setBackgroundColor(Color.parseColor("#f0708c"));
            btnSubmit.setClickable(false);
        }else if(events.getStatus().equals("closed")){
            btnSubmit.setText("活動完結");
            btnSubmit.setBackgroundColor(Color.parseColor("#6d6e70"));
            btnSubmit.setClickable(false);
        }

        // Stays null with no address or no geocoding result; the map click then does nothing.
        LatLng latLng = null;
        if(events.getAddress()!=null) {
            txtEventLocation.setPaintFlags(txtEventLocation.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            txtEventLocation.setText(events.getAddress());
            latLng = Functions.getLocationFromAddress(getActivity(), events.getAddress());
            if (latLng != null) {
                Log.d("TAG", "SetupData: LAT..." + latLng.latitude + "...LONG..." + latLng.longitude);
            } else {
                Log.d("TAG", "SetupData: location not found.");
            }
        }
        // Copied into a final local so the anonymous listener can capture it.
        final LatLng finalLatLng = latLng;
        txtEventLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalLatLng != null) {
                    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q="+finalLatLng.latitude+","+finalLatLng.longitude+"&t=m&zoom=20"));
                    startActivity(intent);
                }
            }
        });



        txtEventPhone.setPaintFlags(txtEventPhone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtEventPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // events is a captured final, so the dialog uses the contact of the event shown
                // when the listener was set.
                Functions.showCallDialog(getActivity(),events.getContact());
            }
        });


        Log.d("TAG", "SetupData: "+eventDetail.getEventDetailData().getEvents().getIsApplied());


    }
    boolean mUserSeen = false;
    boolean mViewCreated = false;

    /**
     * Static, so one value is shared by every instance of this fragment.
     */
    public static int call=0;

    /**
     * Guests always go to the login reminder. For members, a full event whose applicant count
     * equals its quota sends an interest request, and an interested event the user follows sends
     * the cancel request. Anything else opens ticket selection unless the user has already
     * applied, in which case only a toast is shown.
     */
    @OnClick(R.id.btnSubmit)
    public void goForTicket() {
        if(Const.isGuest){
            Intent i=new Intent(getActivity(), LoginSignUpRemindActivity.class);
            startActivity(i);
        }else if(EventDetailActivity.tmp_body!=null){
            // Status and counts are read again from tmp_body at click time, not taken from what
            // SetupData showed. Before the detail has arrived the tap does nothing.
            if(EventDetailActivity.tmp_body.getEventDetailData().getEvents().getStatus().equalsIgnoreCase("full")&&EventDetailActivity.tmp_body.getEventDetailData().getEvents().getQuota()==EventDetailActivity.tmp_body.getEventDetailData().getEvents().getTotalApplicants()){
                // Uses the Access_Token and Eventid stored earlier, not values taken from
                // tmp_body. A full status whose quota and applicant count differ skips this branch
                // and falls through to ticket selection.
                Functions.InterestAEvent(getActivity(),Access_Token,Eventid);
            }else if(EventDetailActivity.tmp_body.getEventDetailData().getEvents().getStatus().equalsIgnoreCase("interested")&&EventDetailActivity.tmp_body.getEventDetailData().getEvents().getIsInterested()){
                Functions.unInterestAEvent(getActivity(),Access_Token,Eventid);
            }else{
                Log.d("TAG", "goForTicket: "+EventDetailActivity.tmp_body.getEventDetailData().getEvents().getIsApplied());
             if(!EventDetailActivity.tmp_body.getEventDetailData().getEvents().getIsApplied()){
                 Intent i=new Intent(getActivity(),SelectTicketActivity.class);
                 // The plan list is cast to Serializable for putExtra, so at runtime it must be a
                 // Serializable list or the cast throws ClassCastException. The event id is sent
                 // under both id and event_id.
                 i.putExtra("plan", (Serializable) EventDetailActivity.tmp_body.getEventDetailData().getEvents().getPlans());
                 i.putExtra("id",EventDetailActivity.tmp_body.getEventDetailData().getEvents().getId());
                 i.putExtra("from","event");
                 i.putExtra("event_id",EventDetailActivity.tmp_body.getEventDetailData().getEvents().getId());
                 // The whole detail object also goes along under data, and from is set to event.
                 i.putExtra("data",EventDetailActivity.tmp_body);
                 startActivity(i);
             }else{
                 Toast.makeText(getActivity(),"applied..........",Toast.LENGTH_SHORT).show();
             }
            }
        }
    }
}
