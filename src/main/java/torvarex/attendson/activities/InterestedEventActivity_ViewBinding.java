/*
 * Binds an InterestedEventActivity to its layout through ButterKnife. The constructor fills the
 * header, menu icon and list fields and makes imgBack call goBack. unbind clears those fields,
 * removes the back listener and drops the target, so a second call throws IllegalStateException.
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

public class InterestedEventActivity_ViewBinding<T extends InterestedEventActivity>
    implements Unbinder {
  protected T target;

  /**
   * imgBack is a click target only, with no activity field, so this reference is kept for unbind
   * to detach its listener.
   */
  private View imgBackView;

  public InterestedEventActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.txtHeader = finder.findRequiredViewAsType(source, R.id.txtHeader, "field 'txtHeader'", TextView.class);
    target.imgMenu = finder.findRequiredViewAsType(source, R.id.imgMenu, "field 'imgMenu'", ImageView.class);
    target.lvInterestedEventList = finder.findRequiredViewAsType(source, R.id.lvInterestedEventList, "field 'lvInterestedEventList'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.imgBack, "method 'goBack'");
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
    // A null target means the bindings were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtHeader = null;
    target.imgMenu = null;
    target.lvInterestedEventList = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;

    this.target = null;
  }
}
