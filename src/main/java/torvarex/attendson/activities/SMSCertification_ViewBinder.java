/*
 * Factory that ButterKnife uses for SMSCertification. bind only constructs an
 * SMSCertification_ViewBinding, which does the lookups and wiring.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SMSCertification_ViewBinder implements ViewBinder<SMSCertification> {
  @Override public Unbinder bind(Finder finder, SMSCertification target, Object source) {
    return new SMSCertification_ViewBinding<>(target, finder, source);
  }
}
