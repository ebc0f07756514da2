/*
 * A Function0 that builds one of four suspend blocks around the JournalDetailViewModel and passes
 * it, with the captured CoroutineScope, to y6.E_2.z, then returns Unit.INSTANCE. kind 0 builds the
 * refresh block, 1 the fetch block, 2 the submit block, and any other value the retry block.
 */
package ui.feed.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class JournalReactionAction implements Function0 {
    public final CoroutineScope scope;
    public final JournalDetailViewModel viewModel;
    public final int kind;

    public JournalReactionAction(CoroutineScope scope, JournalDetailViewModel viewModel, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Each invocation creates a new block, so repeated clicks produce separate block
                // objects.
                JournalRefreshSuspend block = new JournalRefreshSuspend(viewModel);
                // Every branch passes the same null and 3 alongside its block, so the branches
                // differ only in which block is built.
                y6.E_2.z(scope, null, block, 3);
                return Unit.INSTANCE;
            }
            case 1: {
                JournalFetchSuspend block = new JournalFetchSuspend(viewModel);
                y6.E_2.z(scope, null, block, 3);
                return Unit.INSTANCE;
            }
            case 2: {
                JournalSubmitSuspend block = new JournalSubmitSuspend(viewModel);
                y6.E_2.z(scope, null, block, 3);
                return Unit.INSTANCE;
            }
            default: {
                JournalRetrySuspend block = new JournalRetrySuspend(viewModel);
                y6.E_2.z(scope, null, block, 3);
                return Unit.INSTANCE;
            }
        }
    }
}
