/*
 * Supplies ButterKnife's binder for HomePageFragment: bind builds a HomePageFragment_ViewBinding
 * that assigns the view fields and the button handler, and returns it as the Unbinder.
 */
package torvarex.attendson.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HomePageFragment_ViewBinder implements ViewBinder<HomePageFragment> {
  @Override public Unbinder bind(Finder finder, HomePageFragment target, Object source) {
    return new HomePageFragment_ViewBinding<>(target, finder, source);
  }
}
