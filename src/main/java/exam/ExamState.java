package exam;

import java.util.ArrayList;

import quiz.QuestionSet;

// The running exam: ids still to answer (JSON questions), failed ids and the exam size.
public final class ExamState extends QuestionSet {
    public boolean started;
    public int numberOfQuestionsOnExam;
    public ArrayList<Integer> failed; // failed_questions

    public ExamState(int versionCode, boolean started, int numberOfQuestionsOnExam, ArrayList<Integer> ids,
                     ArrayList<Integer> failed) {
        this.versionCode = versionCode;
        this.started = started;
        this.numberOfQuestionsOnExam = numberOfQuestionsOnExam;
        this.ids = ids;
        this.failed = failed;
    }
}
