/*
 * Binds VoteFragment's views from a source view. lvVoteList and btnSubmitVote are looked up as
 * required views and cast to their types. Clicks on btnSubmitVote and imgRefresh go to showDialog
 * and refresh through debouncing listeners. unbind clears the fields and listeners and works once;
 * a second call throws IllegalStateException.
 */
package torvarex.attendson.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class VoteFragment_ViewBinding<T extends VoteFragment> implements Unbinder {
  protected T target;

  private View btnSubmitVoteView;

  private View imgRefreshView;

  public VoteFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.lvVoteList = finder.findRequiredViewAsType(source, R.id.lvVoteList, "field 'lvVoteList'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.btnSubmitVote, "field 'btnSubmitVote' and method 'showDialog'");
    target.btnSubmitVote = finder.castView(view, R.id.btnSubmitVote, "field 'btnSubmitVote'", Button.class);
    // The raw views are kept so unbind can remove their listeners.
    btnSubmitVoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog();
      }
    });
    view = finder.findRequiredView(source, R.id.imgRefresh, "method 'refresh'");
    imgRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.refresh();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvVoteList = null;
    target.btnSubmitVote = null;

    btnSubmitVoteView.setOnClickListener(null);
    btnSubmitVoteView = null;
    imgRefreshView.setOnClickListener(null);
    imgRefreshView = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
