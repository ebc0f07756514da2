/*
 * Holds a coroutine scope, a DiscussionActions instance and a kind code. Each invoke builds one
 * two-argument block from the DiscussionActions instance and passes the scope, null, the block and
 * 3 to y6.E_2.z. The kind decides the block's class: 0 gives ChangeSortOrderAction, 1 gives
 * RefreshCommentsAction, 2 gives LoadCommentsAction, and any other value, such as 3 or -1, gives
 * JournalLoadContinuation.
 */
package ui.feed.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class DiscussionReactionAction implements Function0 {
    public final CoroutineScope scope;
    public final DiscussionActions repository;

    public DiscussionReactionAction(CoroutineScope scope, DiscussionActions repository, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
    }

    // Launches the coroutine selected by kind in the given scope
    public final Object invoke() {
        CoroutineScope launchScope;
        DiscussionActions actions;
        Function2 block;
        switch(this.kind) {
            case 0:
                launchScope = this.scope;
                actions = this.repository;
                // A fresh block is built on every call and given a null completion, so no block
                // instance is shared between two invokes.
                block = new ChangeSortOrderAction(actions, null);
                y6.E_2.z(launchScope, null, block, 3);
                return Unit.INSTANCE;
            case 1:
                launchScope = this.scope;
                actions = this.repository;
                block = new RefreshCommentsAction(actions, null);
                y6.E_2.z(launchScope, null, block, 3);
                return Unit.INSTANCE;
            case 2:
                launchScope = this.scope;
                actions = this.repository;
                block = new LoadCommentsAction(actions, null);
                y6.E_2.z(launchScope, null, block, 3);
                return Unit.INSTANCE;
            default:
                launchScope = this.scope;
                actions = this.repository;
                block = new JournalLoadContinuation(actions, null);
                y6.E_2.z(launchScope, null, block, 3);
                return Unit.INSTANCE;
        }
    }

    public final int kind;
}
