/*
 * A click handler that forwards to DiscussionActions.share with the Context captured at
 * construction. Both branches of kind make the same call and return Unit.INSTANCE.
 */
package ui.feed.detail;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiscussionShareAction implements Function0 {
    /**
     * The Context stays referenced for as long as this action is held, for example by a remembered
     * click lambda.
     */
    public final Context context;
    public final DiscussionActions actions;
    public final int kind;

    public DiscussionShareAction(DiscussionActions actions, Context context, int kind) {
        this.kind = kind;
        this.actions = actions;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                actions.share(context);
                return Unit.INSTANCE;
            default:
                actions.share(context);
                return Unit.INSTANCE;
        }
    }
}
