/*
 * Runs one DiscussionCreationViewModel action when invoked with no arguments, chosen by the int
 * given at construction. Values 0 and 1 both call resetState, and any other value calls loadData.
 */
package app.ui.discussion;

import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DiscussionActionCallback implements Function0 {

    /**
     * Values 0 and 1 behave the same. Negative or larger values all reach the default case and
     * call loadData.
     */
    public final int action;

    public final DiscussionCreationViewModel viewModel;

    public DiscussionActionCallback(DiscussionCreationViewModel discussionCreationViewModel, int value) {
        this.action = value;
        this.viewModel = discussionCreationViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.action) {
            case 0:
                this.viewModel.resetState();
                return Unit.INSTANCE;
            case 1:
                this.viewModel.resetState();
                return Unit.INSTANCE;
            default:
                // The default case covers every action other than 0 and 1, so an unexpected code
                // loads data rather than failing.
                this.viewModel.loadData();
                return Unit.INSTANCE;
        }
    }
}
