/*
 * Creates the view binding for a ParticipatedEventDetailActivity, whose constructor does every
 * view lookup and click wiring and whose unbind undoes them.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ParticipatedEventDetailActivity_ViewBinder implements ViewBinder<ParticipatedEventDetailActivity> {
  @Override public Unbinder bind(Finder finder, ParticipatedEventDetailActivity target, Object source) {
    return new ParticipatedEventDetailActivity_ViewBinding<>(target, finder, source);
  }
}
