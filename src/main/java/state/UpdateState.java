package state;

import java.util.ArrayList;

import app.model.Answer;
import model.StoredModel;

// Practice state of one theme: the current question, whether it is still open, and the picks.
public final class UpdateState extends StoredModel {
    public boolean reviewMode;   // update_state: true while the current question is open
    public int questionId;
    public int score;            // chapter_repeats: finished passes
    public ArrayList<Integer> repositoryOfQuestionsById;
    public ArrayList<Answer> answers;
    public boolean correct;      // not stored

    public UpdateState(int versionCode, boolean reviewMode, int questionId, int score,
                       ArrayList<Integer> repositoryOfQuestionsById, ArrayList<Answer> answers) {
        this.versionCode = versionCode;
        this.reviewMode = reviewMode;
        this.questionId = questionId;
        this.score = score;
        this.repositoryOfQuestionsById = repositoryOfQuestionsById;
        this.answers = answers;
    }
}
