/*
 * Builds, at class initialization, a table indexed by CommentSortOrder ordinal that maps NEWEST to
 * 1 and OLDEST to 2.
 */
package ui.feed.detail;

import com.zalrivel.zalrivel.domain.model.CommentSortOrder;

public abstract class CommentSortOrderSwitchMap {
    public static final int[] $SwitchMap$com$zalrivel$zalrivel$domain$model$CommentSortOrder;

    // Maps each sort order to its switch case index
    static {
        int[] mapping = new int[CommentSortOrder.values().length];
        // A constant missing at run time raises NoSuchFieldError, which is swallowed, leaving its
        // slot at 0 like any unmapped constant.
        try {
            mapping[CommentSortOrder.NEWEST.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            mapping[CommentSortOrder.OLDEST.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$zalrivel$zalrivel$domain$model$CommentSortOrder = mapping;
    }

}
