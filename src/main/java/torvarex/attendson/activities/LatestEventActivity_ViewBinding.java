/*
 * Looks up the activity's header, menu icon and list views by ID and stores them in its fields,
 * then attaches a debounced click listener to the back image that calls goBack. unbind reverses
 * all of this and works once, because it clears the target reference at the end.
 */
package torvarex.attendson.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class LatestEventActivity_ViewBinding<T extends LatestEventActivity> implements Unbinder {
  protected T target;

  private View imgBackView;

  public LatestEventActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.imgMenu = finder.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.lvLatestEventList = finder.findRequiredViewAsType(source, R.id.lvLatestEventList, "field 'lvLatestEventList'", RecyclerView.class);
    // findRequiredView throws if the layout has no such ID, and the description string names what
    // needed it in that error.
    view = finder.findRequiredView(source, R.id.imgBack, "method 'goBack'");
    // Kept only so unbind can remove the listener; the back image is not stored on the activity
    // because goBack binds a method, not a field.
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goBack();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHeader = null;
    target.imgMenu = null;
    target.lvLatestEventList = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
