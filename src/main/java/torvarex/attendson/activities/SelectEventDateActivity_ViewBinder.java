/*
 * ButterKnife factory for SelectEventDateActivity. bind only constructs a
 * SelectEventDateActivity_ViewBinding, which performs all the lookups and listener wiring.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectEventDateActivity_ViewBinder implements ViewBinder<SelectEventDateActivity> {
  @Override public Unbinder bind(Finder finder, SelectEventDateActivity target, Object source) {
    return new SelectEventDateActivity_ViewBinding<>(target, finder, source);
  }
}
