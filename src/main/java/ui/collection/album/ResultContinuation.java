/*
 * Works the same way for loadAvailableCards. It stores the passed value, sets the top bit of label
 * and calls that method again with null and itself.
 */
package ui.collection.album;

import java.util.List;

public final class ResultContinuation extends W4.c_2 {
    public AddCardsViewModel delegate;

    public final /* synthetic */ AddCardsViewModel this$0;

    /**
     * delegate and items are never written in this class.
     */
    public List items;

    public Object result;

    public int label;

    public ResultContinuation(AddCardsViewModel addCardsViewModel, W4.c_2 continuation) {
        super(continuation);
        this.this$0 = addCardsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadAvailableCards(null, this);
    }
}
