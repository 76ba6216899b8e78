/*
 * Reuses the paged notification list with the "announcement" type, its own header and
 * AttendSonNotiAdapter. addItem casts the adapter that createAdapter made, so these two overrides
 * must stay paired.
 */
package torvarex.attendson.activities;

import android.support.v7.widget.RecyclerView;

import torvarex.attendson.adapters.AttendSonNotiAdapter;
import torvarex.attendson.apiCallBacks.Notification;

/**
 * The announcements, listed page by page like the other notification lists.
 */
public class AttendSonNotiActivity extends AppliedEventActivity {

    @Override
    protected String getHeader() {
        return "AttendSon 公告";
    }

    @Override
    protected String getType() {
        return "announcement";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new AttendSonNotiAdapter(this);
    }

    @Override
    protected void addItem(Notification notification) {
        ((AttendSonNotiAdapter) adapter).addItem(notification);
    }
}
