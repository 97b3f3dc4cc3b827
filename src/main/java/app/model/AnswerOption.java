package app.model;

// One option of a question; icon (JSON end_icon) may be null.
public final class AnswerOption {
    public final String key;
    public final String text;
    public final boolean correct;
    public final String icon;

    public AnswerOption(String key, String text, boolean correct, String icon) {
        this.key = key;
        this.text = text;
        this.correct = correct;
        this.icon = icon;
    }
}
