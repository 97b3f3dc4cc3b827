/*
 * Reads the three exam files with JsonReader, field by field by name, skipping any unknown names.
 * A read that fails with an IOException returns a default object instead. Each object that is read
 * is version-checked; when it is outdated, it is stamped 47 and its upgrade is saved back. The
 * instance method save turns the held ExamState into a numbered entry in the results store, then
 * empties the exam and saves it.
 */
package app.ui.exam;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import app.session.PauseState;
import exam.ExamState;
import exam.FullQuestions;
import files.LocalStore;
import loader.QuestionLoader;
import quiz.storage.QuizDataStore;
import stats.DailyStats;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/** Saves a finished exam as a result, and reads the exam files with the writers' keys. */
public final class ExamStateStore {
    public Object state;
    public final QuizDataStore store;

    public ExamStateStore(Object state, QuizDataStore store) {
        this.state = state;
        this.store = store;
    }

    /** Appends the exam's result, then clears the exam and saves it. */
    public void save() {
        ExamState exam = (ExamState) state;
        // Results live in their own store, opened with the exam store's context on each save.
        QuizDataStore results = new QuizDataStore(6, (Context) store.context, "simulacrum_xx_result");
        ArrayList<DailyStats> list = results.loadDailyStats();
        int total = exam.numberOfQuestionsOnExam;
        // Worked example: 20 questions with 2 failed records 18 right and passes, since 20 is at
        // least 2*10. With 3 failed, 30 exceeds 20 and the result fails. Entry numbers start at 1.
        int failed = exam.failed.size();
        // The timestamp comes from the device's current time, with German month names.
        String date = new SimpleDateFormat("d MMMM yyyy HH:mm:ss", Locale.GERMANY).format(Calendar.getInstance().getTime());
        // Passed when at most 10% of the questions failed.
        list.add(new DailyStats(list.size() + 1, date, total - failed, failed, failed * 10 <= total, new ArrayList<>(exam.failed)));
        results.saveDailyStats(list);
        // Both lists are cleared only after the result holds its own copy of the failed ids. The
        // next load then starts from an empty exam.
        exam.failed.clear();
        exam.ids.clear();
        store.saveExamState(exam);
    }

    public static ExamState readExamState(QuizDataStore s) {
        int versionCode = 0, total = 0;
        boolean started = false;
        ArrayList<Integer> ids = new ArrayList<>(), failed = new ArrayList<>();
        // try-with-resources closes the reader whether the read succeeds or fails.
        try (JsonReader r = ((LocalStore) s.store).input().openReader()) {
            r.beginObject();
            while (r.hasNext()) {
                // Field order in the file doesn't matter, and unknown names are skipped, so extra
                // fields don't break the read.
                switch (r.nextName()) {
                    case "version_code": versionCode = r.nextInt(); break;
                    case "started": started = r.nextBoolean(); break;
                    case "number_of_questions_on_exam": total = r.nextInt(); break;
                    case "questions": readIds(r, ids); break;
                    case "failed_questions": readIds(r, failed); break;
                    default: r.skipValue();
                }
            }
            r.endObject();
        } catch (IOException e) {
            // A missing or unreadable file gives an exam that is not started and has no questions.
            return new ExamState(47, false, 0, new ArrayList<>(), new ArrayList<>());
        }
        ExamState result = new ExamState(versionCode, started, total, ids, failed);
        result.checkVersion();
        // When checkVersion marks the object outdated, its version is set to 47 before upgrade and
        // the upgraded object is saved.
        if (result.outdated) { result.versionCode = 47; s.saveExamState((ExamState) result.upgrade(result)); }
        return result;
    }

    public static FullQuestions readFullQuestions(QuizDataStore s) {
        int versionCode = 0, round = 0;
        ArrayList<Integer> ids = new ArrayList<>();
        try (JsonReader r = ((LocalStore) s.store).input().openReader()) {
            r.beginObject();
            while (r.hasNext()) {
                switch (r.nextName()) {
                    case "version_code": versionCode = r.nextInt(); break;
                    case "questionnaire_repeat": round = r.nextInt(); break;
                    case "full_questions": readIds(r, ids); break;
                    default: r.skipValue();
                }
            }
            r.endObject();
        } catch (IOException e) {
            // The seed: every question id, in file order.
            return new FullQuestions(47, 0, new QuestionLoader((Context) s.context, null).questionIds());
        }
        // A file without a full_questions field gives an empty pool at round 0.
        FullQuestions result = new FullQuestions(versionCode, round, ids);
        result.checkVersion();
        if (result.outdated) { result.versionCode = 47; s.saveFullQuestions((FullQuestions) result.upgrade(result)); }
        return result;
    }

    public static PauseState readPauseState(QuizDataStore s) {
        int versionCode = 0;
        boolean running = false, onPause = false;
        long elapsed = 0L;
        try (JsonReader r = ((LocalStore) s.store).input().openReader()) {
            r.beginObject();
            while (r.hasNext()) {
                switch (r.nextName()) {
                    case "version_code": versionCode = r.nextInt(); break;
                    case "started": running = r.nextBoolean(); break;
                    case "pauseOffset": elapsed = r.nextLong(); break;
                    case "onPause": onPause = r.nextBoolean(); break;
                    default: r.skipValue();
                }
            }
            r.endObject();
        } catch (IOException e) {
            // The default has the clock not running, nothing elapsed and no pause.
            return new PauseState(47, false, 0L, false);
        }
        PauseState result = new PauseState(versionCode, running, elapsed, onPause);
        result.checkVersion();
        if (result.outdated) { result.versionCode = 47; s.savePauseState((PauseState) result.upgrade(result)); }
        return result;
    }

    // A null list (written for a null field) is read as empty.
    private static void readIds(JsonReader r, ArrayList<Integer> into) throws IOException {
        if (r.peek() == JsonToken.NULL) {
            r.skipValue();
            return;
        }
        // Each value must be an int. Ids are appended to the given list, so a repeated field name
        // adds to the earlier values.
        r.beginArray();
        while (r.hasNext()) into.add(r.nextInt());
        r.endArray();
    }
}
