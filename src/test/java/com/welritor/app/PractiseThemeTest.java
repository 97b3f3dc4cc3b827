/*
 * Drives the theme practice screens from the home activity under Robolectric: the practise and
 * config cards, answer checking on the first pager page, image zoom, the stored error list and the
 * screens that show it. Each test starts from a fresh MainActivity with the billing service
 * registered, follows started activities by their intents, and runs the main looper for a second
 * after each click. Page state is read through status(), and stored errors are read back from the
 * theme1 store after pausing the pager.
 */
package com.welritor.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import java.time.Duration;
import java.util.List;

import model.ErrorQuestion;
import quiz.storage.QuizDataStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PractiseThemeTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private ActivityController<QuestionTabPagerActivity> pager;
    private View page;

    @Before
    public void home() {
        // Registered before MainActivity starts, so any billing binding made during startup
        // resolves.
        PlayStore.register(RuntimeEnvironment.getApplication());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    /**
     * One second of looper time lets posted and delayed UI work from the last action finish before
     * the assertions run.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Fails at once if the last started activity is not the expected class, then builds that
     * activity from the same intent, extras included.
     */
    private <T extends Activity> ActivityController<T> follow(Activity from, Class<T> cls) {
        Intent it = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), it.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, it).setup();
        idle();
        return c;
    }

    /**
     * Assumes the ViewPager2 is the first child of the activity's content root.
     */
    private static View pageOf(Activity a, int i) {
        ViewGroup content = a.findViewById(android.R.id.content);
        return ((ViewPager2) content.getChildAt(0)).getChildAt(i);
    }

    private void openPractise() {
        main.findViewById(R.id.card_practise).performClick();
        pager = follow(main, QuestionTabPagerActivity.class);
        page = pageOf(pager.get(), 0);
    }

    /**
     * Letters map to option rows by their offset from 'a', so "ac" clicks rows 0 and 2; each click
     * toggles, so a repeated letter unticks.
     */
    private void tick(String keys) {
        ViewGroup list = page.findViewById(R.id.chapter_list);
        for (char k : keys.toCharArray()) {
            ((CheckBox) list.getChildAt(k - 'a').findViewById(R.id.chapter_checkbox)).performClick();
        }
    }

    private void press(int id) {
        page.findViewById(id).performClick();
        idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Joins the heading, verdict, wrong-pick count and wrong-question count, as in "Question 2
     * Wrong mistakes 1 errors 1"; an empty verdict leaves a double space.
     */
    private String status() {
        return text(page, R.id.heading_proc) + " " + text(page, R.id.status_label) + " mistakes "
                + text(page, R.id.mistakes_text) + " errors " + text(page, R.id.errors_text);
    }

    private List<ErrorQuestion> storedErrors() {
        return new QuizDataStore(0, app, "theme1").loadErrorContainer().errors;
    }

    /**
     * 0 means no background; otherwise the result is the resource the drawable was inflated from,
     * so row and badge states compare as resource ids.
     */
    private static int backgroundRes(View v) {
        return v.getBackground() == null ? 0 : shadowOf(v.getBackground()).getCreatedFromResId();
    }

    @Test
    public void practiseCardStoresModeAndChecksAnswersOnTheFreeTheme() {
        openPractise();
        // The practise card stores sequential order, while the config card stores randomOrder
        // true.
        assertFalse(new QuizDataStore(1, app, "configuration").loadSettings().randomOrder);
        // The pager holds eight pages; page 0 shows its question, while page 1 shows the contents
        // container in its place.
        assertEquals(8, ((ViewGroup) page.getParent()).getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.resultscrollView).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.contents_container).getVisibility());
        assertTrue(text(page, R.id.question_text).startsWith("Theme 1, question 1"));
        assertEquals(4, ((ViewGroup) page.findViewById(R.id.chapter_list)).getChildCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.imageView1).getVisibility());
        View paid = pageOf(pager.get(), 1);
        assertEquals(View.GONE, paid.findViewById(R.id.resultscrollView).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.contents_container).getVisibility());

        // Question 1's only correct option is c, so c alone is right and both counters stay 0; the
        // count then reads 1/3 for the theme's three questions.
        tick("c");
        press(R.id.first_button);
        assertEquals("Question 1 Right mistakes 0 errors 0", status());
        assertEquals(R.drawable.status_right, backgroundRes(page.findViewById(R.id.status_label)));
        assertEquals("1/3", text(page, R.id.count_text));

        press(R.id.next_button);
        // On question 2, where a and c are correct, b alone gives one wrong pick and one wrong
        // question, marks the b row wrong and gives the error badge its nonzero background.
        tick("b");
        press(R.id.first_button);
        assertEquals("Question 2 Wrong mistakes 1 errors 1", status());
        assertEquals(R.drawable.status_wrong, backgroundRes(page.findViewById(R.id.status_label)));
        assertEquals(R.drawable.badge_nonzero, backgroundRes(page.findViewById(R.id.errors_text)));
        ViewGroup rows = page.findViewById(R.id.chapter_list);
        assertEquals(R.drawable.row_wrong, backgroundRes(rows.getChildAt(1)));
        // After the pause, storage holds question 2 with answer key b.
        pager.pause();
        assertEquals(2, storedErrors().get(0).questionId);
        assertEquals("b", storedErrors().get(0).answers.get(0).key);
    }

    @Test
    public void configCardStoresTheOtherModeAndOpensThePager() {
        main.findViewById(R.id.card_config).performClick();
        pager = follow(main, QuestionTabPagerActivity.class);
        assertTrue(new QuizDataStore(1, app, "configuration").loadSettings().randomOrder);
        assertEquals(View.VISIBLE, pageOf(pager.get(), 0).findViewById(R.id.resultscrollView).getVisibility());
    }

    @Test
    public void tappingAQuestionOrAnOptionImageZoomsItIntoTheZoomViewAndBack() {
        openPractise();
        View zoom = page.findViewById(R.id.imageView2);
        assertEquals(View.INVISIBLE, zoom.getVisibility());
        // Question 1's image zooms to icn_b; two nexts reach question 3, whose second option image
        // zooms to icn_f.
        zoomAndBack(page.findViewById(R.id.imageView1), zoom, R.drawable.icn_b);
        press(R.id.next_button);
        press(R.id.next_button);
        ViewGroup rows = page.findViewById(R.id.chapter_list);
        zoomAndBack(rows.getChildAt(1).findViewById(R.id.chapter_image), zoom, R.drawable.icn_f);
    }

    private void zoomAndBack(View thumb, View zoom, int image) {
        thumb.performClick();
        idle();
        assertEquals(View.VISIBLE, zoom.getVisibility());
        assertEquals(0f, thumb.getAlpha(), 0f);
        assertEquals(image, shadowOf(((ImageView) zoom).getDrawable()).getCreatedFromResId());
        // Compares width times scaleX, so the check holds whether the zoom view grows through
        // layout or through scale.
        assertTrue(zoom.getWidth() * zoom.getScaleX() > 2 * thumb.getWidth());
        zoom.performClick();
        idle();
        assertEquals(View.GONE, zoom.getVisibility());
        assertEquals(1f, thumb.getAlpha(), 0f);
    }

    @Test
    public void resultsButtonAndResultsCardShowTheStoredErrorsOrAPlaceholder() {
        openPractise();
        // b and c on question 1 is wrong because b is wrong even though c is right; the retry
        // button then opens the result screen.
        tick("bc");
        press(R.id.first_button);
        press(R.id.retry_button);
        // Paused so the error is stored before the result screen reads it.
        pager.pause();
        ResultActivity result = follow(pager.get(), ResultActivity.class).get();
        ViewGroup list = result.findViewById(R.id.simpleList);
        assertEquals(1, list.getChildCount());
        assertEquals("Question 1", text(list, R.id.title));
        ViewGroup options = list.findViewById(R.id.detailsList);
        // The unticked wrong a has no background, the ticked wrong b is marked wrong, and the
        // correct c is marked right.
        assertEquals(0, backgroundRes(options.getChildAt(0)));
        assertEquals(R.drawable.row_wrong, backgroundRes(options.getChildAt(1)));
        assertEquals(R.drawable.row_right, backgroundRes(options.getChildAt(2)));
        zoomAndBack(list.findViewById(R.id.iconImage), result.findViewById(R.id.loaderImage), R.drawable.icn_b);

        // The errors pager shows the stored question on page 0 and the no_errors placeholder on
        // page 1, where nothing is stored.
        main.findViewById(R.id.card_proc).performClick();
        ResultTabPagerActivity errors = follow(main, ResultTabPagerActivity.class).get();
        assertEquals("Question 1", text(pageOf(errors, 0), R.id.title));
        ViewGroup empty = pageOf(errors, 1).findViewById(R.id.simpleList);
        assertEquals(1, empty.getChildCount());
        assertEquals(app.getString(R.string.no_errors), ((TextView) empty.getChildAt(0)).getText().toString());
    }

    @Test
    public void onlyExactlyTheCorrectOptionsCountAsRightAndWrongPicksAreCounted() {
        openPractise();
        press(R.id.next_button); // question 2: a and c are correct
        // Ticking only a correct option makes no wrong pick but still fails the question: mistakes
        // counts wrong picks and errors counts wrong questions.
        tick("a");
        press(R.id.first_button);
        assertEquals("Question 2 Wrong mistakes 0 errors 1", status());
        // Leaving and returning clears the page for a new attempt, so "ac" ends with both correct
        // boxes on, and the right answer clears the error.
        press(R.id.prev_button);
        press(R.id.next_button);
        tick("ac");
        press(R.id.first_button);
        assertEquals("Question 2 Right mistakes 0 errors 0", status());
        press(R.id.prev_button);
        // Question 1's correct option is c, so a, b and d are three wrong picks.
        tick("abd");
        press(R.id.first_button);
        assertEquals("Question 1 Wrong mistakes 3 errors 1", status());
    }

    @Test
    public void aWrongAnswerIsStoredOnceAndARightAnswerRemovesIt() {
        openPractise();
        tick("b");
        press(R.id.first_button);
        assertEquals("Question 1 Wrong mistakes 1 errors 1", status());
        pager.pause();
        assertEquals(1, storedErrors().size());
        assertEquals(1, storedErrors().get(0).questionId);
        // Checking again without changing anything keeps the same verdict and does not store the
        // error a second time.
        pager.resume();
        press(R.id.first_button);
        assertEquals("Question 1 Wrong mistakes 1 errors 1", status());
        pager.pause();
        assertEquals(1, storedErrors().size());
        pager.resume();
        // Navigating away and back allows a new answer, and a right one removes the stored error.
        press(R.id.next_button);
        press(R.id.prev_button);
        tick("c");
        press(R.id.first_button);
        assertEquals("Question 1 Right mistakes 0 errors 0", status());
        pager.pause();
        assertTrue(storedErrors().isEmpty());
    }

    @Test
    public void prevAndNextAreEnabledOnlyWhereThereIsAQuestion() {
        openPractise();
        View prev = page.findViewById(R.id.prev_button);
        View next = page.findViewById(R.id.next_button);
        // Across three questions, prev is off on the first and next is off on the last.
        assertFalse(prev.isEnabled());
        assertTrue(next.isEnabled());
        press(R.id.next_button);
        assertEquals("Question 2", text(page, R.id.heading_proc));
        assertTrue(prev.isEnabled() && next.isEnabled());
        press(R.id.next_button);
        assertEquals("Question 3", text(page, R.id.heading_proc));
        assertTrue(prev.isEnabled());
        assertFalse(next.isEnabled());
        press(R.id.prev_button);
        press(R.id.prev_button);
        assertEquals("Question 1", text(page, R.id.heading_proc));
        assertFalse(prev.isEnabled());
    }

    @Test
    public void leavingAndReopeningThePageKeepsTheQuestionAndTheErrors() {
        openPractise();
        press(R.id.next_button);
        tick("b");
        press(R.id.first_button);
        // Fully destroys the pager; the reopened page restores question 2 with its verdict and
        // counters, and its options stay locked.
        pager.pause().stop().destroy();
        main.findViewById(R.id.card_practise).performClick();
        pager = follow(main, QuestionTabPagerActivity.class);
        page = pageOf(pager.get(), 0);
        assertEquals("Question 2 Wrong mistakes 1 errors 1", status());
        CheckBox b = ((ViewGroup) page.findViewById(R.id.chapter_list)).getChildAt(1).findViewById(R.id.chapter_checkbox);
        assertFalse(b.isClickable());
        assertTrue(page.findViewById(R.id.prev_button).isEnabled());
    }

    @Test
    public void checkingWithNothingTickedOnlyShowsTheToast() {
        openPractise();
        // With nothing ticked, checking only shows the toast: there is no verdict, the counters
        // and the 0/3 count stay unchanged, and nothing is stored.
        press(R.id.first_button);
        assertEquals(app.getString(R.string.choice_answer), ShadowToast.getTextOfLatestToast());
        assertEquals("Question 1  mistakes 0 errors 0", status());
        assertEquals(View.GONE, page.findViewById(R.id.status_label).getVisibility());
        assertEquals("0/3", text(page, R.id.count_text));
        pager.pause();
        assertTrue(storedErrors().isEmpty());
    }
}
