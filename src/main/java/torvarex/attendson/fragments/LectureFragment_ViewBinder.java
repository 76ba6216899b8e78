/*
 * Lets ButterKnife bind a LectureFragment by creating a LectureFragment_ViewBinding and returning
 * it as the Unbinder.
 */
package torvarex.attendson.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LectureFragment_ViewBinder implements ViewBinder<LectureFragment> {
  @Override public Unbinder bind(Finder finder, LectureFragment target, Object source) {
    return new LectureFragment_ViewBinding<>(target, finder, source);
  }
}
