/*
 * Creates the VoteFragment_ViewBinding that attaches VoteFragment's views and click handlers, and
 * returns it as the Unbinder.
 */
package torvarex.attendson.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VoteFragment_ViewBinder implements ViewBinder<VoteFragment> {
  @Override public Unbinder bind(Finder finder, VoteFragment target, Object source) {
    return new VoteFragment_ViewBinding<>(target, finder, source);
  }
}
