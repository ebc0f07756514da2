/*
 * Builds, once at class initialization, a table keyed by CommentSortOrder ordinal that maps NEWEST
 * to 1 and OLDEST to 2.
 */
package ui.feed.detail;

import com.zalrivel.zalrivel.domain.model.CommentSortOrder;

public abstract class CommentSortOrderSwitchMapB {
    public static final int[] $SwitchMap$com$zalrivel$zalrivel$domain$model$CommentSortOrder;

    // Maps each sort order to its switch case index
    static {
        int[] mapping = new int[CommentSortOrder.values().length];
        // NoSuchFieldError for a missing constant is caught and ignored, so that slot stays 0 like
        // every unmapped constant.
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
