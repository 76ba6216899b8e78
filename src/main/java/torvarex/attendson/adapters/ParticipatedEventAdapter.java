/*
 * Lists the events the user has participated in, one row per Participated entry. Each bind fills
 * the row from that entry's event: title, registration dates, time range, address, price,
 * applicants against quota, deadline and status. The photo is fetched asynchronously with Ion and
 * is kept only if the row still belongs to that photo. A tap opens SelectEventDateActivity with
 * "from" set to "part" and the event id. The list is held by reference, so the owner's changes
 * show once the adapter is notified.
 */
package torvarex.attendson.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

import torvarex.attendson.R;
import torvarex.attendson.activities.SelectEventDateActivity;
import torvarex.attendson.apiCallBacks.Participated;
import torvarex.attendson.utilities.Functions;

import java.util.ArrayList;

public class ParticipatedEventAdapter extends RecyclerView.Adapter {

    Context c;
    ArrayList<Participated> participatedEventArrayList;
    /**
     * Refers to the same list object as participatedEventArrayList, not a copy, so a change
     * through either field is seen by both.
     */
    ArrayList<Participated> tmp_List;

    public ParticipatedEventAdapter(Context c, ArrayList<Participated> participatedEventArrayList) {
        this.c = c;
        this.participatedEventArrayList = participatedEventArrayList;
        tmp_List = participatedEventArrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false applies the row's XML layout params
        // without adding the view; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.participated_event_row_lauout, parent, false);
        return new ParticipatedEventAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;

        // Every line below calls getEvent() on the entry, so each entry must carry a non-null
        // event.
        itemHolder.txtEventTitle.setText(participatedEventArrayList.get(position).getEvent().getTitle());

        // Joins the registration start date with the total day count. For example, a start value S
        // and 3 days give S followed by "(共3日)".
        itemHolder.txtEventDate.setText(participatedEventArrayList.get(position).getEvent().getRegistrationStartDate() + "(共" + participatedEventArrayList.get(position).getEvent().getTotalEventDays() + "日)");
        // Both times go through Functions.removeSS and are joined with "-".
        itemHolder.txtEventTime.setText(Functions.removeSS(participatedEventArrayList.get(position).getEvent().getStartTime()) + "-" + Functions.removeSS(participatedEventArrayList.get(position).getEvent().getEndTime()));
        itemHolder.txtEventLocation.setText(participatedEventArrayList.get(position).getEvent().getAddress());
        itemHolder.txtEventCost.setText(participatedEventArrayList.get(position).getEvent().getPrice());
        // Applicants and quota are joined with "/" and the suffix "人", so 12 and 30 give "12/30人".
        itemHolder.txtQuota.setText(participatedEventArrayList.get(position).getEvent().getTotalApplicants() + "/" + participatedEventArrayList.get(position).getEvent().getQuota() + "人");
        itemHolder.txtDadeLine.setText("截止日期：" + participatedEventArrayList.get(position).getEvent().getRegistrationEndDate());

        // The status text and its look are set by Functions.setStatus on the state label.
        Functions.setStatus(c, participatedEventArrayList.get(position).getEvent().getStatus(), itemHolder.txtEventState);

        // getPhoto() must not be null, since equalsIgnoreCase is called on it. The row's earlier
        // picture is cleared; a load is shown only if the row still shows that photo.
        final String photo = participatedEventArrayList.get(position).getEvent().getPhoto();
        itemHolder.imgEventPic.setImageDrawable(null);
        // The tag is set before the load starts. A holder rebound to another event gets a new tag,
        // so a late callback from this bind fails the check and is dropped.
        itemHolder.imgEventPic.setTag(photo);
        if (!participatedEventArrayList.get(position).getEvent().getPhoto().equalsIgnoreCase("")) {
            Ion.with(c).load(participatedEventArrayList.get(position).getEvent().getPhoto()).asBitmap().setCallback(new FutureCallback<Bitmap>() {
                @Override
                public void onCompleted(Exception e, Bitmap result) {
                    if (photo.equals(itemHolder.imgEventPic.getTag())) {
                        itemHolder.imgEventPic.setImageBitmap(result);
                    }
                }
            });
        }
        itemHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(c, SelectEventDateActivity.class);
                i.putExtra("from", "part");
                // The id is read from the list at click time. The list must still hold an entry at
                // the captured position.
                i.putExtra("eventid", participatedEventArrayList.get(position).getEvent().getId());
                c.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        return participatedEventArrayList.size();
    }

    /**
     * Each view is found once per inflated row and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout rowView;
        TextView txtEventTitle;
        TextView txtEventDate;
        TextView txtEventTime;
        TextView txtEventLocation;
        TextView txtEventCost;
        TextView txtEventState;
        TextView txtQuota;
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
            txtEventState = (TextView) itemView.findViewById(R.id.txtEventState);
            txtQuota = (TextView) itemView.findViewById(R.id.txtQuota);
            txtDadeLine = (TextView) itemView.findViewById(R.id.txtDadeLine);
            imgEventPic = (ImageView) itemView.findViewById(R.id.imgEventPic);
        }


        @Override
        public void onClick(View view) {

        }
    }
}
