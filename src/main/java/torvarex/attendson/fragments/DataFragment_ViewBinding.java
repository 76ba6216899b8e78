/*
 * Looks up each view field of a DataFragment by its layout id and assigns it, then clears those
 * fields again on unbind. Every lookup happens in the constructor, so construction fails if any id
 * is missing from source or its view is not a TextView. unbind may be called only once; a second
 * call throws because target has already been cleared.
 */
package torvarex.attendson.fragments;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class DataFragment_ViewBinding<T extends DataFragment> implements Unbinder {
  protected T target;

  public DataFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the view is
    // absent or of another type.
    target.btnSubmit = finder.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    target.txtDeadline = finder.findRequiredViewAsType(source, R.id.txtDeadline, "field 'txtDeadline'", TextView.class);
    target.txtEventDate = finder.findRequiredViewAsType(source, R.id.txtEventDate, "field 'txtEventDate'", TextView.class);
    target.txtEventLocation = finder.findRequiredViewAsType(source, R.id.txtEventLocation, "field 'txtEventLocation'", TextView.class);
    target.txtEventState = finder.findRequiredViewAsType(source, R.id.txtEventState, "field 'txtEventState'", TextView.class);
    target.txtEventPhone = finder.findRequiredViewAsType(source, R.id.txtEventPhone, "field 'txtEventPhone'", TextView.class);
    target.txtPlanName = finder.findRequiredViewAsType(source, R.id.txtPlanName, "field 'txtPlanName'", TextView.class);
    target.txtPlanPrice = finder.findRequiredViewAsType(source, R.id.txtPlanPrice, "field 'txtPlanPrice'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSubmit = null;
    target.txtDeadline = null;
    target.txtEventDate = null;
    target.txtEventLocation = null;
    target.txtEventState = null;
    target.txtEventPhone = null;
    target.txtPlanName = null;
    target.txtPlanPrice = null;

    // Clearing target is what the null check at the top relies on to detect a repeated unbind.
    this.target = null;
  }
}
