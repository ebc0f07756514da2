/*
 * Invokes $userEventFeeds when $userCollectionFeeds is empty and $onAlbumBooked is false, and
 * otherwise does nothing. invoke creates a new instance for the given continuation and runs its
 * body straight through, since nothing in it suspends.
 */
package ui.profile.components;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final
class FeedTabEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $userCollectionFeeds;
    public final boolean $onAlbumBooked;
    public final Function0 $userEventFeeds;

    public FeedTabEffect(List list, boolean z, Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$userCollectionFeeds = list;
        this.$onAlbumBooked = z;
        this.$userEventFeeds = function0;
    }

    /**
     * Rebuilds the lambda with the same list, flag and callback for the supplied continuation; the
     * first argument is dropped.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new FeedTabEffect(
                this.$userCollectionFeeds,
                this.$onAlbumBooked,
                this.$userEventFeeds,
                continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        FeedTabEffect feedTabEffect = (FeedTabEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        feedTabEffect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Example: an empty list with false triggers the call, the same empty list with true does
        // not, and a list of one item never does.
        if (this.$userCollectionFeeds.isEmpty() && !this.$onAlbumBooked) {
            this.$userEventFeeds.invoke();
        }
        return Unit.INSTANCE;
    }
}
