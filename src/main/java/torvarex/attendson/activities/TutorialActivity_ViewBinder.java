/*
 * Hands ButterKnife a TutorialActivity_ViewBinding that binds the given TutorialActivity to views
 * found from the source.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TutorialActivity_ViewBinder implements ViewBinder<TutorialActivity> {
  @Override public Unbinder bind(Finder finder, TutorialActivity target, Object source) {
    return new TutorialActivity_ViewBinding<>(target, finder, source);
  }
}
