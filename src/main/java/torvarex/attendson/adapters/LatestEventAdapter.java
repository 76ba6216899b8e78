package torvarex.attendson.adapters;

import android.content.Context;

import torvarex.attendson.activities.HomePageActivity;

import java.util.ArrayList;

/**
 * The events the home page loaded last, in the home page's rows.
 */
public class LatestEventAdapter extends ExibitionAdapter {

    public LatestEventAdapter(Context c) {
        super(c, HomePageActivity.eventArrayList != null ? HomePageActivity.eventArrayList : new ArrayList<>());
    }
}
