package loader;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;

import files.LocalStore;
import model.Question;
import quiz.storage.QuizJsonCodec;

// Reads the questions of one theme (chapter_id == name), or all of them for a null name, in file order.
public final class QuestionLoader {
    public final Object context;
    private final String name;

    public QuestionLoader(Context context, String name) {
        this.context = context;
        this.name = name;
    }

    public ArrayList<Question> loadQuestions() {
        ArrayList<Question> result = new ArrayList<>();
        try {
            for (Question q : QuizJsonCodec.readQuestions(
                    new LocalStore(0, (Context) context, "all_themes_de").input().openReader())) {
                if (name == null || name.equals(q.chapterId)) result.add(q);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    public ArrayList<Question> loadChapters() {
        return loadQuestions();
    }

    public ArrayList<Question> loadExamQuestions() {
        return loadQuestions();
    }

    public ArrayList<Question> loadErrorQuestions() {
        return loadQuestions();
    }

    public ArrayList<Question> questionList() {
        return loadQuestions();
    }

    public ArrayList<Integer> questionIds() {
        ArrayList<Integer> ids = new ArrayList<>();
        for (Question q : loadQuestions()) ids.add(q.id);
        return ids;
    }
}
