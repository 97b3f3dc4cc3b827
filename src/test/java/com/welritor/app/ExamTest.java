/*
 * Drives the exam flow under Robolectric: opening an exam from the home card, answering rows, the
 * 20-minute timer, drawing questions from a stored pool, and how finished exams are stored and
 * shown on the results screens behind a purchase check. Tests seed state by writing ExamState and
 * FullQuestions through QuizDataStore before opening the activity, and read results back through
 * the same store. Helpers find a row's Question by matching its displayed text against the full
 * loaded list, and they answer the top row, which a valid answer removes.
 */
package com.welritor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.theme.ThemeResources;
import app.ui.exam.ChronometerTickListener;
import app.ui.exam.ExamFragment;
import app.ui.exam.ExamStateStore;
import com.android.vending.billing.InAppBillingService;
import exam.ExamState;
import exam.FullQuestions;
import loader.QuestionLoader;
import model.Question;
import quiz.storage.QuizDataStore;
import stats.DailyStats;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExamTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The full bank in load order. questionOf searches it by text, and the detail test indexes it
     * by position, mapping failed ids 21 and 1 to positions 20 and 0.
     */
    private final List<Question> questions = new QuestionLoader(app, null).loadQuestions();
    private ActivityController<ExamActivity> exam;
    private RecyclerView list;

    /**
     * setup() runs the whole create-start-resume sequence; a null intent is passed when the test
     * has seeded its own exam state.
     */
    private void open(Intent i) {
        exam = Robolectric.buildActivity(ExamActivity.class, i).setup();
        list = exam.get().findViewById(R.id.exam_list);
    }

    /**
     * Reaches the fragment only through the listener installed on the exam timer, so this breaks
     * if that tick listener is replaced.
     */
    private ExamFragment fragment() {
        Chronometer c = exam.get().findViewById(R.id.exam_timer);
        return (ExamFragment) ((ChronometerTickListener) c.getOnChronometerTickListener()).owner.h;
    }

    private String text(android.app.Activity a, View v, int id) {
        return ((TextView) (v != null ? v.findViewById(id) : a.findViewById(id))).getText().toString();
    }

    /**
     * Matches on the full question text, so of two questions with identical text the first would
     * win; an unknown row fails with its text as the message.
     */
    private Question questionOf(View row) {
        String t = text(null, row, R.id.id_count);
        for (Question q : questions) if (q.text.equals(t)) return q;
        throw new AssertionError(t);
    }

    /** Clicks the first row's options at these indexes (a repeated index unticks), then its answer button. */
    private void answer(int... picks) {
        View row = list.getChildAt(0);
        RecyclerView options = row.findViewById(R.id.id_status);
        for (int p : picks) ((CheckBox) options.getChildAt(p).findViewById(R.id.chapter_checkbox)).performClick();
        row.findViewById(R.id.id_action).performClick();
    }

    /** Answers the first row exactly right or with its first wrong option only. */
    private void answer(boolean right) {
        Question q = questionOf(list.getChildAt(0));
        ArrayList<Integer> picks = new ArrayList<>();
        for (int i = 0; i < q.options.size(); i++) if (q.options.get(i).correct == right) picks.add(i);
        answer(right ? picks.stream().mapToInt(x -> x).toArray() : new int[]{picks.get(0)});
    }

    /**
     * Each call records one finished exam whose remaining id list is empty and whose failed ids
     * count as mistakes, so save(20, 1, 2, 3) later lists as 17/20. Exam ids run from 1 in save
     * order.
     */
    private void save(int total, Integer... failed) {
        new ExamStateStore(new ExamState(47, false, total, new ArrayList<>(), new ArrayList<>(Arrays.asList(failed))),
                new QuizDataStore(4, app, "exam_state")).save();
    }

    /**
     * Returned oldest first, with index 0 being exam 1, while the results screen lists them newest
     * first.
     */
    private List<DailyStats> results() {
        return new QuizDataStore(6, app, "simulacrum_xx_result").loadDailyStats();
    }

    private ExamResultActivity resultsScreen() {
        return Robolectric.buildActivity(ExamResultActivity.class).setup().get();
    }

    @Test
    public void examCardTakesAnExamToItsSavedResult() {
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        m.findViewById(R.id.card_exam).performClick();
        open(shadowOf(m).getNextStartedActivity());
        // As the draw test below bears out, the arguments are the 4 ids left in the pool, the 24
        // in the bank and the 20 on this exam.
        assertEquals(app.getString(R.string.exam_summary, "4", "24", "20"), text(exam.get(), null, R.id.exam_summary));
        assertEquals(app.getString(R.string.exam_round, "0"), text(exam.get(), null, R.id.exam_round));
        assertEquals(20, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals(questionOf(row).options.size(), ((RecyclerView) row.findViewById(R.id.id_status)).getChildCount());

        // Submitting with nothing ticked only shows a toast and keeps all 20 rows.
        answer();
        assertEquals(app.getString(R.string.exam_choose_answer), ShadowToast.getTextOfLatestToast());
        assertEquals(20, list.getChildCount());
        // The last two rows are answered wrong, so 18 of 20 are right; exactly a tenth failed,
        // which still passes.
        for (int left = 19; left >= 0; left--) {
            answer(left >= 2);
            assertEquals(left, list.getChildCount());
        }

        Intent next = shadowOf(exam.get()).getNextStartedActivity();
        assertEquals(ExamResultActivity.class.getName(), next.getComponent().getClassName());
        ExamResultActivity r = Robolectric.buildActivity(ExamResultActivity.class, next).setup().get();
        View card = ((RecyclerView) r.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals(app.getString(R.string.quiz_number, "1"), text(r, card, R.id.titleView));
        assertEquals("18/20", text(r, card, R.id.subtitleView));
        assertEquals(app.getString(R.string.exam_success), text(r, card, R.id.statusView));
    }

    @Test
    public void resultsListShowsEachExamNewestFirst() {
        // Three failures then one: 17/20 fails and 19/20 passes under the one-tenth rule. The
        // screen puts exam 2 on top, with the date of the second stored result.
        save(20, 1, 2, 3);
        save(20, 4);
        ExamResultActivity r = resultsScreen();
        RecyclerView rows = r.findViewById(R.id.recyclerView);
        assertEquals(2, rows.getChildCount());
        String[][] want = {{"2", "19/20", "19"}, {"1", "17/20", "17"}};
        for (int i = 0; i < 2; i++) {
            View card = rows.getChildAt(i);
            assertEquals(app.getString(R.string.quiz_number, want[i][0]), text(r, card, R.id.titleView));
            assertEquals(want[i][1], text(r, card, R.id.subtitleView));
            assertEquals(want[i][2], text(r, card, R.id.scoreView));
            assertEquals(results().get(1 - i).date, text(r, card, R.id.dateView));
            TextView status = card.findViewById(R.id.statusView);
            assertEquals(app.getString(i == 0 ? R.string.exam_success : R.string.exam_failure), status.getText().toString());
            assertEquals(app.getColor(i == 0 ? R.color.green : R.color.red), status.getCurrentTextColor());
        }
    }

    private void drain() throws Exception {
        PlayStore.drain(app);
    }

    /** Clicks the result, lets the restore it starts finish, and clicks again. */
    private Intent clickTwice(ExamResultActivity r, View card) throws Exception {
        // The first click starts a purchase restore on the billing connection; draining lets it
        // finish, so the second click sees the restored purchases.
        card.performClick();
        drain();
        // Counted before the second click so a dialog left over from the first click is not taken
        // for a new one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        card.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(r).getNextStartedActivity();
        // If no activity started, the second click must have opened exactly one new premium dialog
        // that is still showing.
        if (next == null) {
            assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
            AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(d.isShowing());
            assertEquals(app.getString(R.string.premium_title), shadowOf(d).getTitle().toString());
        }
        return next;
    }

    @Test
    public void resultOpensItsFailedQuestionsOnlyWhenEveryPaidThemeIsBought() throws Exception {
        InAppBillingService store = PlayStore.register(app);
        // Failed ids 21 then 1; the detail screen lists them in that same order.
        save(20, 21, 1);
        ExamResultActivity r = resultsScreen();
        View card = ((RecyclerView) r.findViewById(R.id.recyclerView)).getChildAt(0);
        assertNull(clickTwice(r, card));
        // Buying every theme but theme8 still brings up the dialog, so every paid theme is
        // required, not just some of them.
        for (String theme : ThemeResources.themeNames) if (!theme.equals("theme8")) store.purchase(theme);
        assertNull(clickTwice(r, card));
        store.purchase("theme8");
        Intent next = clickTwice(r, card);

        assertEquals(ExamResultDetailActivity.class.getName(), next.getComponent().getClassName());
        ExamResultDetailActivity d = Robolectric.buildActivity(ExamResultDetailActivity.class, next).setup().get();
        RecyclerView rows = d.findViewById(R.id.simpleList);
        assertEquals(2, rows.getChildCount());
        // Each failed question's options appear as read-only checkboxes, ticked exactly where the
        // option is correct.
        for (int i = 0; i < 2; i++) {
            Question q = questions.get(i == 0 ? 20 : 0);
            View row = rows.getChildAt(i);
            assertEquals(q.title, text(d, row, R.id.title));
            assertEquals(q.text, text(d, row, R.id.count));
            RecyclerView options = row.findViewById(R.id.detailsList);
            assertEquals(q.options.size(), options.getChildCount());
            for (int o = 0; o < q.options.size(); o++) {
                CheckBox box = options.getChildAt(o).findViewById(R.id.checkbox);
                assertEquals(q.options.get(o).correct, box.isChecked());
                assertFalse(box.isClickable());
            }
        }
    }

    @Test
    public void drawTakesUpTo20NewIdsAndRefillsThePoolOnlyWhenPoolAndExamAreEmpty() {
        // Seeds a pool of only three ids, fewer than an exam's 20, so the draw takes all of them
        // and empties the pool.
        new QuizDataStore(5, app, "exam_pool").saveFullQuestions(new FullQuestions(47, 0, new ArrayList<>(Arrays.asList(7, 3, 5))));
        open(null);
        ExamFragment f = fragment();
        assertEquals(new HashSet<>(Arrays.asList(3, 5, 7)), new HashSet<>(f.examState.ids));
        assertEquals(3, f.examState.numberOfQuestionsOnExam);
        assertEquals(app.getString(R.string.exam_summary, "0", "24", "3"), text(exam.get(), null, R.id.exam_summary));
        // While one question is still on the exam, the empty pool is not refilled and the round
        // stays 0.
        answer(true);
        assertTrue(f.pool.ids.isEmpty());
        assertEquals(0, f.pool.round);

        answer(true);
        // Answering the last question empties the exam as well, which triggers the refill: round
        // 1, a fresh exam of 20 distinct ids (set and list both 20) and the other 4 in the pool,
        // together covering every id in the bank.
        answer(false);
        assertEquals(1, f.pool.round);
        assertEquals(app.getString(R.string.exam_round, "1"), text(exam.get(), null, R.id.exam_round));
        Set<Integer> all = new HashSet<>(f.examState.ids);
        assertEquals(20, all.size());
        assertEquals(20, f.examState.ids.size());
        assertEquals(4, f.pool.ids.size());
        all.addAll(f.pool.ids);
        assertEquals(new HashSet<>(new QuestionLoader(app, null).questionIds()), all);
    }

    @Test
    public void onlyExactlyTheCorrectOptionsPass() {
        // Option keys a, b, c, ...: q1 c; q2 a,c; q9 a; q12 b,d; q21 a,b.
        new QuizDataStore(4, app, "exam_state").saveExamState(
                new ExamState(47, false, 5, new ArrayList<>(Arrays.asList(21, 12, 9, 2, 1)), new ArrayList<>()));
        open(null);
        ExamFragment f = fragment();
        // An empty submission neither removes a row nor records a failure.
        answer();
        assertEquals(5, list.getChildCount());
        assertTrue(f.examState.failed.isEmpty());
        assertFalse(((app.session.PauseState) f.timer.i).running);

        answer(2);          // q1: right
        answer(0);          // q2: one of two
        answer(1, 1, 0);    // q9: b ticked and unticked, then a
        answer(1, 3);       // q12: both
        answer(0, 1, 2);    // q21: both and a wrong one
        // Only q2 (one of two correct options) and q21 (an extra wrong pick) fail, in answer
        // order. q1, q9 and q12 count as correct, and a box ticked then unticked does not count.
        DailyStats d = results().get(0);
        assertEquals(Arrays.asList(2, 21), d.questions);
        assertEquals(3, d.correct);
    }

    @Test
    public void after20MinutesTheExamEndsWithTheUnansweredFailedAndPausesDoNotCount() {
        open(null);
        // A Chronometer only ticks while its window is visible, so the decor view is told it
        // became visible before time is advanced.
        exam.get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        ExamFragment f = fragment();
        Set<Integer> unanswered = new HashSet<>(f.examState.ids);
        unanswered.remove(questionOf(list.getChildAt(0)).id);
        answer(true);
        Chronometer timer = exam.get().findViewById(R.id.exam_timer);
        // Five minutes running, then 30 paused: after resuming, the timer base has moved by the
        // pause, so elapsed time reads 300 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        exam.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
        exam.resume();
        assertEquals(5 * 60, (SystemClock.elapsedRealtime() - timer.getBase()) / 1000);
        // 14:59 more makes 19:59 of running time, one second short of the limit, so no result
        // exists yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14 * 60 + 59));
        assertNull(shadowOf(exam.get()).getNextStartedActivity());
        assertTrue(results().isEmpty());

        // Two more seconds cross 20:00, and the exam ends with the 19 unanswered questions stored
        // as failed beside the one right answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(ExamResultActivity.class.getName(), shadowOf(exam.get()).getNextStartedActivity().getComponent().getClassName());
        DailyStats d = results().get(0);
        assertEquals(unanswered, new HashSet<>(d.questions));
        assertEquals(19, d.incorrect);
        assertEquals(1, d.correct);
        // Four rows are consistent with a next exam drawn from the four ids that the first draw
        // left in the pool.
        assertEquals(4, list.getChildCount());
        assertFalse(((app.session.PauseState) f.timer.i).running);
    }

    @Test
    public void passedWhenAtMostATenthFailed() {
        // Traced limits: 2 of 20 failed passes, 3 of 20 fails, 1 of 10 passes, 1 of 4 fails
        // because it is more than 0.4, and 0 of 4 passes.
        save(20, 1, 2);
        save(20, 1, 2, 3);
        save(10, 1);
        save(4, 1);
        save(4);
        boolean[] approved = {true, false, true, false, true};
        List<DailyStats> all = results();
        for (int i = 0; i < approved.length; i++) {
            assertEquals(i + 1, all.get(i).examId);
            assertEquals("exam " + (i + 1), approved[i], all.get(i).approved);
        }
    }

    @Test
    public void noResultsShowOnePlaceholderRow() {
        // With no stored results, the list holds one plain text row instead of result cards.
        ExamResultActivity r = resultsScreen();
        RecyclerView rows = r.findViewById(R.id.recyclerView);
        assertEquals(1, rows.getChildCount());
        assertNull(rows.findViewById(R.id.cardView));
        assertEquals(app.getString(R.string.no_results), ((TextView) rows.getChildAt(0)).getText().toString());
    }
}
