/*
 * Creates the PaymentStatusActivity_ViewBinding for a target and source and returns it as the
 * Unbinder used later to release the views.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentStatusActivity_ViewBinder implements ViewBinder<PaymentStatusActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentStatusActivity target, Object source) {
    return new PaymentStatusActivity_ViewBinding<>(target, finder, source);
  }
}
