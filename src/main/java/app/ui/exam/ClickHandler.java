/*
 * Click handler with two roles chosen by mode. Mode 0 submits the answer to one exam question: it
 * grades the holder's chosen answers, records a failure, removes the question from the list and
 * resumes the timer. When no question remains, it stops the timer, saves and opens the result
 * screen. Any other mode starts the activity class passed as extra from a HomeFragment.
 */
package app.ui.exam;

import A.j_2;

import A0.l_2;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.Toast;

import app.model.Answer;
import app.session.PauseState;
import ui.home.HomeFragment;

import com.welritor.app.ExamResultActivity;
import com.welritor.app.R;

import java.util.List;

public final class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final Object extra;
    public final int mode;

    public ClickHandler(Object target, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {

            case 0 -> {
                // The adapter position stays -1 unless the holder is bound and its RecyclerView's
                // current adapter is the one that bound it, so a stale holder removes nothing.
                var position = -1;
                var holder = (QuestionViewHolder) target;
                if (holder.mBindingAdapter != null) {
                    var recyclerView = holder.mOwnerRecyclerView;
                    if (recyclerView != null) {
                        var adapter = recyclerView.getAdapter();
                        if (adapter != null) {
                            position = holder.mOwnerRecyclerView.getAdapterPositionInRecyclerView(holder);
                            if (position == -1 || holder.mBindingAdapter != adapter) {
                                position = -1;
                            }
                        }
                    }
                }

                int id = holder.selectedItem.id;
                var choices = holder.choices;

                // choiceChecked counts the question's correct options, and itemChecked counts the
                // correct answers among the chosen ones.
                var choiceChecked = holder.countChecked();
                var itemChecked = 0;
                for (Answer choice : (List<Answer>) holder.choices) {
                    if (choice.correct) {
                        itemChecked++;
                    }
                }

                // The question is complete only if exactly the correct options were chosen. With
                // two correct options, choosing A and B gives 2, 2 and size 2; adding a wrong C
                // makes the size 3 and fails; choosing only A gives 1 and fails.
                boolean questionComplete = choiceChecked == itemChecked && holder.countChecked() == holder.choices.size();

                var fragment = (ExamFragment) ((l_2) extra).h;


                if (!choices.isEmpty()) {
                    if (!questionComplete) {
                        if (!fragment.examState.failed.contains(id)) {
                            fragment.examState.failed.add(Integer.valueOf(id));
                        }
                    }
                    if (position != -1) {
                        fragment.examState.ids.remove(position);
                        fragment.adapter.notifyItemRemoved(position);
                    }
                    // Resume the timer if it is paused
                    j_2 timer = fragment.timer;
                    var pauseState = (PauseState) timer.i;
                    if (!pauseState.running) {
                        // Setting the base to now minus the stored elapsed time makes the
                        // chronometer continue from where it was paused.
                        long base = SystemClock.elapsedRealtime() - pauseState.elapsed;
                        var chronometer = (Chronometer) timer.h;
                        chronometer.setBase(base);
                        chronometer.start();
                        pauseState.running = true;
                    }
                    // Emptiness is checked after the removal above, so answering the last question
                    // ends the exam.
                    if (fragment.examState.ids.isEmpty()) {
                        j_2 finishedTimer = fragment.timer;
                        var chronometer = (Chronometer) finishedTimer.h;
                        chronometer.stop();
                        chronometer.setBase(SystemClock.elapsedRealtime());
                        var finishedState = (PauseState) finishedTimer.i;
                        finishedState.elapsed = 0L;
                        finishedState.running = false;
                        fragment.stateStore.save();
                        fragment.startActivity(new Intent(fragment.getContext(), ExamResultActivity.class));
                    }
                    // The exam state is published on every submission, including the final one.
                    fragment.viewModel.state.setValue(fragment.examState);
                } else {
                    // Nothing is graded or removed while no answer is chosen.
                    Toast.makeText(fragment.getContext(), R.string.exam_choose_answer, Toast.LENGTH_SHORT).show();
                }
            }
            default -> {
                var fragment = (HomeFragment) target;
                fragment.startActivity(new Intent(fragment.getActivity(), (Class) extra));
            }
        }
    }
}
