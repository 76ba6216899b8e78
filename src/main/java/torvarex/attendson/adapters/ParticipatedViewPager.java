package torvarex.attendson.adapters;

import android.content.Context;
import android.support.v4.app.FragmentManager;

/**
 * The tabs of a participated event day: the same paging of fragments as ViewPagerAdapter.
 */
public class ParticipatedViewPager extends ViewPagerAdapter {

    public ParticipatedViewPager(Context c, FragmentManager manager) {
        super(c, manager);
    }
}
