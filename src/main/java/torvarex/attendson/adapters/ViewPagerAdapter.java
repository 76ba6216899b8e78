/*
 * Keeps fragments and their titles in two parallel lists filled by addFragment. getItem and
 * getPageTitle read the same index, so both lists stay the same length as long as only addFragment
 * changes them.
 */
package torvarex.attendson.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of fragments with their tab titles, in the order they are added.
 */
public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList = new ArrayList<>();
    private final List<String> titleList = new ArrayList<>();
    Context c;

    public ViewPagerAdapter(Context c, FragmentManager manager) {
        super(manager);
        this.c = c;
    }

    /**
     * Does not call notifyDataSetChanged, so a pager that already shows this adapter is not told
     * about a page added later.
     */
    public void addFragment(Fragment fragment, String title) {
        fragmentList.add(fragment);
        titleList.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position outside the list throws IndexOutOfBoundsException.
        return titleList.get(position);
    }
}
