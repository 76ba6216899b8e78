/*
 * Shows notifications, each tied to an event, as rows in a RecyclerView. Callers push
 * notifications one at a time through addItem, which grows an in-memory list and asks the view to
 * redraw. getItemCount and onBindViewHolder both read that same list, so the row count and the
 * bound data match. Each bound row fills its text from the notification and its nested event, then
 * starts an Ion fetch of the event photo. Rows get no click handling.
 */
package torvarex.attendson.adapters;

import android.content.Context;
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
import torvarex.attendson.apiCallBacks.Notification;
import torvarex.attendson.utilities.Functions;

import java.util.ArrayList;

public class AppliedEventAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty and only grows; a notification's index in this list is its row position on
     * screen.
     */
    ArrayList<Notification> notificationArrayList = new ArrayList<>();
    /**
     * Used while binding, both for Ion image loads and for Functions.setStatus.
     */
    Context c;

    public AppliedEventAdapter(Context c) {
        this.c = c;
    }

    /**
     * Appends in arrival order, so the newest notification becomes the last row, and adding the
     * same object twice shows it twice. notifyDataSetChanged redraws every row, not only the new
     * one.
     */
    public void addItem(Notification notification) {
        notificationArrayList.add(notification);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row's layout parameters resolve
        // against the RecyclerView while leaving the actual attach to the RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.applied_event_row_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates this class's ViewHolder.
        final ViewHolder viewHolder = (ViewHolder) holder;

        // Each line below reads the notification at this position, and every event line also needs
        // getEvent() to be non-null.
        viewHolder.txtEventStatusMsg.setText(notificationArrayList.get(position).getMessage());
        viewHolder.txtTime.setText(notificationArrayList.get(position).getTimestamp());
        viewHolder.txtEventTitle.setText(notificationArrayList.get(position).getEvent().getTitle());
        // The date shown is the registration start date followed by the day count, so a start date
        // D with 3 days reads "D(共3日)".
        viewHolder.txtEventDate.setText(notificationArrayList.get(position).getEvent().getRegistrationStartDate() + "(共" + notificationArrayList.get(position).getEvent().getTotalEventDays() + "日)");//date + (days)
        // Both times pass through Functions.removeSS before being joined with a hyphen.
        viewHolder.txtEventTime.setText(Functions.removeSS(notificationArrayList.get(position).getEvent().getStartTime()) + "-" + Functions.removeSS(notificationArrayList.get(position).getEvent().getEndTime()));//start_time - end_time

        viewHolder.txtEventLocation.setText(notificationArrayList.get(position).getEvent().getAddress());//address
        viewHolder.txtEventCost.setText(notificationArrayList.get(position).getEvent().getPrice());//event_price
        // The registration end date is shown after a fixed label.
        viewHolder.txtDadeLine.setText("截止日期：" + notificationArrayList.get(position).getEvent().getRegistrationEndDate());//deadline

        // How the state label looks is decided by Functions.setStatus from the event's status
        // value.
        Functions.setStatus(c, notificationArrayList.get(position).getEvent().getStatus(), viewHolder.txtEventState);

        // The row's earlier picture is cleared, and a load is fetched only when the URL is
        // non-empty; it is shown only if the row still shows that photo when it arrives.
        // getPhoto() must not be null, because equalsIgnoreCase is called on it.
        final String photo = notificationArrayList.get(position).getEvent().getPhoto();
        viewHolder.imgEventPic.setImageDrawable(null);
        viewHolder.imgEventPic.setTag(photo);
        if (!notificationArrayList.get(position).getEvent().getPhoto().equalsIgnoreCase(""))
            Ion.with(c).load(notificationArrayList.get(position).getEvent().getPhoto()).asBitmap().setCallback(new FutureCallback<Bitmap>() {
                @Override
                public void onCompleted(Exception e, Bitmap bitmap) {
                    if (photo.equals(viewHolder.imgEventPic.getTag())) {
                        viewHolder.imgEventPic.setImageBitmap(bitmap);
                    }
                }
            });

    }

    @Override
    public int getItemCount() {
        // Follows the list that addItem grows, so the count changes only through addItem.
        return notificationArrayList.size();
    }

    /**
     * Finds each child view once per inflated row, so rebinding a recycled row only sets values on
     * cached views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        LinearLayout rowView;

        TextView txtEventStatusMsg;
        TextView txtEventState;
        TextView txtTime;
        TextView txtEventTitle;
        TextView txtEventDate;
        TextView txtEventTime;
        TextView txtEventLocation;
        TextView txtEventCost;
        TextView txtDadeLine;
        ImageView imgEventPic;


        public ViewHolder(View itemView) {
            super(itemView);

            rowView = (LinearLayout) itemView.findViewById(R.id.rowView);

            txtEventStatusMsg = (TextView) itemView.findViewById(R.id.txtEventStatusMsg);
            txtEventState = (TextView) itemView.findViewById(R.id.txtEventState);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            txtEventTitle = (TextView) itemView.findViewById(R.id.txtEventTitle);
            txtEventDate = (TextView) itemView.findViewById(R.id.txtEventDate);
            txtEventTime = (TextView) itemView.findViewById(R.id.txtEventTime);
            txtEventLocation = (TextView) itemView.findViewById(R.id.txtEventLocation);
            txtEventCost = (TextView) itemView.findViewById(R.id.txtEventCost);
            txtDadeLine = (TextView) itemView.findViewById(R.id.txtDadeLine);
            imgEventPic = (ImageView) itemView.findViewById(R.id.imgEventPic);

        }


    }
}
