/*
 * Moves questionId along the shared UpdateState's repository list and judges the current
 * question's picks against the loader's questions. Stepping clears the picks and reopens the
 * question. completeQuestion closes it and, on the last question, counts a pass in score.
 * Progress, percentage and button states are all worked out from the current question's index, so
 * the controller keeps no position of its own.
 */
package quiz.storage;

import android.widget.Button;

import java.util.ArrayList;

import loader.QuestionLoader;
import model.Question;
import state.UpdateState;
import tracker.ErrorTracker;

// Steps through a theme's questions and judges the current one; mode (1 = open at load) is only stored.
public final class QuestionController {
    public final Object loader;
    public final Object state;
    public final int mode;
    private boolean correct;

    public QuestionController(QuestionLoader loader, UpdateState state, int mode) {
        this.loader = loader;
        this.state = state;
        this.mode = mode;
    }

    private UpdateState s() {
        return (UpdateState) state;
    }

    // Index of the current question in the repository, 0 if absent.
    private int index() {
        // When the id is missing it counts as the first question, so stepForward then moves to
        // index 1.
        int i = s().repositoryOfQuestionsById.indexOf(s().questionId);
        return i < 0 ? 0 : i;
    }

    private int size() {
        return s().repositoryOfQuestionsById.size();
    }

    public void evaluate(Object session) {
        correct = false;
        // If no loaded question has the current id, correct stays false.
        for (Question q : ((QuestionLoader) loader).loadChapters()) {
            if (q.id == s().questionId) {
                correct = ErrorTracker.judge(q.options, s().answers);
                break;
            }
        }
    }

    public boolean isCorrect() {
        return correct;
    }

    public void completeQuestion() {
        s().reviewMode = false;
        // Only finishing the last question counts a pass. With 5 questions that is index 4, which
        // equals size 5 minus 1.
        if (index() == size() - 1) s().score++;
    }

    public void stepForward() {
        step(1);
    }

    public void stepBack() {
        step(-1);
    }

    private void step(int by) {
        ArrayList<Integer> repo = s().repositoryOfQuestionsById;
        int j = index() + by;
        // A step past either end keeps the current question but still clears the picks and reopens
        // it.
        if (j >= 0 && j < repo.size()) s().questionId = repo.get(j);
        s().answers.clear();
        s().reviewMode = true;
    }

    public void updatePrevButton(Button b) {
        b.setEnabled(index() > 0);
    }

    public void updateNextButton(Button b) {
        b.setEnabled(index() < size() - 1);
    }

    public int answeredCount() {
        // An open question is not counted yet. At index 2 in review mode 2 are answered; after
        // completion it is 3.
        return index() + (s().reviewMode ? 0 : 1);
    }

    public String summary() {
        // Integer division truncates, so 1 answered of 3 gives 33%.
        return answeredCount() * 100 / size() + "%";
    }

    public boolean isChecked(boolean c) {
        return c;
    }

    public boolean isClickable() {
        return s().reviewMode;
    }
}
