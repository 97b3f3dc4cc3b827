/*
 * Converts quiz models to and from JSON with android.util.JsonReader and JsonWriter, for use by
 * QuizDataStore. Each reader must be positioned at the value it parses and consumes it fully.
 * Unknown keys are skipped, and fields stay at their defaults when keys are missing. The writers
 * emit every field and write JSON null for a null list; the matching reader skips a null token, so
 * the list comes back as null. Readers and writers share the same fixed key strings, so renaming a
 * key on one side breaks round trips.
 */
package quiz.storage;

import app.model.Answer;
import app.model.AnswerOption;
import model.ErrorContainer;
import model.ErrorQuestion;
import model.Question;
import exam.ExamState;
import exam.FullQuestions;
import json.JsonHelper;
import stats.DailyStats;
import state.UpdateState;

import android.util.JsonReader;
import android.util.JsonToken;
import android.util.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Парсеры и сериализаторы JSON для quiz-моделей.
 */
public abstract class QuizJsonCodec extends JsonHelper {

    // ── Answers ───────────────────────────────────────────────────────────────

    public static ArrayList<Answer> readAnswers(JsonReader r) throws IOException {
        // Reads an array of answer_id and correct objects; a missing answer_id gives null and a
        // missing correct gives false. Example: one element with answer_id b and correct true
        // gives a single Answer("b", true).
        ArrayList<Answer> answers = new ArrayList<>();
        r.beginArray();
        while (r.hasNext()) {
            r.beginObject();
            String answerId = null;
            boolean correct = false;
            while (r.hasNext()) {
                switch (r.nextName()) {
                    case "answer_id": answerId = r.nextString(); break;
                    case "correct":   correct  = r.nextBoolean(); break;
                    default:          r.skipValue();
                }
            }
            r.endObject();
            answers.add(new Answer(answerId, correct));
        }
        r.endArray();
        return answers;
    }

    // ── Error questions ───────────────────────────────────────────────────────

    public static ArrayList<ErrorQuestion> readErrorQuestions(JsonReader r) throws IOException {
        // Each array element becomes one ErrorQuestion; numeric ids default to 0 and answers to
        // null.
        ArrayList<ErrorQuestion> result = new ArrayList<>();
        r.beginArray();
        while (r.hasNext()) {
            r.beginObject();
            int questionId = 0, ordenId = 0;
            String answerDate = "";
            ArrayList<Answer> answers = null;
            while (r.hasNext()) {
                String name = r.nextName();
                if ("question_id".equals(name)) {
                    questionId = r.nextInt();
                } else if ("orden_id".equals(name)) {
                    ordenId = r.nextInt();
                } else if ("answer_date".equals(name)) {
                    answerDate = r.nextString();
                } else if (name.equals("answers") && r.peek() != JsonToken.NULL) {
                    answers = new ArrayList<>();
                    r.beginArray();
                    // Answer objects are parsed inline with the same keys and defaults as
                    // readAnswers.
                    while (r.hasNext()) {
                        r.beginObject();
                        String answerId = null;
                        boolean correct = false;
                        while (r.hasNext()) {
                            switch (r.nextName()) {
                                case "answer_id": answerId = r.nextString(); break;
                                case "correct":   correct  = r.nextBoolean(); break;
                                default:          r.skipValue();
                            }
                        }
                        r.endObject();
                        answers.add(new Answer(answerId, correct));
                    }
                    r.endArray();
                } else {
                    r.skipValue();
                }
            }
            r.endObject();
            result.add(new ErrorQuestion(questionId, ordenId, answerDate, answers));
        }
        r.endArray();
        return result;
    }

    // ── Questions ─────────────────────────────────────────────────────────────

