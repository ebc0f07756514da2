/*
 * Combines a no-argument action and a one-argument action into one callback; which constructor is
 * used decides the order of the calls and the argument passed.
 */
package app.ui.journal;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PairedActionLambda implements Function0<kotlin.Unit> {
    public final int kind;
    public final Function0 noArgAction;
    public final Function1 argAction;

    public PairedActionLambda(Function0 noArgAction, Function1 argAction) {
        this.kind = 0;
        this.noArgAction = noArgAction;
        this.argAction = argAction;
    }

    @Override
    public final kotlin.Unit invoke() {
        // kind 0, from the (Function0, Function1) constructor, runs noArgAction first and then argAction with
        // 1.0f. kind 1 runs argAction with an empty string first and then noArgAction.
        switch (this.kind) {
            case 0:
                Function0 secondaryAction = this.noArgAction;
                secondaryAction.invoke();
                Float defaultAlpha = 1.0f;
                this.argAction.invoke(defaultAlpha);
                return kotlin.Unit.INSTANCE;
            default:
                Function1 primaryAction = this.argAction;
                String defaultQuery = "";
                primaryAction.invoke(defaultQuery);
                Function0 closeHandler = this.noArgAction;
                closeHandler.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }

    public PairedActionLambda(Function1 argAction, Function0 noArgAction) {
        this.kind = 1;
        this.argAction = argAction;
        this.noArgAction = noArgAction;
    }
}
