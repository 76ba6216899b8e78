/*
 * Pages through three tutorial images, with a next button that saves the first-time flag as false
 * in the "attendson" preferences, opens MainActivity and closes this screen. Whether that button
 * shows depends on the static counter pos, which counts created pages across all instances, and on
 * TutorialActivity.isNotifiedAdapter.
 */
package torvarex.attendson.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import torvarex.attendson.R;
import torvarex.attendson.activities.MainActivity;
import torvarex.attendson.activities.TutorialActivity;

/**
 * Class: TutorialAdapter
 * Description: This is the adapter class to show Tutorial list.
 */

public class TutorialAdapter extends PagerAdapter {

    int[] tutorial = {R.drawable.attendson_tutorial3_01, R.drawable.attendson_tutorial3_02, R.drawable.attendson_tutorial3_03};
    Context c;
    /**
     * Rises by one for each created page and is never reset here, so it is not the index of the
     * page being built.
     */
    public static int pos=0;
    public static boolean isnextShown=false;
    SharedPreferences isFirstTime;
    SharedPreferences.Editor iEditor;

    public TutorialAdapter(Context c) {
        this.c = c;
    }

    @Override
    public int getCount() {
        return tutorial.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Requires the row layout's root to be a FrameLayout, otherwise this cast throws.
        return view == ((FrameLayout) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page on
        // notifyDataSetChanged, which runs instantiateItem again and raises pos further.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((FrameLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(c).inflate(R.layout.single_tutorial_row, null);
        ImageView img_pager_item = (ImageView) itemView.findViewById(R.id.imgTutorial);
        ImageView imgNext = (ImageView) itemView.findViewById(R.id.imgNext);
        img_pager_item.setImageResource(tutorial[position]);
        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Context is cast to Activity when the button is tapped, so this adapter must
                // be built with an Activity.
                SharedPreferences.Editor editor = c.getSharedPreferences("attendson", Context.MODE_PRIVATE).edit();
                editor.putBoolean("first-time", false);
                editor.commit();
                ((Activity) c).startActivity(new Intent(c, MainActivity.class));
                ((Activity) c).finish();
            }
        });
        container.addView(itemView);
        // The first two created pages never show the button; later ones show it only while
        // TutorialActivity.isNotifiedAdapter is true, and then also set isnextShown.
        if (pos < 2) {
            imgNext.setVisibility(View.GONE);
        } else {
            if (!TutorialActivity.isNotifiedAdapter) {
                imgNext.setVisibility(View.GONE);
            } else {
                imgNext.setVisibility(View.VISIBLE);
                isnextShown = true;
            }
        }
        pos++;
        return itemView;
    }

    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}
