/*
 * Lets ButterKnife bind an EventDetailActivity: each bind call creates a new
 * EventDetailActivity_ViewBinding for that target and source.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EventDetailActivity_ViewBinder implements ViewBinder<EventDetailActivity> {
  @Override public Unbinder bind(Finder finder, EventDetailActivity target, Object source) {
    return new EventDetailActivity_ViewBinding<>(target, finder, source);
  }
}
