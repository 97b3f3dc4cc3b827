/*
 * Persists each kind of quiz state as a JSON file held by a LocalStore. The kind number given at
 * construction selects both the file name suffix and the default content. The constructor builds
 * the store and then seeds it, so an empty file is filled with a version-47 default before any
 * load runs. Each load method reads the file key by key and fills a model object. It then asks
 * that object to check its version and, when it reports outdated, stamps 47 and saves the upgraded
 * object through the matching save method.
 */
package quiz.storage;

import app.model.Answer;
import model.ErrorContainer;
import model.ErrorQuestion;
import model.Question;
import model.Settings;
import exam.ExamState;
import exam.FullQuestions;
import app.session.PauseState;
import files.LocalStore;
import loader.QuestionLoader;
import progress.ChapterProgress;
import stats.DailyStats;
import state.UpdateState;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Файловое хранилище quiz-данных в формате JSON.
 *
 * <p>Поле {@link #kind} определяет, какие данные хранит экземпляр: от него зависят
 * суффикс имени файла ({@link #createStore()}) и значения по умолчанию,
 * которые записываются в пустое хранилище ({@link #seedDefaults()}).
 *
 * <p>Методы {@code load*()} после чтения проверяют модель и при необходимости
 * перезаписывают файл с версией формата 47.
 */
public final class QuizDataStore extends BaseStore {

    /**
     * Selects the data kind, as the seedDefaults branches show: 0 errors, 1 settings, 2 chapter
     * progress, 3 pause state, 4 exam state, 5 full question list, 6 daily stats, and any other
     * value the update state built from QuestionLoader.
     */
    public final int kind;

    /**
     * Assignment order matters: createStore reads kind, context and name, and seedDefaults reads
     * store, so calling either one earlier would see unset fields.
     */
    public QuizDataStore(int kind, Context context, String name) {
        this.kind    = kind;
        this.context = context;
        this.name    = name;
        this.store   = createStore();
        seedDefaults();
    }

    // ── Логика хранилища ──────────────────────────────────────────────────────

    @Override
    public final LocalStore createStore() {
        // Only kinds 0 and 2 get their own suffixes, errors and progress; kinds 1 and 3 to 6 and
        // any other value all append _h, so for one name they ask for the same LocalStore name.
        // Example: name quiz gives quizerrors for kind 0 and quiz_h for kind 4.
        switch (kind) {
            case 0:  return new LocalStore(1, (Context)context, (String)name + "errors");
            case 1:  return new LocalStore(1, (Context)context, (String)name + "_h");
            case 2:  return new LocalStore(1, (Context)context, (String)name + "progress");
            case 3:  return new LocalStore(1, (Context)context, (String)name + "_h");
            case 4:  return new LocalStore(1, (Context)context, (String)name + "_h");
            case 5:  return new LocalStore(1, (Context)context, (String)name + "_h");
            case 6:  return new LocalStore(1, (Context)context, (String)name + "_h");
            default: return new LocalStore(1, (Context)context, (String)name + "_h");
        }
    }

    @Override
    public final void seedDefaults() {
        // Each branch writes only when the store's input reports empty, so an existing file is
        // left untouched and a new one starts at format version 47.
        switch (kind) {
            case 0:
                if (((LocalStore) store).input().isEmpty()) {
                    ArrayList<ErrorQuestion> errors = new ArrayList<>();
                    // An empty, non-null list is stored, so the file gets an empty error_container
                    // array rather than a JSON null.
                    saveErrorContainer(new ErrorContainer(47, errors));
                }
                break;
            case 1:
                // Default settings: pager position 0, with random order and the privacy flag both
                // false.
                if (((LocalStore) store).input().isEmpty()) saveSettings(new Settings(47, 0, false, false));
                break;
            case 2:
                // Chapter progress starts at level 0 with a repeat count of 1.
                if (((LocalStore) store).input().isEmpty()) saveChapterProgress(new ChapterProgress(47, 0, 1));
                break;
            case 3:
                // Pause state starts not running, with 0 elapsed and not paused; savePauseState
                // writes these under started, pauseOffset and onPause.
                if (((LocalStore) store).input().isEmpty()) savePauseState(new PauseState(47, false, 0L, false));
                break;
            case 4:
                if (((LocalStore) store).input().isEmpty()) {
                    ArrayList<Integer> q  = new ArrayList<>();
                    ArrayList<Integer> fq = new ArrayList<>();
                    // The exam starts not started, with 0 questions and empty, non-null question
                    // and failed lists.
                    saveExamState(new ExamState(47, false, 0, q, fq));
                }
                break;
            case 5:
                if (((LocalStore) store).input().isEmpty()) {
                    // Сохраняем FullQuestions со всеми id вопросов из файла all_themes_de.
                    ArrayList<Integer> repeating  = new ArrayList<>(); // не используется
                    ArrayList<Integer> neverRep   = new ArrayList<>(); // не используется
                    ArrayList<Integer> passedRep  = new ArrayList<>(); // не используется
                    ArrayList<Integer> fullQ      = new ArrayList<>();
                    // A separate LocalStore, built with 0 instead of 1 and the fixed name
                    // all_themes_de, supplies the question list read below.
                    LocalStore ls = new LocalStore(0, (Context)context, "all_themes_de");
                    ArrayList<Question> all = null;
                    {
                        // readQuestions parses the whole top-level array in one call; a caught
                        // IOException is only printed.
                        try (JsonReader reader = ls.input().openReader()) { all = QuizJsonCodec.readQuestions(reader); }
                        catch (IOException e) { e.printStackTrace(); }
                    }
                    // Ids are copied in file order; questions with ids 7, 3 and 9 give the list
                    // [7, 3, 9].
                    for (Question q : all) fullQ.add(q.id);
                    // The round counter starts at 0, and the list holds every id from the source
                    // file.
                    saveFullQuestions(new FullQuestions(47, 0, fullQ));
                }
                break;
            case 6:
                // An empty array is written, so a later loadDailyStats returns an empty list.
                if (((LocalStore) store).input().isEmpty()) saveDailyStats(new ArrayList<>());
                break;
            default:
                if (((LocalStore) store).input().isEmpty()) {
                    // Question ids come from QuestionLoader for this store's name, and the first
                    // id becomes the current question, so the loader's list must not be empty. The
                    // state starts with the flag true, a score of 0 and no answers.
                    QuestionLoader loader = new QuestionLoader((Context)context, (String)name);
                    int firstId     = (Integer) loader.questionIds().get(0);
                    ArrayList<Integer> repo = loader.questionIds();
                    ArrayList<Answer>  answers = new ArrayList<>();
                    saveUpdateState(new UpdateState(47, true, firstId, 0, repo, answers));
                }
                break;
        }
    }

    // ── load* ─────────────────────────────────────────────────────────────────

    public ErrorContainer loadErrorContainer() {
        // Absent keys or a failed read leave versionCode 0 and errors null; an ErrorContainer is
        // still built from them.
        int versionCode = 0;
        ArrayList<ErrorQuestion> errors = null;
        try (JsonReader reader = ((LocalStore) store).input().openReader()) {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                switch (name) {
                    case "version_code":
                        versionCode = reader.nextInt(); break;
                    case "error_container":
                        // A JSON null is consumed with skipValue so errors stays null, matching
                        // how writeErrorContainer stores a null list.
                        if (reader.peek() != JsonToken.NULL)
                            errors = QuizJsonCodec.readErrorQuestions(reader);
                        else
                            reader.skipValue();
                        break;
                    default:
                        // Unknown keys are skipped, so files with extra fields still parse.
                        reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) { e.printStackTrace(); }
        ErrorContainer result = new ErrorContainer(versionCode, errors);
        // checkVersion decides the outdated flag that drives the rewrite below.
        result.checkVersion();
        // versionCode is stamped 47 before upgrade, so the saved copy carries the current format.
        // The caller receives result itself, not the object returned by upgrade.
        if (result.outdated) { result.versionCode = 47; saveErrorContainer((ErrorContainer) result.upgrade(result)); }
        return result;
    }

    public Settings loadSettings() {
        // These defaults are kept for any key missing from the file, or for every key when reading
        // throws.
        int pagerPosition = 0;
        boolean randomOrder = false, privacyPolicies = false;
        int versionCode = 0;
        try (JsonReader reader = ((LocalStore) store).input().openReader()) {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "version_code":    versionCode     = reader.nextInt();     break;
                    case "pager_position":  pagerPosition   = reader.nextInt();     break;
                    case "random_order":    randomOrder     = reader.nextBoolean(); break;
                    case "privacy_policies":privacyPolicies = reader.nextBoolean(); break;
                    default: reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) { e.printStackTrace(); }
        // При необходимости переписываем файл с версией формата 47
        Settings settings = new Settings(versionCode, pagerPosition, randomOrder, privacyPolicies);
        settings.checkVersion();
        // Same path as loadErrorContainer: stamp 47, upgrade, save, and return the original
        // object.
        if (settings.outdated) { settings.versionCode = 47; saveSettings((Settings) settings.upgrade(settings)); }
        return settings;
    }

    public ChapterProgress loadChapterProgress() {
        // chapterRepeats defaults to 0 here, while seedDefaults writes 1, so only a file lacking
        // the key reads as 0.
        int versionCode = 0, progressLevel = 0, chapterRepeats = 0;
        try (JsonReader reader = ((LocalStore) store).input().openReader()) {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "version_code":    versionCode    = reader.nextInt(); break;
                    case "progress_level":  progressLevel  = reader.nextInt(); break;
                    case "chapter_repeats": chapterRepeats = reader.nextInt(); break;
                    default: reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) { e.printStackTrace(); }
        ChapterProgress result = new ChapterProgress(versionCode, progressLevel, chapterRepeats);
        result.checkVersion();
        if (result.outdated) { result.versionCode = 47; saveChapterProgress((ChapterProgress) result.upgrade(result)); }
        return result;
    }

    public UpdateState loadUpdateState() {
        int versionCode = 0, questionId = 0, chapterRepeats = 0;
        // updateState defaults to true, the same value seedDefaults writes, when the key is
        // absent.
        boolean updateState = true;
        ArrayList<Integer> repo   = null;
        ArrayList<Answer>  answers = null;
        try (JsonReader reader = ((LocalStore) store).input().openReader()) {
            reader.beginObject();
            while (reader.hasNext()) {
                switch (reader.nextName()) {
                    case "version_code":    versionCode    = reader.nextInt();     break;
                    case "update_state":    updateState    = reader.nextBoolean(); break;
                    case "question_id":     questionId     = reader.nextInt();     break;
                    case "chapter_repeats": chapterRepeats = reader.nextInt();     break;
                    case "repository_of_questions_by_id":
                        // The id list is rebuilt element by element; a JSON null keeps repo null.
                        if (reader.peek() != JsonToken.NULL) {
                            repo = new ArrayList<>();
                            reader.beginArray();
                            while (reader.hasNext()) repo.add(reader.nextInt());
                            reader.endArray();
                        } else {
                            reader.skipValue();
                        }
                        break;
                    case "answers":
                        // readAnswers consumes the whole answers array, leaving the reader at the
                        // next key.
                        if (reader.peek() != JsonToken.NULL)
                            answers = QuizJsonCodec.readAnswers(reader);
                        else
                            reader.skipValue();
                        break;
                    default: reader.skipValue();
                }
            }
            reader.endObject();
        } catch (IOException e) { e.printStackTrace(); }
        // Lists missing from the file reach the constructor as null.
        UpdateState result = new UpdateState(versionCode, updateState, questionId, chapterRepeats, repo, answers);
        result.checkVersion();
        // On an outdated file the question ids are reloaded from QuestionLoader and the current
        // question is reset to the first of them, replacing the stored order and position; answers
        // and the other fields read are kept. Example: loader ids [12, 5, 8] give questionId 12.
        if (result.outdated) {
            QuestionLoader loader = new QuestionLoader((Context)context, (String)name);
            result.repositoryOfQuestionsById = loader.questionIds();
            result.questionId = (Integer) result.repositoryOfQuestionsById.get(0);
            result.versionCode = 47;
            saveUpdateState((UpdateState) result.upgrade(result));
        }
        return result;
    }

    /**
     * This file holds a bare JSON array with no version_code, so the method does no version check.
     */
    public ArrayList<DailyStats> loadDailyStats() {
        ArrayList<DailyStats> list = new ArrayList<>();
        try (JsonReader reader = ((LocalStore) store).input().openReader()) {
            // Each element is one object parsed by readDailyStats; if reading fails midway, the
            // entries already added are still returned.
            reader.beginArray();
            while (reader.hasNext()) list.add(QuizJsonCodec.readDailyStats(reader));
            reader.endArray();
        } catch (IOException e) { e.printStackTrace(); }
        return list;
    }

    // ── save* ─────────────────────────────────────────────────────────────────

    public void saveErrorContainer(ErrorContainer e) {
        // Every save opens a writer from the store's output, sets a one-space indent and closes
        // the writer after writing; exceptions are only printed, so callers get no failure signal.
        JsonWriter w = ((LocalStore) store).output().openWriter();
        try { w.setIndent(" "); QuizJsonCodec.writeErrorContainer(w, e); w.close(); }
        catch (IOException ex) { ex.printStackTrace(); }
    }

    /**
     * These key names must match the cases in loadSettings for values to round-trip.
     */
    public void saveSettings(Settings s) {
        JsonWriter w = ((LocalStore) store).output().openWriter();
        try {
            w.setIndent(" ");
            w.beginObject();
            w.name("version_code").value(s.versionCode);
            w.name("pager_position").value(s.pagerPosition);
            w.name("random_order").value(s.randomOrder);
            w.name("privacy_policies").value(s.privacyPolicies);
            w.endObject();
            w.close();
        } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Keys match those read by loadChapterProgress.
     */
    public void saveChapterProgress(ChapterProgress cp) {
        JsonWriter w = ((LocalStore) store).output().openWriter();
        try {
            w.setIndent(" ");
            w.beginObject();
            w.name("version_code").value(cp.versionCode);
            w.name("progress_level").value(cp.progressLevel);
            w.name("chapter_repeats").value(cp.chapterRepeats);
            w.endObject();
            w.close();
        } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * Field names differ from the JSON keys: running is written as started and elapsed as
     * pauseOffset.
     */
    public void savePauseState(PauseState ps) {
        JsonWriter w = ((LocalStore) store).output().openWriter();
        try {
            w.setIndent(" ");
            w.beginObject();
            w.name("version_code").value(ps.versionCode);
            w.name("started").value(ps.running);
            w.name("pauseOffset").value(ps.elapsed);
            w.name("onPause").value(ps.onPause);
            w.endObject();
            w.close();
        } catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * The layout comes from writeExamState.
     */
    public void saveExamState(ExamState est) {
        JsonWriter w = ((LocalStore) store).output().openWriter();
        try { w.setIndent(" "); QuizJsonCodec.writeExamState(w, est); w.close(); }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * The layout comes from writeFullQuestions.
     */
    public void saveFullQuestions(FullQuestions fq) {
        JsonWriter w = ((LocalStore) store).output().openWriter();
        try { w.setIndent(" "); QuizJsonCodec.writeFullQuestions(w, fq); w.close(); }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * The list is written as a top-level array, the shape loadDailyStats expects.
     */
    public void saveDailyStats(ArrayList<DailyStats> list) {
        JsonWriter w = ((LocalStore) store).output().openWriter();
        try { w.setIndent(" "); QuizJsonCodec.writeDailyStats(w, list); w.close(); }
        catch (IOException e) { e.printStackTrace(); }
    }

    /**
     * writeUpdateState writes reviewMode under update_state and score under chapter_repeats, the
     * keys loadUpdateState reads back.
     */
    public void saveUpdateState(UpdateState us) {
        JsonWriter w = ((LocalStore) store).output().openWriter();
        try { w.setIndent(" "); QuizJsonCodec.writeUpdateState(w, us); w.close(); }
        catch (IOException e) { e.printStackTrace(); }
    }
}
