package model;

import java.util.ArrayList;

import app.model.Answer;

// A wrongly answered question with the picks made.
public final class ErrorQuestion {
    public int questionId;
    public int ordenId;        // orden_id
    public String answerDate;  // answer_date
    public ArrayList<Answer> answers;

    public ErrorQuestion() {
        this(0, 0, "", new ArrayList<>());
    }

    public ErrorQuestion(int questionId, int ordenId, String answerDate, ArrayList<Answer> answers) {
        this.questionId = questionId;
        this.ordenId = ordenId;
        this.answerDate = answerDate;
        this.answers = answers;
    }
}
