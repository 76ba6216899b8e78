/*
 * Feeds a navigation drawer list from a string array of labels and a matching icon array, and
 * opens a screen when a row is tapped. getView reuses row views through a tag-held ViewHolder,
 * sets the label and icon by position, and installs a click listener. That listener starts the
 * screen for the row's index and then closes the drawer. Positions must line up across the labels,
 * the icons and the switch, so all three have to stay in the same order.
 */
package torvarex.attendson.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import torvarex.attendson.R;
import torvarex.attendson.activities.AboutUsActivity;
import torvarex.attendson.activities.HasParticipatedEventListActivity;
import torvarex.attendson.activities.HomePageActivity;
import torvarex.attendson.activities.LatestEventActivity;
import torvarex.attendson.activities.MyProfileActivity;
import torvarex.attendson.activities.NotificationActivity;
import torvarex.attendson.activities.PaymentEventListActivity;

public class NavigationAdapter extends BaseAdapter {

    Context c;
    LayoutInflater inflater;
    /**
     * Loaded from resources in the constructor; its length sets the row count.
     */
    String[] nav_item;
    /**
     * Closed toward Gravity.END after every tap on a row.
     */
    DrawerLayout drawerLayout;

    public NavigationAdapter(Context c, DrawerLayout drawerLayout) {
        this.c = c;
        this.drawerLayout = drawerLayout;
        nav_item = c.getResources().getStringArray(R.array.nav_item);
        // Fetched once so that getView does not look up the inflater for each row.
        inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Seven icons indexed by row position, so nav_item must have at most seven entries or getView
     * reads past this array.
     */
    int[] nav_icon = {R.drawable.ic_home, R.drawable.ic_profile, R.drawable.ic_about_us, R.drawable.ic_has_participated, R.drawable.ic_payment, R.drawable.ic_notification, R.drawable.ic_latest_event};

    @Override
    public int getCount() {
        return nav_item.length;
    }

    @Override
    public Object getItem(int position) {
        // No item object is kept; only the position decides what a row shows and which screen it
        // opens.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {

        ViewHolder holder;
        // A null view means there is no row to reuse, so one is inflated and its child views are
        // cached in its tag. Otherwise the cached holder is read back from the tag.
        if (view == null) {
            holder = new ViewHolder();
            // Inflating with a null root gives the row no parent to resolve layout parameters
            // against.
            view = inflater.inflate(R.layout.nav_item_row_layout, null);
            holder.imgArrow = (ImageView) view.findViewById(R.id.imgArrow);
            holder.imgIcon = (ImageView) view.findViewById(R.id.imgIcon);
            holder.txtItem = (TextView) view.findViewById(R.id.txtItem);
            holder.rowView = (LinearLayout) view.findViewById(R.id.rowView);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.txtItem.setText(nav_item[i]);
        holder.imgIcon.setImageResource(nav_icon[i]);
        // Only the third row's icon is tinted, in the same color used for every arrow.
        if (i == 2) holder.imgIcon.setColorFilter(Color.parseColor("#404348"));
        holder.imgArrow.setColorFilter(Color.parseColor("#404348"));

        // A new listener is set on each getView call, so a reused row view opens the screen for
        // its current index.
        holder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Indices 0 to 6 open screens in the same order as the labels. Any other index
                // opens nothing. c must be an Activity for the cast below.
                // overridePendingTransition(0, 0) turns off the switch animation.
                switch (i) {
                    case 0:
                        Intent intent = new Intent(c, HomePageActivity.class);
                        c.startActivity(intent);
                        ((Activity) c).overridePendingTransition(0, 0);
                        break;

                    case 1:
                        Intent profile = new Intent(c, MyProfileActivity.class);
                        c.startActivity(profile);
                        ((Activity) c).overridePendingTransition(0, 0);
                        break;

                    case 2:
                        Intent about = new Intent(c, AboutUsActivity.class);
                        c.startActivity(about);
                        ((Activity) c).overridePendingTransition(0, 0);
                        break;

                    case 3:
                        Intent participated_event = new Intent(c, HasParticipatedEventListActivity.class);
                        c.startActivity(participated_event);
                        ((Activity) c).overridePendingTransition(0, 0);
                        break;

                    case 4:
                        Intent payment_event = new Intent(c, PaymentEventListActivity.class);
                        c.startActivity(payment_event);
                        ((Activity) c).overridePendingTransition(0, 0);
                        break;

                    case 5:
                        Intent noti_event = new Intent(c, NotificationActivity.class);
                        c.startActivity(noti_event);
                        ((Activity) c).overridePendingTransition(0, 0);
                        break;

                    case 6:
                        Intent latest_event = new Intent(c, LatestEventActivity.class);
                        c.startActivity(latest_event);
                        ((Activity) c).overridePendingTransition(0, 0);
                        break;
                }

                // Runs after the switch for every index, including an index that opens no screen.
                drawerLayout.closeDrawer(Gravity.END);
            }
        });

        return view;
    }

    /**
     * Holds the row's child views so they are found only once per inflated row.
     */
    class ViewHolder {
        ImageView imgIcon, imgArrow;
        TextView txtItem;
        LinearLayout rowView;
    }


}
