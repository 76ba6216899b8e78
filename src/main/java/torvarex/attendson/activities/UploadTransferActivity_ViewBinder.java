/*
 * Supplies ButterKnife's binder for UploadTransferActivity: bind creates an
 * UploadTransferActivity_ViewBinding that wires the activity's views and clicks, and returns it as
 * the Unbinder.
 */
package torvarex.attendson.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings({"unchecked", "UnusedDeclaration"})
  public final class UploadTransferActivity_ViewBinder implements ViewBinder<UploadTransferActivity> {
    @Override public Unbinder bind(Finder finder, UploadTransferActivity target, Object source) {
      return new UploadTransferActivity_ViewBinding<>(target, finder, source);
    }
  }
