/*
 * Asks the view model to refresh the user profile when the observed UI state shows no user feeds
 * and no feed load in progress. invoke binds a new instance to the continuation and runs the check
 * at once, returning Unit.
 */
package ui.profile.components;

import app.profile.OtherUserProfileUiState;
import app.profile.OtherProfileViewModel;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final
class StateCheckSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OtherProfileViewModel $onDismiss;
    public final State $userEventFeeds;

    public StateCheckSuspend(OtherProfileViewModel otherProfileViewModel, State state, Continuation continuation) {
        super(2, continuation);
        this.$onDismiss = otherProfileViewModel;
        this.$userEventFeeds = state;
    }

    /**
     * Carries the same view model and State into the new instance; only the continuation changes.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StateCheckSuspend(
                this.$onDismiss,
                this.$userEventFeeds,
                continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        StateCheckSuspend stateCheckSuspend = (StateCheckSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        stateCheckSuspend.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failure result before the state is read.
        ResultKt.throwOnFailure(obj);
        State state = this.$userEventFeeds;
        // Both conditions come from the State's current value, and the value must be an
        // OtherUserProfileUiState or the cast throws. With an empty userFeeds and isLoadingUserFeeds
        // true, no refresh is requested.
        if (((OtherUserProfileUiState) state.getValue()).getUserFeeds().isEmpty() && !((OtherUserProfileUiState) state.getValue()).isLoadingUserFeeds()) {
            this.$onDismiss.refreshUserProfile();
        }
        return Unit.INSTANCE;
    }
}
