/*
 * Shows the details of one day of an event the user has taken part in. onCreateView inflates the
 * layout and has ButterKnife fill the @BindView fields. intializeData then reads the day index and
 * the serialized event detail from the fragment arguments and passes them to SetupData. SetupData
 * writes the deadline, that day's date and times, the address, contact and plan into the views. It
 * styles btnSubmit from the day's status or shows a days-left count, and wires the address to a
 * map link and the phone number to a call dialog. If the arguments or the detail object are
 * missing, nothing is filled in.
 */
package torvarex.attendson.fragments;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import torvarex.attendson.R;
import torvarex.attendson.apiCallBacks.ParticipatedDetailEvent;
import torvarex.attendson.apiCallBacks.ParticipatedEventDetailCallBack;
import torvarex.attendson.utilities.Functions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DataFragment extends Fragment {

    View v;

    @BindView(R.id.txtDeadline)
    TextView txtDeadline;

    @BindView(R.id.txtEventDate)
    TextView txtEventDate;

    @BindView(R.id.txtEventPhone)
    TextView txtEventPhone;

    @BindView(R.id.txtPlanName)
    TextView txtPlanName;

    @BindView(R.id.txtPlanPrice)
    TextView txtPlanPrice;

    /**
     * Detail object read from the "data" argument; SetupData reads everything it shows from it.
     */
    ParticipatedEventDetailCallBack participatedEventDetailCallBack;

    @BindView(R.id.txtEventLocation)
    TextView txtEventLocation;

    @BindView(R.id.txtEventState)
    TextView txtEventState;

    @BindView(R.id.btnSubmit)
    TextView btnSubmit;



    /**
     * Index into the event's day list, read from the "eventday" argument; Bundle.getInt gives 0
     * when that key is absent.
     */
    int eventDay;
    public DataFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_data, container, false);
        // Binding has to come before intializeData, because SetupData writes straight into the
        // bound view fields and they would still be null.
        ButterKnife.bind(this,v);
        intializeData();
        return v;
    }

    public void intializeData(){
        if (getArguments() != null) {
            eventDay = getArguments().getInt("eventday");
            // The argument must have been stored as a Serializable of this exact type, or the cast
            // throws ClassCastException.
            participatedEventDetailCallBack = (ParticipatedEventDetailCallBack) getArguments().getSerializable("data");
            if(participatedEventDetailCallBack!=null){
                SetupData(participatedEventDetailCallBack,eventDay);
            }
        }


    }

    /**
     * Every day-specific value comes from the list entry at eventDay, so eventDay must be a valid
     * index into getParticipatedDetailEventdays(), or get() throws IndexOutOfBoundsException.
     */
    public void SetupData(ParticipatedEventDetailCallBack eventDetail, int eventDay) {
        final ParticipatedDetailEvent events = eventDetail.getParticipatedEventDetailData().getEvent();
        txtDeadline.setText("截止日期："+events.getRegistrationEndDate());
        // Start and end times go through Functions.removeSS and are joined after the date as
        // date(start-end).
        txtEventDate.setText(events.getParticipatedDetailEventdays().get(eventDay).getDate()+"("+Functions.removeSS(events.getParticipatedDetailEventdays().get(eventDay).getStartTime())+"-"+Functions.removeSS(events.getParticipatedDetailEventdays().get(eventDay).getEndTime())+")");
        txtEventLocation.setText(events.getAddress());
        txtEventPhone.setText(events.getContact());
        txtPlanName.setText(events.getPlan().getName());
        txtPlanPrice.setText(events.getPlan().getPrice());


        // equals is called on the status, so a null status throws here. Any status other than
        // coming_soon is handed to Functions.setEventDayStatus to style btnSubmit.
        if (!events.getParticipatedDetailEventdays().get(eventDay).getStatus().equals("coming_soon")) {
            Functions.setEventDayStatus(getActivity(),events.getParticipatedDetailEventdays().get(eventDay).getStatus(),btnSubmit);
        } else {
            // Today's date in the device's default time zone, formatted yyyy-MM-dd. It is passed
            // with the event day's date to Functions.getNoOFDays, and the result is shown with a
            // fixed suffix.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String CurrentDate = sdf.format(new Date());
            Log.d("TAG", "onBindViewHolder: " + CurrentDate);
            btnSubmit.setText(Functions.getNoOFDays(CurrentDate, events.getParticipatedDetailEventdays().get(eventDay).getDate()) + "日後");
            btnSubmit.setBackgroundColor(getActivity().getResources().getColor(R.color.coming_soon));
        }

        // Stays null when there is no address or when geocoding finds nothing; in that case the
        // click handler below does nothing.
        LatLng latLng = null;
        if (events.getAddress() != null) {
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
                    // ACTION_VIEW on a map web URL built from the coordinates, with map type and
                    // zoom parameters, lets the system pick an app that can open it.
                    Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?q="+finalLatLng.latitude+","+finalLatLng.longitude+"&t=m&zoom=20"));
                    startActivity(intent);
                }
            }
        });



        txtEventPhone.setPaintFlags(txtEventPhone.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        txtEventPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // events is a captured final, so the dialog uses the contact of the event that was
                // shown when the listener was set.
                Functions.showCallDialog(getActivity(),events.getContact());
            }
        });


    }
}
