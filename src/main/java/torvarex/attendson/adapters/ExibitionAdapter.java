/*
 * Lists events as RecyclerView rows, opens an event's detail screen when a row is tapped, and
 * supports text search through Filterable. Row count and binding both read eventArrayList. The
 * filter builds a new list from HomePageActivity.eventArrayList, and publishing the result swaps
 * eventArrayList for it and redraws. After the first search, the rows therefore come from that
 * shared list rather than the one passed to the constructor. Each bound row fills its text from
 * one Event and starts an Ion photo fetch.
 */
package torvarex.attendson.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import torvarex.attendson.R;
import torvarex.attendson.activities.EventDetailActivity;
import torvarex.attendson.activities.HomePageActivity;
import torvarex.attendson.apiCallBacks.Event;
import torvarex.attendson.utilities.Functions;

import java.util.ArrayList;

public class ExibitionAdapter extends RecyclerView.Adapter implements Filterable {

    Context c;
    /**
     * The list currently on screen. publishResults replaces it as a whole; nothing here edits it
     * in place.
     */
    ArrayList<Event> eventArrayList;

    /**
     * The list that performFiltering scans. The constructor points it at the same list object as
     * eventArrayList, and each filter run repoints it at HomePageActivity.eventArrayList.
     */
    ArrayList<Event> tmp_List;

    public ExibitionAdapter(Context c, ArrayList<Event> eventArrayList) {
        this.c = c;
        this.eventArrayList = eventArrayList;
        tmp_List = eventArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.exhibition_row_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.txtEventTitle.setText(eventArrayList.get(position).getTitle());//title
        // Shows the event date and its day count, so a date D with 3 days reads "D(共3日)".
        viewHolder.txtEventDate.setText(eventArrayList.get(position).getDate() + "(共" + eventArrayList.get(position).getTotalEventDays() + "日)");//date + (days)
        viewHolder.txtEventTime.setText(Functions.removeSS(eventArrayList.get(position).getStartTime()) + "-" + Functions.removeSS(eventArrayList.get(position).getEndTime()));//start_time - end_time

        viewHolder.txtEventLocation.setText(eventArrayList.get(position).getAddress());//address
        viewHolder.txtEventCost.setText(eventArrayList.get(position).getPrice());//event_price

        // Applicants over quota, so 12 applicants and a quota of 30 read "12/30人".
        viewHolder.txtQuota.setText(eventArrayList.get(position).getTotalApplicants() + "/" + eventArrayList.get(position).getQuota() + "人");//quota

        // The registration end date is shown after a fixed label.
        viewHolder.txtDadeLine.setText("截止日期：" + eventArrayList.get(position).getRegistrationEndDate());//deadline

        // How the state label looks is decided by Functions.setStatus from the event's status
        // value.
        Functions.setStatus(c, eventArrayList.get(position).getStatus(), viewHolder.txtEventState);

        // The row's earlier picture is cleared; a load is shown only if the row still shows that
        // photo when it arrives.
        final String photo = eventArrayList.get(position).getPhoto();
        viewHolder.imgEventPic.setImageDrawable(null);
        viewHolder.imgEventPic.setTag(photo);
        if (!eventArrayList.get(position).getPhoto().equalsIgnoreCase(""))
            Ion.with(c).load(eventArrayList.get(position).getPhoto()).asBitmap().setCallback(new FutureCallback<Bitmap>() {
                @Override
                public void onCompleted(Exception e, Bitmap bitmap) {
                    if (photo.equals(viewHolder.imgEventPic.getTag())) {
                        viewHolder.imgEventPic.setImageBitmap(bitmap);
                    }
                }
            });

        // A new listener is set on every bind, so a recycled row drops the listener from its
        // earlier position.
        viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(c, EventDetailActivity.class);
                // The event is looked up at tap time from whatever eventArrayList holds then. Only
                // its id reaches EventDetailActivity, under the key "id".
                i.putExtra("id", eventArrayList.get(position).getId());
                c.startActivity(i);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Follows whichever list is currently shown, so the count drops after a narrowing search.
        return eventArrayList.size();
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on every call. Android's Filter runs performFiltering off the main
        // thread and publishResults on it, so tmp_List and eventArrayList are touched from both
        // threads.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults results = new FilterResults();
                // Each search starts from the activity's full list, so typing a second query does
                // not search within the first query's result.
                tmp_List = HomePageActivity.eventArrayList;
                // A null query returns the whole source list as the result.
                if (charSequence == null) {

                    results.values = tmp_List;
                    results.count = tmp_List.size();

                } else {
                    // With a null source the result values stay null, which publishResults treats
                    // as no change.
                    if (tmp_List != null) {
                        ArrayList<Event> filterList = new ArrayList<>();

                        for (int i = 0; i < tmp_List.size(); i++) {
                            Event event = tmp_List.get(i);
                            // Title, both times, date, address and price must each be non-null,
                            // because each one is upper-cased.
                            String title = event.getTitle().toUpperCase();
                            String stime = event.getStartTime().toUpperCase();
                            String etime = event.getEndTime().toUpperCase();
                            String date = event.getDate().toUpperCase();
                            String location = event.getAddress().toUpperCase();
                            String cost = event.getPrice().toUpperCase();


                            // Upper-casing both sides makes the match case-insensitive, so "hall"
                            // becomes "HALL" and matches an address "Main Hall". An empty query is
                            // contained in every string, so it keeps every event.
                            String searchText = charSequence.toString().toUpperCase();

                            // An event is kept if any one of the six fields contains the query,
                            // and kept events stay in source order.
                            if (title.contains(searchText) || date.contains(searchText) || etime.contains(searchText) || stime.contains(searchText) || location.contains(searchText) || cost.contains(searchText)) {
                                filterList.add(tmp_List.get(i));
                            }

                        }

                        results.count = filterList.size();
                        results.values = filterList;
                    }
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // Every result replaces the displayed list, so a search matching nothing shows no
                // rows. Only a null source leaves the current rows on screen.
                if (results != null && results.values != null) {
                    eventArrayList = (ArrayList<Event>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    /**
     * Finds each child view once per inflated row. Taps are handled by the listener that
     * onBindViewHolder sets on rowView.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        LinearLayout rowView;

        TextView txtEventTitle;
        TextView txtEventDate;
        TextView txtEventTime;
        TextView txtEventLocation;
        TextView txtEventCost;
        TextView txtQuota;
        TextView txtEventState;
        TextView txtDadeLine;
        ImageView imgEventPic;


        public ViewHolder(View itemView) {
            super(itemView);

            rowView = (LinearLayout) itemView.findViewById(R.id.rowView);

            txtEventTitle = (TextView) itemView.findViewById(R.id.txtEventTitle);
            txtEventDate = (TextView) itemView.findViewById(R.id.txtEventDate);
            txtEventTime = (TextView) itemView.findViewById(R.id.txtEventTime);
            txtEventLocation = (TextView) itemView.findViewById(R.id.txtEventLocation);
            txtEventCost = (TextView) itemView.findViewById(R.id.txtEventCost);
            txtQuota = (TextView) itemView.findViewById(R.id.txtQuota);
            txtEventState = (TextView) itemView.findViewById(R.id.txtEventState);
            txtDadeLine = (TextView) itemView.findViewById(R.id.txtDadeLine);
            imgEventPic = (ImageView) itemView.findViewById(R.id.imgEventPic);


        }

        @Override
        public void onClick(View v) {

        }
    }
}
