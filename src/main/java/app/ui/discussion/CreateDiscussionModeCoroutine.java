/*
 * Decides how to proceed from the current discussion creation state. In edit mode it hands a
 * SaveDiscussionContinuation to y6.E_2.z. In create mode with no selected groups, it only sets a
 * flag in the state. Otherwise it hands a PublishDiscussionCoroutine to y6.E_2.z. The view model,
 * context, value forwarder and URI handler are captured once and passed to whichever of the two is
 * built, and invoke always runs a fresh instance from create.
 */
package app.ui.discussion;

import B6.r0;

import android.content.Context;

import com.zalrivel.zalrivel.ui.discussion.DiscussionCreationViewModel;
import com.zalrivel.zalrivel.ui.discussion.PublishDiscussionCoroutine;
import com.zalrivel.zalrivel.ui.discussion.SaveDiscussionContinuation;

import ui.calendar.ContextUriHandler;
import ui.calendar.ValueForwarder;

// Coroutine state host
public final class CreateDiscussionModeCoroutine extends W4.j_2 implements e5.n_2 {
    public final DiscussionCreationViewModel viewModel;
    public final Context context;
    public final ValueForwarder valueForwarder;
    public final ContextUriHandler contextUriHandler;

    public CreateDiscussionModeCoroutine(DiscussionCreationViewModel viewModel, Context context, ValueForwarder valueForwarder, ContextUriHandler contextUriHandler, U4.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.context = context;
        this.valueForwarder = valueForwarder;
        this.contextUriHandler = contextUriHandler;
    }

    @Override
    public final U4.d_2 create(Object obj, U4.d_2 continuation) {
        return new CreateDiscussionModeCoroutine(this.viewModel, this.context, this.valueForwarder, this.contextUriHandler, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CreateDiscussionModeCoroutine) create((y6.C_2) scope, (U4.d_2) continuation)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(result);
        DiscussionCreationViewModel discussionCreationViewModel = this.viewModel;
        r0 mutableStateFlow = discussionCreationViewModel.mutableUiState;
        Object obj = mutableStateFlow.getValue();
        // Edit mode is tested first, so the save path never depends on selectedGroups.
        if (((DiscussionCreationState) obj).isEditMode) {
            y6.E_2.z(androidx.lifecycle.Y_2.j(discussionCreationViewModel), null, new SaveDiscussionContinuation(discussionCreationViewModel, this.context, this.valueForwarder, this.contextUriHandler, null), 3);
        } else if (((DiscussionCreationState) mutableStateFlow.getValue()).selectedGroups.isEmpty()) {
            Object value;
            do {
                // This retries with a freshly read value until i returns true, and the copy
                // changes only the last boolean argument, setting it to true. For example, when
                // not editing and with selectedGroups empty, only that flag changes and nothing is
                // handed to y6.E_2.z.
                value = mutableStateFlow.getValue();
            } while (!mutableStateFlow.i(value, DiscussionCreationState.copy((DiscussionCreationState) value, false, false, false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, true, 16777215)));
        } else {
            y6.E_2.z(androidx.lifecycle.Y_2.j(discussionCreationViewModel), null, new PublishDiscussionCoroutine(discussionCreationViewModel, this.context, this.valueForwarder, this.contextUriHandler, null), 3);
        }
        return Q4.B_2.a;
    }
}
