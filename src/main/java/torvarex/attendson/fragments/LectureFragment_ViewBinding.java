/*
 * ButterKnife binding for LectureFragment. The constructor looks up the materials RecyclerView and
 * stores it in the fragment's field, and unbind clears that field and drops the target.
 */
package torvarex.attendson.fragments;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import torvarex.attendson.R;

/**
 * Binds the materials list of LectureFragment.
 */
public class LectureFragment_ViewBinding<T extends LectureFragment> implements Unbinder {
  protected T target;

  public LectureFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or is not a RecyclerView, so the field
    // is never left silently null.
    target.lvMetrialList = finder.findRequiredViewAsType(source, R.id.lvMetrialList, "field 'lvMetrialList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMetrialList = null;

    this.target = null;
  }
}
