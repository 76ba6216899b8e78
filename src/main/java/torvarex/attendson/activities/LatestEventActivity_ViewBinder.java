/*
 * Hands ButterKnife a LatestEventActivity_ViewBinding for the given activity; the returned
 * Unbinder is what later clears the fields and click listener that binding sets.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestEventActivity_ViewBinder implements ViewBinder<LatestEventActivity> {
  @Override public Unbinder bind(Finder finder, LatestEventActivity target, Object source) {
    return new LatestEventActivity_ViewBinding<>(target, finder, source);
  }
}