    public static ArrayList<Question> readQuestions(JsonReader r) throws IOException {
        // Parses the question source array; each object becomes a Question with id 0 and null
        // strings for any missing keys.
        ArrayList<Question> result = new ArrayList<>();
        r.beginArray();
        while (r.hasNext()) {
            r.beginObject();
            int id = 0;
            String id2 = null, img = null, chapter = null, chId = null,
                   temary = null, subtemary = null, question = null;
            ArrayList<AnswerOption> opts = null;
            while (r.hasNext()) {
                switch (r.nextName()) {
                    case "id":       id       = r.nextInt();          break;
                    case "id_2":    id2        = r.nextString();       break;
                    case "img":      img      = r.nextString();       break;
                    case "chapter":  chapter  = r.nextString();       break;
                    case "chapter_id": chId   = r.nextString();       break;
                    case "temary":   temary   = r.nextString();       break;
                    case "subtemary":subtemary= r.nextString();       break;
                    case "question": question = r.nextString();       break;
                    // Each element becomes an AnswerOption from answer_id, answer, correct and
                    // end_icon; a null value leaves opts null.
                    case "answers":
                        if (r.peek() != JsonToken.NULL) {
                            opts = new ArrayList<>();
                            r.beginArray();
                            while (r.hasNext()) {
                                r.beginObject();
                                String ansId = null, ansText = null, icon = null;
                                boolean correct = false;
                                while (r.hasNext()) {
                                    switch (r.nextName()) {
                                        case "answer_id": ansId   = r.nextString();  break;
                                        case "answer":    ansText = r.nextString();  break;
                                        case "correct":   correct = r.nextBoolean(); break;
                                        case "end_icon":  icon    = r.nextString(); break;
                                        default:          r.skipValue();
                                    }
                                }
                                r.endObject();
                                opts.add(new AnswerOption(ansId, ansText, correct, icon));
                            }
                            r.endArray();
                        } else {
                            r.skipValue();
                        }
                        break;
                    default:
                        r.skipValue();
                }
            }
            r.endObject();
            result.add(new Question(id, id2, img, chapter, chId, temary, subtemary, question, opts));
        }
        r.endArray();
        return result;
    }

    // ── Daily stats ───────────────────────────────────────────────────────────

    public static DailyStats readDailyStats(JsonReader r) throws IOException {
        // Reads a single object only; loadDailyStats handles the surrounding array.
        int id = 0, correct = 0, incorrect = 0;
        boolean approved = false;
        String date = null;
        ArrayList<Integer> questions = null;

        r.beginObject();
        while (r.hasNext()) {
            switch (r.nextName()) {
                case "id":        id        = r.nextInt();     break;
                case "date":      date      = r.nextString();  break;
                case "correct":   correct   = r.nextInt();     break;
                case "incorrect": incorrect = r.nextInt();     break;
                case "approved":  approved  = r.nextBoolean(); break;
                // questions is an array of ints; a null or absent value leaves the list null,
                // which is what writeDailyStats emits for a null list.
                case "questions":
                    if (r.peek() != JsonToken.NULL) {
                        questions = new ArrayList<>();
                        r.beginArray();
                        while (r.hasNext()) questions.add(r.nextInt());
                        r.endArray();
                    } else {
                        r.skipValue();
                    }
                    break;
                default:
                    r.skipValue();
            }
        }
        r.endObject();
        return new DailyStats(id, date, correct, incorrect, approved, questions);
    }

    // ── Writers ───────────────────────────────────────────────────────────────

    public static void writeDailyStats(JsonWriter writer, ArrayList<DailyStats> list) throws IOException {
        // Writes each entry with the keys readDailyStats reads, taking the id value from examId.
        writer.beginArray();
        for (DailyStats ds : list) {
            writer.beginObject();
            writer.name("id").value(ds.examId);
            writer.name("date").value(ds.date);
            writer.name("correct").value(ds.correct);
            writer.name("incorrect").value(ds.incorrect);
            writer.name("approved").value(ds.approved);
            // A null question list becomes a JSON null, not an empty array, so it reads back as
            // null.
            if (ds.questions != null) {
                writer.name("questions");
                writer.beginArray();
                for (Integer q : ds.questions) writer.value(q);
                writer.endArray();
            } else {
                writer.name("questions").nullValue();
            }
            writer.endObject();
        }
        writer.endArray();
    }

