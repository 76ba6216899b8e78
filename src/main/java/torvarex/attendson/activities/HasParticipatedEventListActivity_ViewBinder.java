/*
 * Factory that ButterKnife calls to create the bindings for HasParticipatedEventListActivity,
 * returning a new HasParticipatedEventListActivity_ViewBinding.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HasParticipatedEventListActivity_ViewBinder implements ViewBinder<HasParticipatedEventListActivity> {
  @Override public Unbinder bind(Finder finder, HasParticipatedEventListActivity target,
      Object source) {
    return new HasParticipatedEventListActivity_ViewBinding<>(target, finder, source);
  }
}
