/*
 * Assigns every view field of a HomePageFragment from the inflated layout and routes taps on
 * btnSubmit to goForTicket; unbind undoes both. All lookups happen in the constructor, so a
 * missing id or a view of the wrong type fails before the fragment's own setup code runs. The
 * button's View is kept separately in btnSubmitView so unbind can still remove its listener after
 * the target's fields are cleared.
 */
package torvarex.attendson.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class HomePageFragment_ViewBinding<T extends HomePageFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View btnSubmitView;

  public HomePageFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.threeDots = finder.findRequiredViewAsType(source, R.id.threeDots, "field 'threeDots'", ImageView.class);
    View view;
    // Looked up as a plain View so one reference serves both the typed field and the listener. The
    // description names both, for the error message if the view is missing.
    view = finder.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'goForTicket'");
    target.btnSubmit = finder.castView(view, R.id.btnSubmit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's debouncing listener ignores clicks that follow too closely after one it has
    // just handled, so a quick double tap runs goForTicket once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener holds the fragment directly, which is why unbind removes it from the
        // button.
        target.goForTicket();
      }
    });
    target.layExhi = finder.findRequiredViewAsType(source, R.id.layExhi, "field 'layExhi'", LinearLayout.class);
    target.layPart = finder.findRequiredViewAsType(source, R.id.layPart, "field 'layPart'", LinearLayout.class);
    target.txtDeadline = finder.findRequiredViewAsType(source, R.id.txtDeadline, "field 'txtDeadline'", TextView.class);
    target.txtEventDate = finder.findRequiredViewAsType(source, R.id.txtEventDate, "field 'txtEventDate'", TextView.class);
    target.txtEventLocation = finder.findRequiredViewAsType(source, R.id.txtEventLocation, "field 'txtEventLocation'", TextView.class);
    target.txtQuota = finder.findRequiredViewAsType(source, R.id.txtQuota, "field 'txtQuota'", TextView.class);
    target.txtEventState = finder.findRequiredViewAsType(source, R.id.txtEventState, "field 'txtEventState'", TextView.class);
    target.txtEventPhone = finder.findRequiredViewAsType(source, R.id.txtEventPhone, "field 'txtEventPhone'", TextView.class);
    target.txtPlan1 = finder.findRequiredViewAsType(source, R.id.txtPlan1, "field 'txtPlan1'", TextView.class);
    target.txtPlan2 = finder.findRequiredViewAsType(source, R.id.txtPlan2, "field 'txtPlan2'", TextView.class);
    target.txtPlan3 = finder.findRequiredViewAsType(source, R.id.txtPlan3, "field 'txtPlan3'", TextView.class);
    target.txtPlanName1 = finder.findRequiredViewAsType(source, R.id.txtPlanName1, "field 'txtPlanName1'", TextView.class);
    target.txtPlanName2 = finder.findRequiredViewAsType(source, R.id.txtPlanName2, "field 'txtPlanName2'", TextView.class);
    target.txtPlanName3 = finder.findRequiredViewAsType(source, R.id.txtPlanName3, "field 'txtPlanName3'", TextView.class);
    target.pager_indicator = finder.findRequiredViewAsType(source, R.id.viewPagerCountDots, "field 'pager_indicator'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.threeDots = null;
    target.btnSubmit = null;
    target.layExhi = null;
    target.layPart = null;
    target.txtDeadline = null;
    target.txtEventDate = null;
    target.txtEventLocation = null;
    target.txtQuota = null;
    target.txtEventState = null;
    target.txtEventPhone = null;
    target.txtPlan1 = null;
    target.txtPlan2 = null;
    target.txtPlan3 = null;
    target.txtPlanName1 = null;
    target.txtPlanName2 = null;
    target.txtPlanName3 = null;
    target.pager_indicator = null;

    // Removing the listener drops the button's hold on the fragment through the anonymous class.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;

    this.target = null;
  }
}
