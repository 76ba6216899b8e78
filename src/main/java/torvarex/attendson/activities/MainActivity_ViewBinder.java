/*
 * Creates the MainActivity_ViewBinding that wires the main screen's click handlers; the returned
 * Unbinder removes them.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  @Override public Unbinder bind(Finder finder, MainActivity target, Object source) {
    return new MainActivity_ViewBinding<>(target, finder, source);
  }
}
