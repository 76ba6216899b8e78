/*
 * Connects a QuestionnaireFragment to its views: the constructor finds lvQuestionList and
 * btnSubmitVote in source and makes the button's clicks call showDialog. unbind clears both fields
 * and the listener. Calling it again throws because the target is already null.
 */
package torvarex.attendson.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import torvarex.attendson.R;

public class QuestionnaireFragment_ViewBinding<T extends QuestionnaireFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener.
   */
  private View btnSubmitVoteView;

  public QuestionnaireFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.lvQuestionList = finder.findRequiredViewAsType(source, R.id.lvQuestionList, "field 'lvQuestionList'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btnSubmitVote, "field 'btnSubmitVote' and method 'showDialog'");
    target.btnSubmitVote = finder.castView(view, R.id.btnSubmitVote, "field 'btnSubmitVote'", Button.class);
    btnSubmitVoteView = view;
    // ButterKnife's debouncing listener ignores a second click arriving in the same frame, so one
    // tap gives at most one showDialog call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDialog();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvQuestionList = null;
    target.btnSubmitVote = null;

    btnSubmitVoteView.setOnClickListener(null);
    btnSubmitVoteView = null;

    this.target = null;
  }
}
