/*
 * A resumption object for AddCardsViewModel.addSelectedCardsToAlbum. When invoked, it records the
 * passed value, sets the top bit of label and calls that method again with a null first argument
 * and itself.
 */
package ui.collection.album;

import java.util.Iterator;
import java.util.List;

public final class IteratingContinuation extends W4.c_2 {
    /**
     * delegate, key, items and iterator are never assigned in this class.
     */
    public AddCardsViewModel delegate;

    public String key;

    public final /* synthetic */ AddCardsViewModel this$0;

    public List items;

    public Iterator iterator;

    public Object result;

    public int label;

    public IteratingContinuation(AddCardsViewModel addCardsViewModel, W4.c_2 continuation) {
        super(continuation);
        this.this$0 = addCardsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE keeps the lower bits of label, so for example a label of 1
        // becomes -2147483647.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.addSelectedCardsToAlbum(null, this);
    }
}
