/*
 * Handles the chapter screen's buttons for one ChapterProgressFragment and picks the behaviour by
 * the action number given at construction. Action 0 checks the chosen answer, and actions 1 and 2
 * step forward and back. After each of these the current question id is published to
 * chapterViewModel, and the previous and next buttons are refreshed through the QuestionController
 * held in controller.handler. Any other number opens ResultActivity for the current section. Only
 * action 0 changes the error list kept in answerCheck.
 */
package ui.progress;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LiveData;

import com.welritor.app.R;
import com.welritor.app.ResultActivity;

import activity.HostActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import quiz.storage.QuestionController;

import state.UpdateState;

import model.ErrorContainer;
import model.ErrorQuestion;

import tracker.ErrorTracker;

public final class ActionClickListener implements View.OnClickListener {
    public final ChapterProgressFragment owner;
    public final int action;

    public ActionClickListener(ChapterProgressFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ChapterProgressFragment fragment = owner;
                // With no recorded answer nothing is evaluated and only a toast is shown. evaluate
                // must run before isCorrect, and the result is stored in the UpdateState before
                // completeQuestion is called.
                if (fragment.progress.answers.size() > 0) {
                    ((QuestionController) fragment.controller.handler).evaluate(fragment.controller);
                    boolean correct = ((QuestionController) fragment.controller.handler).isCorrect();
                    ((UpdateState) fragment.controller.value).correct = correct;
                    ((QuestionController) fragment.controller.handler).completeQuestion();
                    ErrorTracker observable = fragment.answerCheck;
                    UpdateState updateState = (UpdateState) observable.state;
                    ErrorContainer helper = (ErrorContainer) observable.errors;
                    // update the stored error list for the current question
                    if (!updateState.correct && !observable.isTracked()) {
                        // A wrong answer to a question that is not yet tracked appends an entry,
                        // while a wrong answer to one already tracked leaves the list unchanged.
                        ErrorQuestion entry = (ErrorQuestion) observable.entry;
                        entry.questionId = updateState.questionId;
                        // ordenId is the list size before the add, which is the entry's zero-based
                        // position: with three stored errors it becomes 3.
                        entry.ordenId = helper.errors.size();
                        // The timestamp is formatted with German month names, the day first and a
                        // 24-hour clock.
                        entry.answerDate = new SimpleDateFormat("d MMMM yyyy HH:mm:ss", Locale.GERMANY)
                                .format(Calendar.getInstance().getTime());
                        helper.errors.add(entry);
                    } else if (updateState.correct && observable.isTracked()) {
                        // A correct answer to a tracked question removes the first entry with the
                        // same questionId and then stops, so at most one entry is removed per
                        // answer.
                        Iterator iterator = helper.errors.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            ErrorQuestion q = (ErrorQuestion) iterator.next();
                            if (updateState.questionId == q.questionId) {
                                List errorIds = helper.errors;
                                errorIds.remove(errorIds.indexOf(q));
                                break;
                            }
                        }
                    }
                    // The current question id is published before the buttons are refreshed. A
                    // correct answer to an untracked question leaves the error list as it was.
                    fragment.chapterViewModel.chapterIdLive.setValue(((UpdateState) fragment.controller.value).questionId);
                    ((QuestionController) fragment.controller.handler).updatePrevButton(fragment.prevButton);
                    ((QuestionController) fragment.controller.handler).updateNextButton(fragment.nextButton);
                } else {
                    Toast.makeText(fragment.getContext(), R.string.choice_answer, Toast.LENGTH_SHORT).show();
                }
                break;

            // Stepping forward or back does not look at the answer, and it is followed by the same
            // publish-then-refresh order as action 0.
            case 1:
                ChapterProgressFragment fragment2 = owner;
                ((QuestionController) fragment2.controller.handler).stepForward();
                fragment2.chapterViewModel.chapterIdLive.setValue(((UpdateState) fragment2.controller.value).questionId);
                ((QuestionController) fragment2.controller.handler).updatePrevButton(fragment2.prevButton);
                ((QuestionController) fragment2.controller.handler).updateNextButton(fragment2.nextButton);
                break;
            case 2:
                ChapterProgressFragment fragment3 = owner;
                ((QuestionController) fragment3.controller.handler).stepBack();
                fragment3.chapterViewModel.chapterIdLive.setValue(((UpdateState) fragment3.controller.value).questionId);
                ((QuestionController) fragment3.controller.handler).updatePrevButton(fragment3.prevButton);
                ((QuestionController) fragment3.controller.handler).updateNextButton(fragment3.nextButton);
                break;
            // Every other action number, including negative ones, lands here and opens the result
            // screen for the section held in themeViewModel.
            default:
                ChapterProgressFragment fragment4 = owner;
                HostActivity hostActivity = fragment4.getActivity();
                ThemeViewModel viewModel = fragment4.themeViewModel;
                // current section number, null while it is unset
                StringBuilder id = new StringBuilder("theme");
                Object themeId = viewModel.sectionLive.mData;
                // An unset section becomes null, which StringBuilder appends as the text "null":
                // section 3 gives "theme3", and an unset section gives "themenull". The result has
                // the same form as the productId built in ChapterProgressFragment.onCreate.
                if (themeId == LiveData.NOT_SET) themeId = null;
                String chapterId = id.append(themeId).toString();
                Intent intent = new Intent(hostActivity, ResultActivity.class);
                intent.putExtra("arg_chapter_id", chapterId);
                fragment4.startActivity(intent);
                break;
        }
    }
}
