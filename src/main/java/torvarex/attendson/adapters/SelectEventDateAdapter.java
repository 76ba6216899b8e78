/*
 * Lists the event days of one participated event as rows showing each day's name, its date with
 * start and end times, and a status badge, and opens the detail screen for the tapped day. Row
 * text comes from the list handed to the constructor, while a tap reads the event id and event-day
 * id from the callback's event data, so both lists must hold the same days in the same order.
 */
package torvarex.attendson.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import torvarex.attendson.R;
import torvarex.attendson.activities.ParticipatedEventDetailActivity;
import torvarex.attendson.apiCallBacks.ParticipatedDetailEventday;
import torvarex.attendson.apiCallBacks.ParticipatedEventDetailCallBack;
import torvarex.attendson.utilities.Functions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Class: SelectEventDateAdapter
 * Description: This is the adapter class to show Event Dates list.
 */

public class SelectEventDateAdapter extends RecyclerView.Adapter {
    /**
     * Source of the event id and event-day id put on the detail Intent when a row is tapped.
     */
    ParticipatedEventDetailCallBack eventDetailCallBack;
    Context c;
    ArrayList<ParticipatedDetailEventday> participatedDetailEventdayArrayList;

    public SelectEventDateAdapter(Context c, ArrayList<ParticipatedDetailEventday> participatedDetailEventdayArrayList, ParticipatedEventDetailCallBack eventDetailCallBack) {
        this.c = c;
        this.eventDetailCallBack = eventDetailCallBack;
        this.participatedDetailEventdayArrayList = participatedDetailEventdayArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.select_event_date_row_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.txtName.setText(participatedDetailEventdayArrayList.get(position).getName());
        // Both times pass through Functions.removeSS before being joined, giving a line of the
        // form date, space, start, dash, end.
        viewHolder.txtDate.setText(participatedDetailEventdayArrayList.get(position).getDate() + " " + Functions.removeSS(participatedDetailEventdayArrayList.get(position).getStartTime()) + "-" + Functions.removeSS(participatedDetailEventdayArrayList.get(position).getEndTime()));
        // Days not marked "coming_soon" get their badge from Functions.setEventDayStatus; upcoming
        // days instead show a day count worked out in the other branch.
        if (!participatedDetailEventdayArrayList.get(position).getStatus().equals("coming_soon")) {
            Functions.setEventDayStatus(c, participatedDetailEventdayArrayList.get(position).getStatus(), viewHolder.txtEventState);
        } else {
            // Today is formatted as yyyy-MM-dd in the device's default time zone and passed with
            // the event date to Functions.getNoOFDays, whose result is followed by the suffix
            // "日後".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String CurrentDate = sdf.format(new Date());
            Log.d("TAG", "onBindViewHolder: " + CurrentDate);
            viewHolder.txtEventState.setText(Functions.getNoOFDays(CurrentDate, participatedDetailEventdayArrayList.get(position).getDate()) + "日後");
            // Only this branch sets the badge background here; the other branch leaves the badge's
            // styling to Functions.setEventDayStatus.
            viewHolder.txtEventState.setBackgroundColor(c.getResources().getColor(R.color.coming_soon));
        }
        viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras name the source as "normal" and carry the event id, the chosen day's
                // id and its position; the id is looked up by position in the callback's own day
                // list, not in this adapter's list.
                Intent i = new Intent(c, ParticipatedEventDetailActivity.class);
                i.putExtra("from", "normal");
                i.putExtra("eventid", eventDetailCallBack.getParticipatedEventDetailData().getEvent().getId());
                i.putExtra("eventdayid", eventDetailCallBack.getParticipatedEventDetailData().getEvent().getParticipatedDetailEventdays().get(position).getId());
                i.putExtra("eventday", position);
                c.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return participatedDetailEventdayArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout rowView;
        TextView txtName, txtDate,txtEventState;

        public ViewHolder(View itemView) {
            super(itemView);
            rowView = (LinearLayout) itemView.findViewById(R.id.rowView);
            txtEventState = (TextView) itemView.findViewById(R.id.txtEventState);
            txtName = (TextView) itemView.findViewById(R.id.txtName);
            txtDate = (TextView) itemView.findViewById(R.id.txtDate);
        }

        @Override
        public void onClick(View view) {
        }
    }
}
