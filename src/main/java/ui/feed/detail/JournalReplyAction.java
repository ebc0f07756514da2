/*
 * A Function0 that holds a JournalDetailViewModel and an int kind; kind picks what happens when it
 * is invoked. It can open the current journal through the view model's navigator, replace the
 * detail state with a copy of itself, or step the shown journal back or forward through
 * journalList and reload it. Every branch returns Unit.INSTANCE. All state writes go to
 * viewModel.state, a MutableStateFlow of JournalDetailState, through compareAndSet retry loops, so
 * an update made by another writer between read and write is kept.
 */
package ui.feed.detail;

import com.zalrivel.zalrivel.domain.model.Feed;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class JournalReplyAction implements Function0 {
    public final JournalDetailViewModel viewModel;
    /**
     * kind 0 and any value above 4 open the journal, 1 and 2 rewrite the state, 3 moves back one
     * entry and 4 moves forward one entry.
     */
    public final int kind;

    public JournalReplyAction(JournalDetailViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                JournalDetailViewModel viewModel = this.viewModel;
                // The id of currentFeed wins. viewModel.journalId is used when no feed has loaded
                // yet or the feed's id is null, so navigator.open always receives one of the two.
                Feed currentFeed = ((JournalDetailState) viewModel.state.getValue()).currentFeed;
                String targetId = null;
                if (currentFeed != null) {
                    targetId = currentFeed.getId();
                }
                if (targetId == null) {
                    targetId = viewModel.journalId;
                }
                viewModel.navigator.open(targetId);
                return Unit.INSTANCE;
            }
            case 1: {
                JournalDetailViewModel viewModel = this.viewModel;
                MutableStateFlow flow = viewModel.state;
                // compareAndSet succeeds only while state still holds prev. If another writer
                // changed it in between, the loop rereads and copies the newer value instead of
                // overwriting it.
                while (true) {
                    Object prev = flow.getValue();
                    // Cases 1 and 2 pass the same arguments to copy and differ only in the final
                    // int.
                    if (flow.compareAndSet(prev, JournalDetailState.copy((JournalDetailState) prev, null, null, 0, null, null, false, false, false, null, null, null, null, null, false, false, null, 1047039))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 2: {
                JournalDetailViewModel viewModel = this.viewModel;
                MutableStateFlow flow = viewModel.state;
                while (true) {
                    Object prev = flow.getValue();
                    if (flow.compareAndSet(prev, JournalDetailState.copy((JournalDetailState) prev, null, null, 0, null, null, false, false, false, null, null, null, null, null, false, false, null, 983039))) {
                        return Unit.INSTANCE;
                    }
                }
            }
            case 3: {
                JournalDetailViewModel viewModel = this.viewModel;
                MutableStateFlow flow = viewModel.state;
                JournalDetailState prev = (JournalDetailState) flow.getValue();
                int idx = prev.currentIndex;

                // Move to the previous journal in the list, then reload it
                if (idx > 0) {
                    // With idx at 0 the branch is skipped, so there is no state change and no
                    // reload. With idx 3, element 2 of journalList is selected and stored as the
                    // new index.
                    int newIdx = idx - 1;
                    // The feed comes from the list in the state read before the loop, while each
                    // retry of the loop copies whatever state is current at that moment.
                    Feed nextItem = (Feed) prev.journalList.get(newIdx);

                    Object newState;
                    while (true) {
                        Object current = flow.getValue();
                        // copy receives the chosen feed, newIdx, EmptyList.INSTANCE and true,
                        // together with the final int. Those values replace whatever the previous
                        // state held in the matching positions.
                        newState = JournalDetailState.copy((JournalDetailState) current, nextItem, null, newIdx, EmptyList.INSTANCE, null, true, false, false, null, null, null, null, null, false, false, null, 1048498);
                        if (flow.compareAndSet(current, newState)) break;
                    }

                    // Both reload calls run only after the compareAndSet has stored the new index
                    // and feed, so the new selection is already in state when they start.
                    viewModel.refreshCurrentFeed();
                    viewModel.loadComments();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                JournalDetailViewModel viewModel = this.viewModel;
                MutableStateFlow flow = viewModel.state;
                JournalDetailState prev = (JournalDetailState) flow.getValue();
                int idx = prev.currentIndex;

                // Move to the next journal in the list, then reload it
                if (idx < prev.journalList.size() - 1) {
                    // The bound idx < size - 1 stops at the last entry. With 5 entries and idx 4
                    // nothing happens, and with idx 2 entry 3 is loaded. An empty list gives a
                    // bound of -1, so there is never a move.
                    int newIdx = idx + 1;
                    Feed nextItem = (Feed) prev.journalList.get(newIdx);

                    Object newState;
                    while (true) {
                        Object current = flow.getValue();
                        newState = JournalDetailState.copy((JournalDetailState) current, nextItem, null, newIdx, EmptyList.INSTANCE, null, true, false, false, null, null, null, null, null, false, false, null, 1048498);
                        if (flow.compareAndSet(current, newState)) break;
                    }

                    viewModel.refreshCurrentFeed();
                    viewModel.loadComments();
                }
                return Unit.INSTANCE;
            }
            // Runs the same lookup and open as case 0, falling back from the current feed's id to
            // journalId.
            default: {
                JournalDetailViewModel viewModel = this.viewModel;
                Feed currentFeed = ((JournalDetailState) viewModel.state.getValue()).currentFeed;
                String targetId = null;
                if (currentFeed != null) {
                    targetId = currentFeed.getId();
                }
                if (targetId == null) {
                    targetId = viewModel.journalId;
                }
                viewModel.navigator.open(targetId);
                return Unit.INSTANCE;
            }
        }
    }
}
