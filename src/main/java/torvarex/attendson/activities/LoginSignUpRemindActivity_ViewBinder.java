/*
 * Creates the LoginSignUpRemindActivity_ViewBinding that fills this screen's fields and click
 * handlers; the returned Unbinder undoes them later.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginSignUpRemindActivity_ViewBinder implements ViewBinder<LoginSignUpRemindActivity> {
  @Override public Unbinder bind(Finder finder, LoginSignUpRemindActivity target, Object source) {
    return new LoginSignUpRemindActivity_ViewBinding<>(target, finder, source);
  }
}
