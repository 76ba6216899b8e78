/*
 * Lets ButterKnife bind an InterestedEventActivity by creating an
 * InterestedEventActivity_ViewBinding for the given target and view source, returned as its
 * Unbinder.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InterestedEventActivity_ViewBinder implements ViewBinder<InterestedEventActivity> {
  @Override
  public Unbinder bind(Finder finder, InterestedEventActivity target, Object source) {
    return new InterestedEventActivity_ViewBinding<>(target, finder, source);
  }
}
