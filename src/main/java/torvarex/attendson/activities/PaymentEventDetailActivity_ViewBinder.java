/*
 * Returns a new PaymentEventDetailActivity_ViewBinding for the target, finder and source, handed
 * back as the Unbinder that releases the bindings.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentEventDetailActivity_ViewBinder implements ViewBinder<PaymentEventDetailActivity> {
  @Override public Unbinder bind(Finder finder, PaymentEventDetailActivity target, Object source) {
    return new PaymentEventDetailActivity_ViewBinding<>(target, finder, source);
  }
}
