/*
 * Shows a fixed list of three notification categories and previews the newest notification of
 * each. Every bind picks the row's icon, title and request type from its position, then starts a
 * GetLatestNotificationTask. That task runs the API call off the main thread and writes the first
 * notification's message and timestamp into the same holder. A tap on a row opens the activity for
 * that category. Every task uses the one access token read when the adapter is built.
 */
package torvarex.attendson.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import torvarex.attendson.R;
import torvarex.attendson.activities.AppliedEventActivity;
import torvarex.attendson.activities.AttendSonNotiActivity;
import torvarex.attendson.activities.InterestedEventActivity;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.MyNotificationCallBack;
import torvarex.attendson.apiCallBacks.Notification;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Functions;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Call;

public class NotificationAdapter extends RecyclerView.Adapter {

    Context c;
    /**
     * Read once in the constructor. A token stored later is not seen until a new adapter is
     * created.
     */
    String Access_Token = "";

    public NotificationAdapter(Context c) {
        this.c = c;
        this.Access_Token = Functions.getAccessToken(c);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(c).inflate(R.layout.notification_item_row_layout, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // Stays empty only for a position outside 0 to 2, which getItemCount never produces.
        String type = "";
        final ViewHolder itemHolder = (ViewHolder) holder;

        // Clears text left from an earlier bind, so the row is blank until this bind's task
        // delivers.
        itemHolder.txtTime.setText("");
        itemHolder.txtDesc.setText("");
        // These three cases must stay in step with the click switch below and with the count of 3
        // in getItemCount. Each position maps to one request type, for example position 2 sends
        // "interested".
        switch (position) {
            case 0:
                itemHolder.imgIcon.setImageDrawable(c.getResources().getDrawable(R.drawable.noti_icon_2));
                type = "announcement";
                break;
            case 1:
                itemHolder.imgIcon.setImageDrawable(c.getResources().getDrawable(R.drawable.noti_icon_3));
                itemHolder.txtTitle.setText("已參加的活動狀態");
                type = "participated";
                break;
            case 2:
                itemHolder.imgIcon.setImageDrawable(c.getResources().getDrawable(R.drawable.noti_icon_4));
                itemHolder.txtTitle.setText("有興趣的活動狀態");
                type = "interested";
                break;
        }


        // A new task is started on every bind, so scrolling a row back into view fetches again.
        new GetLatestNotificationTask(type, itemHolder).execute();
        itemHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured when the row was bound, not the holder's current one.
                switch (position) {
                    case 0:
                        Intent attend = new Intent(c, AttendSonNotiActivity.class);
                        c.startActivity(attend);
                        break;
                    case 1:
                        Intent applied = new Intent(c, AppliedEventActivity.class);
                        c.startActivity(applied);
                        break;
                    case 2:
                        Intent interested = new Intent(c, InterestedEventActivity.class);
                        c.startActivity(interested);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Fixed at three, one row per case in the switches above.
        return 3;
    }

    // Loads the newest notification of the given type to preview it in the row.
    private class GetLatestNotificationTask extends AsyncTask<String, Void, ArrayList<Notification>> {

        /**
         * The row this task writes into. onPostExecute runs on the main thread, so it can set the
         * text views directly.
         */
        private ViewHolder viewHolder;
        /**
         * Sent to the API unchanged as the notification type.
         */
        private String type = "";

        public GetLatestNotificationTask(String type, ViewHolder viewHolder) {
            this.type = type;
            this.viewHolder = viewHolder;
        }

        @Override
        protected ArrayList<Notification> doInBackground(String... param) {
            try {
                API api = App.retrofit.create(API.class);
                // execute() runs the call synchronously, which is allowed here because
                // doInBackground is already off the main thread.
                Call<MyNotificationCallBack> getMyNotificationCallBack = api.myNotificationList(Access_Token, type, 1, 1);
                MyNotificationCallBack myNotificationCallBack = getMyNotificationCallBack.execute().body();

                // An error answer has no body. It, like an IOException, returns null, which makes
                // onPostExecute leave the row blank.
                if (myNotificationCallBack == null) {
                    return null;
                }
                // The cast needs the returned list to be an ArrayList at runtime, or a
                // ClassCastException is thrown.
                return (ArrayList<Notification>) myNotificationCallBack.getMyNotificationData().getNotifications();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void onProgressUpdate(Integer... progress) {

        }

        @Override
        protected void onPostExecute(ArrayList<Notification> result) {
            if (result == null) {
                return;
            }
            Log.d("OnPostExecute", "Count: " + result.size());
            // An empty list leaves the row cleared. Only the first element is shown.
            if (result.size() > 0) {
                viewHolder.txtDesc.setText(result.get(0).getMessage());
                viewHolder.txtTime.setText(result.get(0).getTimestamp());
            }
        }
    }


    /**
     * Looks up the row's views once, when the row is inflated, so binds don't search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgIcon;
        TextView txtTime;
        TextView txtTitle;
        TextView txtDesc;
        RelativeLayout rowView;

        public ViewHolder(View itemView) {
            super(itemView);
            rowView = (RelativeLayout) itemView.findViewById(R.id.rowView);
            imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
            txtTime = (TextView) itemView.findViewById(R.id.txtTime);
            txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);
            txtDesc = (TextView) itemView.findViewById(R.id.txtDesc);
        }
    }
}
