package tracker;

import java.util.HashSet;
import java.util.List;

import app.model.Answer;
import app.model.AnswerOption;
import model.ErrorContainer;
import model.ErrorQuestion;
import state.UpdateState;

// Judges the picks of one question; isCorrect and mistakeCount are fixed at construction,
// because the caller clears the picks afterwards.
public final class ErrorTracker {
    public final List options;
    public final List selected;
    public final Object state;
    public final Object errors;
    public final Object entry;
    private final boolean correct;
    private final int mistakes;

    public ErrorTracker(List options, List selected, Object state, Object errors, Object entry) {
        this.options = options;
        this.selected = selected;
        this.state = state;
        this.errors = errors;
        this.entry = entry;
        this.correct = judge(options, selected);
        int m = 0;
        for (Object a : selected) {
            if (!((Answer) a).correct) m++;
        }
        this.mistakes = m;
    }

    // Correct when something is picked, every pick is correct, and the picked keys are the correct keys.
    public static boolean judge(List options, List selected) {
        if (selected.isEmpty()) return false;
        HashSet<String> picked = new HashSet<>();
        for (Object a : selected) {
            if (!((Answer) a).correct) return false;
            picked.add(((Answer) a).key);
        }
        HashSet<String> right = new HashSet<>();
        for (Object o : options) {
            if (((AnswerOption) o).correct) right.add(((AnswerOption) o).key);
        }
        return picked.equals(right);
    }

    public boolean isCorrect() {
        return correct;
    }

    public int mistakeCount() {
        return mistakes;
    }

    public boolean isTracked() {
        int id = ((UpdateState) state).questionId;
        for (ErrorQuestion q : ((ErrorContainer) errors).errors) {
            if (q.questionId == id) return true;
        }
        return false;
    }
}
