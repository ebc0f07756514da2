/*
 * A Function0 over DiscussionActions. Kind 0, and any value above 2, opens the discussion by
 * passing discussionId to navigator.open. Kinds 1 and 2 replace uiState with a copy of its current
 * value. The two copies use the same arguments and differ only in the final int.
 */
package ui.feed.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class DiscussionReplyAction implements Function0 {
    public final DiscussionActions actions;
    public final int kind;

    public DiscussionReplyAction(DiscussionActions actions, int kind) {
        this.kind = kind;
        this.actions = actions;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                DiscussionActions actions = this.actions;
                actions.navigator.open(actions.discussionId);
                return Unit.INSTANCE;
            }
            case 1: {
                MutableStateFlow flow = actions.uiState;
                Object next;
                // The do-while rereads uiState until compareAndSet succeeds against an unchanged
                // value, so an update made between the read and the write is kept rather than
                // lost.
                do {
                    next = flow.getValue();
                } while (!flow.compareAndSet(next, DiscussionDetailUiState.copy((DiscussionDetailUiState) next, null, null, null, null, false, false, false, null, null, null, null, null, false, false, null, 261375)));
                return Unit.INSTANCE;
            }
            case 2: {
                MutableStateFlow flow = actions.uiState;
                Object next;
                do {
                    next = flow.getValue();
                } while (!flow.compareAndSet(next, DiscussionDetailUiState.copy((DiscussionDetailUiState) next, null, null, null, null, false, false, false, null, null, null, null, null, false, false, null, 245759)));
                return Unit.INSTANCE;
            }
            default: {
                DiscussionActions actions = this.actions;
                // Does the same as case 0: passes discussionId to the navigator.
                actions.navigator.open(actions.discussionId);
                return Unit.INSTANCE;
            }
        }
    }
}
