/*
 * A coroutine body that sends FriendAction.REMOVE_FRIEND to the other-profile view model once,
 * synchronously inside invokeSuspend, and then completes with Unit. The scope handed to invoke is
 * only cast.
 */
package app.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RemoveFriendCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OtherProfileViewModel $viewModel;

    public RemoveFriendCoroutine(OtherProfileViewModel otherProfileViewModel, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = otherProfileViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new RemoveFriendCoroutine(this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((RemoveFriendCoroutine)this.create((CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // A failed resume value is rethrown here, so in that case the view model never receives
        // the action.
        kotlin.ResultKt.throwOnFailure(object);
        this.$viewModel.onAction(FriendAction.REMOVE_FRIEND);
        return Unit.INSTANCE;
    }
}
