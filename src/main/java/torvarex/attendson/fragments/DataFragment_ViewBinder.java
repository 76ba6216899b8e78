/*
 * Supplies ButterKnife's binder for DataFragment: bind creates a DataFragment_ViewBinding that
 * fills the fragment's view fields and returns it as the Unbinder.
 */
package torvarex.attendson.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DataFragment_ViewBinder implements ViewBinder<DataFragment> {
  @Override public Unbinder bind(Finder finder, DataFragment target, Object source) {
    return new DataFragment_ViewBinding<>(target, finder, source);
  }
}
