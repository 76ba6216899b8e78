/*
 * Lets ButterKnife bind a QuestionnaireFragment by creating a QuestionnaireFragment_ViewBinding
 * and returning it as the Unbinder.
 */
package torvarex.attendson.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionnaireFragment_ViewBinder implements ViewBinder<QuestionnaireFragment> {
  @Override public Unbinder bind(Finder finder, QuestionnaireFragment target, Object source) {
    return new QuestionnaireFragment_ViewBinding<>(target, finder, source);
  }
}
