/*
 * Applies up to three optional filter values to an ImageEditor. A non-null value is applied, and a
 * null value leaves that part of the editor untouched. The body never suspends, so invokeSuspend
 * finishes in one call. invoke builds a fresh copy bound to the continuation and runs it.
 */
package app.ui.callbacks;

import coroutines.SuspendLambda;

import functions.Function2;

import continuation.Continuation;

import scopes.CoroutineScope;

import intrinsics.CoroutineSingletons;

import results.ResultKt;

import collections.CollectionUtils;

import text.search.StringUtils;

import core.UnitValue;

/**
 * Coroutine body that applies the optional query filters to the editor.
 */
public final class ApplyQueryFiltersJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String name;
    public final String status;
    public final String tags;
    public final ImageEditor builder;

    public ApplyQueryFiltersJob(String name, String status, String tags, ImageEditor builder, Continuation continuation) {
        this.name = name;
        this.status = status;
        this.tags = tags;
        this.builder = builder;
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh instance carries the same captured filters. The scope argument obj is ignored.
        return new ApplyQueryFiltersJob(this.name, this.status, this.tags, this.builder, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ApplyQueryFiltersJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(UnitValue.value);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ImageEditor editor = this.builder;
        String str = this.name;
        // Name and status are passed through unchanged to selectGroup and selectSeries.
        if (str != null) {
            editor.selectGroup(str);
        }
        String str2 = this.status;
        if (str2 != null) {
            editor.selectSeries(str2);
        }
        String tags = this.tags;
        if (tags != null) {
            // tags is split on commas, and the copied list is handed to setArtistIds. For example,
            // "3,7" becomes the two entries "3" and "7".
            editor.setArtistIds(CollectionUtils.copyOf(StringUtils.split(tags, new String[]{","}, 0, 6)));
        }
        return UnitValue.value;
    }
}
