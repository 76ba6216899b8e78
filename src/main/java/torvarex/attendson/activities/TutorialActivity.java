package torvarex.attendson.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import me.relex.circleindicator.CircleIndicator;

import torvarex.attendson.R;
import torvarex.attendson.adapters.TutorialAdapter;

/**
 * First-launch tutorial: TutorialAdapter's pages with a circle indicator. Reaching the last page
 * rebuilds the pages with their next button shown; it marks the tutorial seen and opens
 * MainActivity.
 */
public class TutorialActivity extends AppCompatActivity {

    /**
     * Set once the last page has been reached; TutorialAdapter shows the next button from then on.
     */
    public static boolean isNotifiedAdapter = false;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;

    TutorialAdapter tutorialAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        ButterKnife.bind(this);
        isNotifiedAdapter = false;
        TutorialAdapter.pos = 0;
        tutorialAdapter = new TutorialAdapter(this);
        viewPager.setAdapter(tutorialAdapter);
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == tutorialAdapter.getCount() - 1 && !isNotifiedAdapter) {
                    isNotifiedAdapter = true;
                    tutorialAdapter.notifyDataSetChanged();
                }
            }
        });
    }
}
