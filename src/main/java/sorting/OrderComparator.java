/*
 * Offers three orderings chosen by kind at construction. compare casts both arguments to the type
 * its kind expects.
 */
package sorting;

import java.util.Comparator;

import model.ErrorQuestion;
import stats.DailyStats;

// Kind 1: Integer ids ascending; kind 2: DailyStats by examId, newest first; kind 3: ErrorQuestion by ordenId.
public final class OrderComparator implements Comparator {
    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 1:
                return Integer.compare((Integer) a, (Integer) b);
            case 2:
                // The arguments are swapped so larger examIds come first: ids 3 and 7 sort as 7,
                // 3.
                return Integer.compare(((DailyStats) b).examId, ((DailyStats) a).examId);
            // Any kind other than 1 or 2 falls through to ordenId ascending.
            default:
                return Integer.compare(((ErrorQuestion) a).ordenId, ((ErrorQuestion) b).ordenId);
        }
    }
}