    /**
     * Nested answers use the answer_id and correct keys that readErrorQuestions expects. Example:
     * a null errors list writes version_code 47 with error_container null, which
     * loadErrorContainer reads back as a null list.
     */
    public static void writeErrorContainer(JsonWriter writer, ErrorContainer e) throws IOException {
        writer.beginObject();
        writer.name("version_code").value(e.versionCode);
        if (e.errors != null) {
            writer.name("error_container");
            writer.beginArray();
            for (ErrorQuestion eq : e.errors) {
                writer.beginObject();
                writer.name("question_id").value(eq.questionId);
                writer.name("orden_id").value(eq.ordenId);
                writer.name("answer_date").value(eq.answerDate);
                if (eq.answers != null) {
                    writer.name("answers");
                    writer.beginArray();
                    for (Answer a : eq.answers) {
                        writer.beginObject();
                        writer.name("answer_id").value(a.key);
                        writer.name("correct").value(a.correct);
                        writer.endObject();
                    }
                    writer.endArray();
                } else {
                    writer.name("answers").nullValue();
                }
                writer.endObject();
            }
            writer.endArray();
        } else {
            writer.name("error_container").nullValue();
        }
        writer.endObject();
    }

    /**
     * round is written under questionnaire_repeat and ids under full_questions.
     */
    public static void writeFullQuestions(JsonWriter writer, FullQuestions f) throws IOException {
        writer.beginObject();
        writer.name("version_code").value(f.versionCode);
        writer.name("questionnaire_repeat").value(f.round);
        if (f.ids != null) {
            writer.name("full_questions");
            writer.beginArray();
            for (Integer q : f.ids) writer.value(q);
            writer.endArray();
        } else {
            writer.name("full_questions").nullValue();
        }
        writer.endObject();
    }

    /**
     * reviewMode is stored under update_state and score under chapter_repeats; the answers use the
     * two-key objects that readAnswers parses.
     */
    public static void writeUpdateState(JsonWriter writer, UpdateState u) throws IOException {
        writer.beginObject();
        writer.name("version_code").value(u.versionCode);
        writer.name("update_state").value(u.reviewMode);
        writer.name("question_id").value(u.questionId);
        writer.name("chapter_repeats").value(u.score);
        if (u.repositoryOfQuestionsById != null) {
            writer.name("repository_of_questions_by_id");
            writer.beginArray();
            for (Integer q : u.repositoryOfQuestionsById) writer.value(q);
            writer.endArray();
        } else {
            writer.name("repository_of_questions_by_id").nullValue();
        }
        if (u.answers != null) {
            writer.name("answers");
            writer.beginArray();
            for (Answer a : u.answers) {
                writer.beginObject();
                writer.name("answer_id").value(a.key);
                writer.name("correct").value(a.correct);
                writer.endObject();
            }
            writer.endArray();
        } else {
            writer.name("answers").nullValue();
        }
        writer.endObject();
    }

    /**
     * ids go under questions and failed under failed_questions, each written as a JSON null when
     * its list is null.
     */
    public static void writeExamState(JsonWriter writer, ExamState e) throws IOException {
        writer.beginObject();
        writer.name("version_code").value(e.versionCode);
        writer.name("started").value(e.started);
        writer.name("number_of_questions_on_exam").value(e.numberOfQuestionsOnExam);
        if (e.ids != null) {
            writer.name("questions");
            writer.beginArray();
            for (Integer q : e.ids) writer.value(q);
            writer.endArray();
        } else {
            writer.name("questions").nullValue();
        }
        if (e.failed != null) {
            writer.name("failed_questions");
            writer.beginArray();
            for (Integer q : e.failed) writer.value(q);
            writer.endArray();
        } else {
            writer.name("failed_questions").nullValue();
        }
        writer.endObject();
    }
}
