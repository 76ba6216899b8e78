/*
 * Keeps announcements in insertion order and shows each one in a row with a fixed icon and title,
 * its message and its timestamp. The message is bold until the notification is read. Tapping a row
 * sends readANotification with the stored access token. On HTTP 200 the item's read flag is set
 * locally and the list is redrawn, so the bold goes away without reloading. Failures are ignored
 * and the row stays unread.
 */
package torvarex.attendson.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import torvarex.attendson.R;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.Notification;
import torvarex.attendson.apiCallBacks.ReadANotificationCallBack;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the announcements; an unread one is bold, and tapping it marks it read.
 */
public class AttendSonNotiAdapter extends RecyclerView.Adapter {
    /**
     * Filled only through addItem, one entry per server item; duplicates are kept as given.
     */
    ArrayList<Notification> notificationArrayList = new ArrayList<>();
    Context c;

    public AttendSonNotiAdapter(Context c) {
        this.c = c;
    }

    public void addItem(Notification notification) {
        notificationArrayList.add(notification);
        // Redraws the whole list after each single add, so a page of ten items causes ten
        // refreshes.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification_item_row_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Final so the click listener and its network callback still refer to this item after the
        // holder is rebound to another position.
        final Notification notification = notificationArrayList.get(position);
        viewHolder.imgIcon.setImageResource(R.drawable.noti_icon_2);
        viewHolder.txtTitle.setText("公告");
        viewHolder.txtDesc.setText(notification.getMessage());
        viewHolder.txtTime.setText(notification.getTimestamp());
        // Boolean.TRUE.equals treats a null read flag as unread, so the text is bold unless the
        // flag is true. Passing null as the typeface changes only the style.
        viewHolder.txtDesc.setTypeface(null, Boolean.TRUE.equals(notification.getIsRead()) ? Typeface.NORMAL : Typeface.BOLD);
        viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                API api = App.retrofit.create(API.class);
                api.readANotification(Functions.getAccessToken(c), String.valueOf(notification.getId()))
                        .enqueue(new Callback<ReadANotificationCallBack>() {
                            @Override
                            public void onResponse(Call<ReadANotificationCallBack> call, Response<ReadANotificationCallBack> response) {
                                // Only the HTTP status is checked here, not the body's meta code.
                                if (response.code() == 200) {
                                    notification.setIsRead(true);
                                    // Rebinding every row picks up the new read flag through the
                                    // typeface line in onBindViewHolder.
                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onFailure(Call<ReadANotificationCallBack> call, Throwable t) {
                            }
                        });
            }
        });
    }

    @Override
    public int getItemCount() {
        return notificationArrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rowView;
        ImageView imgIcon;
        TextView txtTitle, txtDesc, txtTime;

        ViewHolder(View itemView) {
            super(itemView);
            rowView = (RelativeLayout) itemView.findViewById(R.id.rowView);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtDesc = (TextView) itemView.findViewById(R.id.txtDesc);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
        }
    }
}
