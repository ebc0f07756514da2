/*
 * Orders kotlin.Pair pairs by the lastUpdateTime of the LikeState held in each pair's second.
 */
package ui.feed;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        kotlin.Pair p1 = (kotlin.Pair) first;
        kotlin.Pair p2 = (kotlin.Pair) second;
        return kotlin.comparisons.ComparisonsKt.compareValues(((FeedLikeState) p1.getSecond()).getLastUpdateTime(), ((FeedLikeState) p2.getSecond()).getLastUpdateTime());
    }
}
