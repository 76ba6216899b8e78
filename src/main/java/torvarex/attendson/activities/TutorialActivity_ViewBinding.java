/*
 * ButterKnife binding that assigns TutorialActivity's viewPager and indicator from the layout and
 * clears them on unbind. Both views are required, so a missing one throws while binding.
 */
package torvarex.attendson.activities;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import me.relex.circleindicator.CircleIndicator;

import torvarex.attendson.R;

/**
 * Binds the tutorial's pager and its circle indicator.
 */
public class TutorialActivity_ViewBinding<T extends TutorialActivity> implements Unbinder {
  protected T target;

  public TutorialActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.indicator = finder.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.indicator = null;

    this.target = null;
  }
}
