/*
 * Factory that ButterKnife calls to create the bindings for FirstFBLoginActivity, returning a new
 * FirstFBLoginActivity_ViewBinding.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FirstFBLoginActivity_ViewBinder implements ViewBinder<FirstFBLoginActivity> {
  @Override public Unbinder bind(Finder finder, FirstFBLoginActivity target, Object source) {
    return new FirstFBLoginActivity_ViewBinding<>(target, finder, source);
  }
}
