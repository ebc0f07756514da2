/*
 * Combines a no-argument action and a one-argument action into one callback; which constructor is
 * used decides the order of the calls and the argument passed.
 */
package app.ui.journal;

import e5.a_2;
import e5.k_2;

public final class PairedActionLambda implements a_2 {
    public final int kind;
    public final a_2 noArgAction;
    public final k_2 argAction;

    public PairedActionLambda(a_2 noArgAction, k_2 argAction) {
        this.kind = 0;
        this.noArgAction = noArgAction;
        this.argAction = argAction;
    }

    @Override
    public final Object invoke() {
        // kind 0, from the (a_2, k_2) constructor, runs noArgAction first and then argAction with
        // 1.0f. kind 1 runs argAction with an empty string first and then noArgAction.
        switch (this.kind) {
            case 0:
                a_2 secondaryAction = this.noArgAction;
                secondaryAction.invoke();
                Float defaultAlpha = 1.0f;
                this.argAction.invoke(defaultAlpha);
                return Q4.B_2.a;
            default:
                k_2 primaryAction = this.argAction;
                String defaultQuery = "";
                primaryAction.invoke(defaultQuery);
                a_2 closeHandler = this.noArgAction;
                closeHandler.invoke();
                return Q4.B_2.a;
        }
    }

    public PairedActionLambda(k_2 argAction, a_2 noArgAction) {
        this.kind = 1;
        this.argAction = argAction;
        this.noArgAction = noArgAction;
    }
}
