/*
 * Ends an exam once twenty minutes have passed on the chronometer. On the first tick past the
 * limit it stops and resets the fragment's timer, marks every still-listed question id in the
 * stored state as failed, and saves. It then empties the fragment's exam question list, publishes
 * the state and opens the result screen.
 */
package app.ui.exam;

import A.j_2;

import A0.l_2;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.Chronometer;

import exam.ExamState;
import app.session.PauseState;

import com.welritor.app.ExamResultActivity;

import java.util.List;

public final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
    public final l_2 owner;

    public ChronometerTickListener(l_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void onChronometerTick(Chronometer chronometer) {
        // Time limit reached: stop the timer, mark the remaining questions as failed and finish
        if (SystemClock.elapsedRealtime() - chronometer.getBase() > (1000 * 60 * 20)) {
            var fragment = (ExamFragment) owner.h;
            j_2 timer = fragment.timer;
            var timerView = (Chronometer) timer.h;
            timerView.stop();
            timerView.setBase(SystemClock.elapsedRealtime());
            var pauseState = (PauseState) timer.i;
            pauseState.elapsed = 0L;
            pauseState.running = false;
            var state = (ExamState) fragment.stateStore.state;
            if (!state.ids.isEmpty()) {
                for (Integer id : (List<Integer>) state.ids) {
                    // Ids that have already failed are skipped so each appears once.
                    if (!state.failed.contains(id)) {
                        state.failed.add(id);
                    }
                }
            }
            fragment.stateStore.save();
            fragment.examState.ids.clear();
            if (fragment.examState.ids.isEmpty()) {
                fragment.viewModel.state.setValue(fragment.examState);
                fragment.adapter.notifyDataSetChanged();
                fragment.startActivity(new Intent(fragment.getContext(), ExamResultActivity.class));
            }
        }
    }
}
