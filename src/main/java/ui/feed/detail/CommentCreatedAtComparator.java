/*
 * Compares two Comment objects by the dates that CommentThreadViewModel.parseDate reads from their
 * createdAt values, and returns the compareValues result boxed as an Integer. The kind picks the
 * direction: 0 passes the dates as (second, first), and any other value, including negatives,
 * passes them as (first, second).
 */
package ui.feed.detail;

import com.zalrivel.zalrivel.domain.model.Comment;
import kotlin.jvm.functions.Function2;

public final class CommentCreatedAtComparator implements Function2 {
    public final CommentThreadViewModel owner;

    public CommentCreatedAtComparator(CommentThreadViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Both arguments are cast to Comment, so any other type throws ClassCastException.
     */
    public final Object invoke(Object first, Object second) {
        int order;
        Comment left;
        Comment right;
        switch(this.kind) {
            case 0:
                // Descending by creation time
                left = (Comment) first;
                right = (Comment) second;
                order = kotlin.comparisons.ComparisonsKt.compareValues(CommentThreadViewModel.parseDate(right.getCreatedAt()), CommentThreadViewModel.parseDate(left.getCreatedAt()));
                break;
            default:
                // Ascending by creation time
                left = (Comment) first;
                right = (Comment) second;
                order = kotlin.comparisons.ComparisonsKt.compareValues(CommentThreadViewModel.parseDate(left.getCreatedAt()), CommentThreadViewModel.parseDate(right.getCreatedAt()));
                break;
        }
        return Integer.valueOf(order);
    }

    public final int kind;
}
