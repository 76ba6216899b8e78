/*
 * Creates the PaymentEventListActivity_ViewBinding for a target and source, returning it as the
 * Unbinder the caller keeps to release the views later.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentEventListActivity_ViewBinder implements ViewBinder<PaymentEventListActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentEventListActivity target, Object source) {
    return new PaymentEventListActivity_ViewBinding<>(target, finder, source);
  }
}
