/*
 * Holds one exam result, with its score copied from correct and a subtitle built from both counts.
 */
package stats;

import java.util.ArrayList;

// One exam result (JSON id = examId); score and subtitle are derived, not stored.
public final class DailyStats {
    public final int examId;
    public final String date;
    public final int correct;
    public final int incorrect;
    public final boolean approved;
    public final ArrayList<Integer> questions;
    public final int score;
    public final String subtitle;

    public DailyStats(int examId, String date, int correct, int incorrect, boolean approved,
                      ArrayList<Integer> questions) {
        this.examId = examId;
        this.date = date;
        this.correct = correct;
        this.incorrect = incorrect;
        this.approved = approved;
        this.questions = questions;
        this.score = correct;
        // With 8 correct and 2 incorrect the subtitle is 8/10, the correct count over the total
        // answered.
        this.subtitle = correct + "/" + (correct + incorrect);
    }
}
