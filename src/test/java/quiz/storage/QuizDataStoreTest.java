/*
 * Round-trips each kind of QuizDataStore through its JSON file in the app's files directory. The
 * tests check that values, nulls and empty lists survive, and that stores are seeded with defaults
 * once and not rewritten when reopened. They also check that version 46 files are rewritten as
 * version 47 and that absent keys give defaults. A store is built from a kind number, a Context
 * and a base name. The tests read and write the files directly as name + ".json" to see what a
 * store left on disk. Exam stores are read back through ExamStateStore rather than their own
 * loaders. The last test checks QuestionLoader's theme filtering.
 */
package quiz.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.model.Answer;
import app.session.PauseState;
import app.ui.exam.ExamStateStore;
import exam.ExamState;
import exam.FullQuestions;
import loader.QuestionLoader;
import model.ErrorContainer;
import model.ErrorQuestion;
import model.Question;
import model.Settings;
import progress.ChapterProgress;
import state.UpdateState;
import stats.DailyStats;

/**
 * Each test starts with an empty files directory, so every store is seeded fresh.
 */
@RunWith(RobolectricTestRunner.class)
public class QuizDataStoreTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * In these tests the kind selects the data: 0 errors, 1 settings, 2 chapter progress, 3 pause,
     * 4 exam state, 5 exam pool, 6 results, 7 update state.
     */
    private QuizDataStore store(int kind, String name) {
        return new QuizDataStore(kind, ctx, name);
    }

    @SafeVarargs
    private static <T> ArrayList<T> list(T... xs) {
        // Copies into an ArrayList, because Arrays.asList is fixed-size and equals between lists
        // compares only elements.
        return new ArrayList<>(Arrays.asList(xs));
    }

    private Path file(String name) {
        // The names passed here include the suffix each kind adds to the base name; kind 7 on
        // theme1 writes theme1_h.json, and kind 0 writes theme1errors.json.
        return new File(ctx.getFilesDir(), name + ".json").toPath();
    }

    private void write(String name, String json) throws Exception {
        Files.write(file(name), json.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(file(name)), StandardCharsets.UTF_8);
    }

    // The three exam stores, as ExamFragment opens them.
    private QuizDataStore[] examStores() {
        // Tests index this array, so the order is fixed: 0 pool, 1 exam state, 2 pause.
        return new QuizDataStore[]{store(5, "exam_pool"), store(4, "exam_state"), store(3, "exam_pause")};
    }

    // Opens every kind as its screen does; the exam stores come back.
    private QuizDataStore[] openAll() {
        // Kinds 7, 0 and 2 on theme1 create theme1_h, theme1errors and theme1progress.
        for (int k : new int[]{7, 0, 2}) store(k, "theme1");
        store(1, "configuration");
        store(6, "simulacrum_xx_result");
        return examStores();
    }

    @Test
    public void settingsKeepTheMode() {
        QuizDataStore s = store(1, "configuration");
        Settings set = s.loadSettings();
        set.randomOrder = true;
        s.saveSettings(set);
        // A new instance reads the flag back, so it must come from the file, not from memory.
        assertTrue(store(1, "configuration").loadSettings().randomOrder);
    }

    @Test
    public void updateStateKeepsQuestionAndPicks() {
        UpdateState u = store(7, "theme2").loadUpdateState();
        u.questionId = 5;
        u.reviewMode = false;
        u.score = 2;
        u.answers.add(new Answer("b", true));
        store(7, "theme2").saveUpdateState(u);
        UpdateState back = store(7, "theme2").loadUpdateState();
        assertEquals(5, back.questionId);
        assertFalse(back.reviewMode);
        assertEquals(2, back.score);
        // The repository was never set: it comes from seeding, with theme2's question ids 4, 5 and
        // 6.
        assertEquals(list(4, 5, 6), back.repositoryOfQuestionsById);
        assertEquals("b", back.answers.get(0).key);
        assertTrue(back.answers.get(0).correct);
    }

    @Test
    public void errorsKeepTheirQuestions() {
        QuizDataStore s = store(0, "theme1");
        ErrorContainer c = s.loadErrorContainer();
        c.errors.add(new ErrorQuestion(2, 3, "3 März 2024", list(new Answer("a", true), new Answer("b", false))));
        s.saveErrorContainer(c);
        ErrorQuestion e = store(0, "theme1").loadErrorContainer().errors.get(0);
        assertEquals(2, e.questionId);
        assertEquals(3, e.ordenId);
        assertEquals("3 März 2024", e.answerDate);
        assertEquals("b", e.answers.get(1).key);
        assertFalse(e.answers.get(1).correct);
    }

    @Test
    public void chapterProgressKeepsItsLevel() {
        store(2, "theme3").saveChapterProgress(new ChapterProgress(47, 4, 3));
        ChapterProgress p = store(2, "theme3").loadChapterProgress();
        assertEquals(4, p.progressLevel);
        assertEquals(3, p.chapterRepeats);
    }

    @Test
    public void examPoolKeepsIdsAndRound() {
        QuizDataStore pool = examStores()[0];
        pool.saveFullQuestions(new FullQuestions(47, 2, list(7, 9)));
        // Read through ExamStateStore on a fresh instance, so only what the pool store wrote to
        // disk counts.
        FullQuestions f = ExamStateStore.readFullQuestions(examStores()[0]);
        assertEquals(2, f.round);
        assertEquals(list(7, 9), f.ids);
    }

    @Test
    public void examStateKeepsQuestionsAndFailures() {
        examStores()[1].saveExamState(new ExamState(47, true, 20, list(1, 2), list(3)));
        ExamState e = ExamStateStore.readExamState(examStores()[1]);
        assertTrue(e.started);
        assertEquals(20, e.numberOfQuestionsOnExam);
        assertEquals(list(1, 2), e.ids);
        assertEquals(list(3), e.failed);
    }

    @Test
    public void pauseStateKeepsTheTimer() {
        examStores()[2].savePauseState(new PauseState(47, true, 61000L, true));
        PauseState p = ExamStateStore.readPauseState(examStores()[2]);
        assertTrue(p.running);
        assertEquals(61000L, p.elapsed);
        assertTrue(p.onPause);
    }

    @Test
    public void resultsListKeepsEachResult() {
        QuizDataStore s = store(6, "simulacrum_xx_result");
        ArrayList<DailyStats> l = s.loadDailyStats();
        l.add(new DailyStats(1, "2 Mai 2024 10:00:00", 18, 2, true, list(4, 8)));
        l.add(new DailyStats(2, "3 Mai 2024 10:00:00", 10, 10, false, list()));
        s.saveDailyStats(l);
        ArrayList<DailyStats> back = store(6, "simulacrum_xx_result").loadDailyStats();
        assertEquals(2, back.size());
        DailyStats d = back.get(0);
        assertEquals(1, d.examId);
        assertEquals("2 Mai 2024 10:00:00", d.date);
        // The subtitle is derived: 18 right and 2 wrong give "18/20", the sum being the total.
        assertEquals("18/20", d.subtitle);
        assertTrue(d.approved);
        assertEquals(list(4, 8), d.questions);
        assertFalse(back.get(1).approved);
    }

    @Test
    public void emptyStoresAreSeededOnceWithTheirDefaults() throws Exception {
        QuizDataStore[] exam = openAll();
        String[] files = {"theme1_h", "theme1errors", "theme1progress", "configuration_h",
                "simulacrum_xx_result_h", "exam_pool_h", "exam_state_h", "exam_pause_h"};
        // A trailing space is appended to every seeded file before reopening. If any store rewrote
        // its file when opened again, the space would vanish; the JSON still parses, so the
        // defaults below are read from these files.
        for (String f : files) write(f, read(f) + " ");
        openAll();
        for (String f : files) assertTrue(f, read(f).endsWith(" "));
        UpdateState u = store(7, "theme1").loadUpdateState();
        // Seeded defaults: question 1 in review mode with theme1's ids 1 to 3, one chapter repeat,
        // and a pool of all 24 question ids.
        assertEquals(1, u.questionId);
        assertTrue(u.reviewMode);
        assertEquals(list(1, 2, 3), u.repositoryOfQuestionsById);
        assertTrue(u.answers.isEmpty());
        assertTrue(store(0, "theme1").loadErrorContainer().errors.isEmpty());
        assertEquals(1, store(2, "theme1").loadChapterProgress().chapterRepeats);
        assertEquals(24, ExamStateStore.readFullQuestions(exam[0]).ids.size());
        assertTrue(ExamStateStore.readExamState(exam[1]).ids.isEmpty());
        assertFalse(ExamStateStore.readPauseState(exam[2]).running);
        assertTrue(store(6, "simulacrum_xx_result").loadDailyStats().isEmpty());
    }

    @Test
    public void oldFormatIsRewrittenAs47() throws Exception {
        // A version 46 file whose question id 99 and repository 99, 98 are dropped on load. The
        // repository is replaced by theme2's ids, and the file is written back as version 47.
        write("theme2_h", "{\"version_code\":46,\"update_state\":false,\"question_id\":99,\"chapter_repeats\":1,"
                + "\"repository_of_questions_by_id\":[99,98],\"answers\":[]}");
        write("theme2errors", "{\"version_code\":46,\"error_container\":[{\"question_id\":4}]}");
        UpdateState u = store(7, "theme2").loadUpdateState();
        assertEquals(47, u.versionCode);
        assertEquals(list(4, 5, 6), u.repositoryOfQuestionsById);
        assertEquals(4, u.questionId);
        assertEquals(1, u.score);
        // The check includes the space after the colon, so it sees the store's own written format,
        // not the compact text written above.
        assertTrue(read("theme2_h").contains("\"version_code\": 47"));
        assertEquals(list(4, 5, 6), store(7, "theme2").loadUpdateState().repositoryOfQuestionsById);
        ErrorContainer c = store(0, "theme2").loadErrorContainer();
        assertEquals(4, c.errors.get(0).questionId);
        assertTrue(read("theme2errors").contains("\"version_code\": 47"));
    }

    @Test
    public void nullListsStayNullAndEmptyOnesEmpty() {
        // A null list must load as null, not be turned into an empty list.
        store(0, "theme1").saveErrorContainer(new ErrorContainer(47, null));
        assertNull(store(0, "theme1").loadErrorContainer().errors);
        store(0, "theme1").saveErrorContainer(new ErrorContainer(47,
                list(new ErrorQuestion(1, 1, "", null), new ErrorQuestion(2, 2, "", list()))));
        ArrayList<ErrorQuestion> errs = store(0, "theme1").loadErrorContainer().errors;
        assertNull(errs.get(0).answers);
        assertTrue(errs.get(1).answers.isEmpty());
        store(7, "theme1").saveUpdateState(new UpdateState(47, true, 1, 0, list(1), null));
        assertNull(store(7, "theme1").loadUpdateState().answers);
        store(6, "simulacrum_xx_result").saveDailyStats(list(
                new DailyStats(1, "d", 1, 0, true, null), new DailyStats(2, "d", 1, 0, true, list())));
        ArrayList<DailyStats> l = store(6, "simulacrum_xx_result").loadDailyStats();
        assertNull(l.get(0).questions);
        assertTrue(l.get(1).questions.isEmpty());
    }

    @Test
    public void absentKeysGiveTheDefaults() throws Exception {
        // Unknown keys, including a nested array and object, are skipped. Absent keys give the
        // defaults: review mode true, score 0, lists null.
        write("theme1_h", "{\"version_code\":47,\"other\":[1,{\"a\":2}],\"question_id\":2}");
        UpdateState u = store(7, "theme1").loadUpdateState();
        assertTrue(u.reviewMode);
        assertEquals(2, u.questionId);
        assertEquals(0, u.score);
        assertNull(u.repositoryOfQuestionsById);
        assertNull(u.answers);
        write("configuration_h", "{\"version_code\":47,\"random_order\":true}");
        Settings s = store(1, "configuration").loadSettings();
        assertTrue(s.randomOrder);
        assertEquals(0, s.pagerPosition);
        assertFalse(s.privacyPolicies);
        write("theme1progress", "{\"version_code\":47}");
        // An absent key gives 0 here, unlike the seeded default of 1.
        assertEquals(0, store(2, "theme1").loadChapterProgress().chapterRepeats);
        write("theme1errors", "{\"version_code\":47}");
        assertNull(store(0, "theme1").loadErrorContainer().errors);
    }

    @Test
    public void loaderSelectsOneThemeOrAll() {
        // Three questions per theme; theme8 holds ids 22 to 24. A null theme loads all 24, and an
        // unknown theme9 gives an empty list.
        ArrayList<Question> t = new QuestionLoader(ctx, "theme8").loadQuestions();
        assertEquals(3, t.size());
        for (Question q : t) assertEquals("theme8", q.chapterId);
        assertEquals(list(22, 23, 24), new QuestionLoader(ctx, "theme8").questionIds());
        ArrayList<Question> all = new QuestionLoader(ctx, null).loadQuestions();
        assertEquals(24, all.size());
        assertEquals(1, all.get(0).id);
        assertEquals("c", all.get(0).options.get(2).key);
        assertTrue(all.get(0).options.get(2).correct);
        assertTrue(new QuestionLoader(ctx, "theme9").loadQuestions().isEmpty());
    }
}
