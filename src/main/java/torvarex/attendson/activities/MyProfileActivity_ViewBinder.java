/*
 * Supplies the MyProfileActivity_ViewBinding that attaches the activity's views and click
 * handlers, and returns it as the Unbinder.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyProfileActivity_ViewBinder implements ViewBinder<MyProfileActivity> {
  @Override public Unbinder bind(Finder finder, MyProfileActivity target, Object source) {
    return new MyProfileActivity_ViewBinding<>(target, finder, source);
  }
}
