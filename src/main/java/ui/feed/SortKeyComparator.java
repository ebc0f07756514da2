/*
 * Orders Q4.l_2 pairs by the lastUpdateTime of the LikeState held in each pair's y field.
 */
package ui.feed;

import java.util.Comparator;

public final class SortKeyComparator implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        Q4.l_2 p1 = (Q4.l_2) first;
        Q4.l_2 p2 = (Q4.l_2) second;
        return R4.K_2.h(((LikeState) p1.y).lastUpdateTime, ((LikeState) p2.y).lastUpdateTime);
    }
}
