/*
 * No-argument action that passes its stored text to a one-argument action each time it is invoked,
 * whatever its kind, and returns unit.
 */
package app.seriesdetail;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SuggestionClickAction implements Function0 {
    public final int kind;
    public final Function1 action;
    public final String text;

    /**
     * kind comes first here, before text and action; any int is accepted, since invoke treats
     * every value alike.
     */
    public SuggestionClickAction(int kind, String text, Function1 action) {
        this.kind = kind;
        this.action = action;
        this.text = text;
    }

    // Every kind passes the text to the action in the same way.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            default:
                this.action.invoke(this.text);
                return Unit.INSTANCE;
        }
    }
}
