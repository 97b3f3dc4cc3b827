/*
 * Keeps lists of chosen answers in step with answer-option checkboxes. Mode 0 edits the choices
 * list of a QuestionViewHolder taken from the owner's h field. Any other mode edits both the
 * progress and answer lists of a ChapterProgressFragment taken from the owner's g field. Checking
 * adds a new Answer with the option's key and correctness, and unchecking removes the first answer
 * with that key.
 */
package app.ui.exam;

import A0.l_2;

import android.widget.CompoundButton;

import app.model.Answer;
import app.model.AnswerOption;
import ui.progress.ChapterProgressFragment;

import i.m_2;

import java.util.List;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Object owner;
    public final AnswerOption item;
    public final int mode;

    public CheckedChangeListener(Object owner, AnswerOption item, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (mode) {
            case 0 -> {
                var key = item.key;
                var holder = (QuestionViewHolder) ((l_2) owner).h;
                if (!isChecked) {
                    List<Answer> choices = holder.choices;
                    // Only the first match is removed, and the loop breaks right after removal
                    // because continuing a list iterator such as ArrayList's after removing would
                    // throw; duplicates left by repeated adds stay.
                    for (var x : choices) {
                        if (x.key.equals(key)) {
                            choices.remove(x);
                            break;
                        }
                    }
                } else {
                    holder.choices.add(new Answer(key, item.correct));
                }
            }
            default -> {
                var key = item.key;
                var adapter = (m_2) owner;
                var fragment = (ChapterProgressFragment) adapter.g;
                if (!isChecked) {
                    List<Answer> list = fragment.progress.answers;
                    for (var x : list) {
                        if (x.key.equals(key)) {
                            list.remove(x);
                            break;
                        }
                    }
                    // Both lists are edited the same way so they keep the same keys.
                    List<Answer> items = fragment.answer.answers;
                    for (Answer x : items) {
                        if (x.key.equals(key)) {
                            items.remove(x);
                            break;
                        }
                    }
                } else {
                    fragment.progress.answers.add(new Answer(key, item.correct));
                    fragment.answer.answers.add(new Answer(key, item.correct));
                }
            }
        }
    }
}
