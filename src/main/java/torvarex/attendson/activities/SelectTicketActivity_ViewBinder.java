/*
 * Hands back a SelectTicketActivity_ViewBinding that wires the activity's views and click handlers
 * for ButterKnife.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectTicketActivity_ViewBinder implements ViewBinder<SelectTicketActivity> {
  @Override public Unbinder bind(Finder finder, SelectTicketActivity target, Object source) {
    return new SelectTicketActivity_ViewBinding<>(target, finder, source);
  }
}
