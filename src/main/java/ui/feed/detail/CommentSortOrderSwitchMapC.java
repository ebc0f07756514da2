/*
 * Fills, during class initialization, an int table indexed by CommentSortOrder ordinal, with
 * NEWEST set to 1 and OLDEST set to 2.
 */
package ui.feed.detail;

import com.zalrivel.zalrivel.domain.model.CommentSortOrder;

public abstract class CommentSortOrderSwitchMapC {
    public static final int[] $SwitchMap$com$zalrivel$zalrivel$domain$model$CommentSortOrder;

    // Maps each sort order to its switch case index
    static {
        int[] mapping = new int[CommentSortOrder.values().length];
        // If a constant no longer exists at run time, the NoSuchFieldError is swallowed and its
        // slot keeps the default 0.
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
