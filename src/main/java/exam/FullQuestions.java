package exam;

import java.util.ArrayList;

import quiz.QuestionSet;

// The exam id pool (JSON full_questions) and how often it was refilled (questionnaire_repeat).
public final class FullQuestions extends QuestionSet {
    public int round;

    public FullQuestions(int versionCode, int round, ArrayList<Integer> ids) {
        this.versionCode = versionCode;
        this.round = round;
        this.ids = ids;
    }
}
