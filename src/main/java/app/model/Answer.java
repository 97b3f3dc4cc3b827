package app.model;

// One picked option: its key (JSON answer_id) and whether that option is correct.
public final class Answer {
    public final String key;
    public final boolean correct;

    public Answer(String key, boolean correct) {
        this.key = key;
        this.correct = correct;
    }
}
