/*
 * Runs refreshReplies on the held CommentThreadViewModel as a two-argument suspend block and
 * completes with Unit without suspending. create ignores its first argument and builds a new
 * instance bound to the given completion. invoke runs that fresh copy with Unit, so this instance
 * itself is left unchanged and can be run again.
 */
package ui.feed.detail;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearCommentsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CommentThreadViewModel repository;

    public ClearCommentsSuspend(CommentThreadViewModel repository, Continuation completion) {
        super(2, completion);
        this.repository = repository;
    }

    public final Continuation create(Object value, Continuation completion) {
        return new ClearCommentsSuspend(this.repository, completion);
    }

    public final Object invoke(Object scope, Object completion) {
        return ((ClearCommentsSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        this.repository.refreshReplies();
        return Unit.INSTANCE;
    }
}
