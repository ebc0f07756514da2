/*
 * Wraps a card and a one-argument callback into a no-argument action that, when invoked, forwards
 * either the card itself or its id to the callback. The kind is fixed at construction, so an
 * instance always forwards the same kind of value, and invoke always returns the shared unit
 * object.
 */
package app.seriesdetail;

import com.zalrivel.zalrivel.domain.model.Card;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CardActionLambda implements Function0 {
    /**
     * Selects the branch in invoke: kinds 2, 4, 5, 7 and 8 pass the card id, and every other
     * value, including ones outside 0 to 8, passes the whole card.
     */
    public final int kind;
    public final Function1 callback;
    public final Card card;


    /**
     * The kind is the last argument, after the callback and card; for example new
     * CardActionLambda(cb, card, 4) calls cb with card.getId() on each invoke.
     */
    public CardActionLambda(Function1 callback, Card card, int n) {
        this.kind = n;
        this.callback = callback;
        this.card = card;
    }

    // Each kind hands either the whole card or only its id to the callback.
    @Override
    public final Object invoke() {
        int n = this.kind;

        switch (n) {
            case 3: {
                var it = this.card;
                this.callback.invoke(it);
                Unit result = Unit.INSTANCE;
                return result;
            }

            case 2: {
                var it = this.card.getId();
                this.callback.invoke(it);
                return Unit.INSTANCE;
            }

            case 0:
            case 1: {
                var it = this.card;
                this.callback.invoke(it);
                return Unit.INSTANCE;
            }

            case 7: {
                var it = this.card.getId();
                this.callback.invoke(it);
                return Unit.INSTANCE;
            }

            case 4: {
                var it = this.card.getId();
                this.callback.invoke(it);
                return Unit.INSTANCE;
            }

            case 5: {
                var it = this.card.getId();
                this.callback.invoke(it);
                return Unit.INSTANCE;
            }

            case 6: {
                var it = this.card;
                this.callback.invoke(it);
                return Unit.INSTANCE;
            }

            case 8: {
                var it = this.card.getId();
                this.callback.invoke(it);
                return Unit.INSTANCE;
            }

            default: {
                var it = this.card;
                this.callback.invoke(it);
                return Unit.INSTANCE;
            }
        }
    }
}
