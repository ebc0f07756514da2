/*
 * Coroutine body that empties a CacheHolder. create stores the receiver in target, invoke builds a
 * fresh instance and runs invokeSuspend at once, and invokeSuspend calls prepare() and then clears
 * entries. It never suspends, so invoke always returns the unit value.
 */
package ui.settings;

import base.UnitValue;
import cache.CacheHolder;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import results.ResultKt;
import suspend.SuspendLambda;

/** Coroutine body that calls prepare() on the given CacheHolder and clears its entries. */
public final class ClearLocalCacheAction extends SuspendLambda implements Function2 {
    public Object target;

    @Override
    public final Continuation create(Object target, Continuation continuation) {
        // Arity 2 matches Function2: the receiver plus the continuation.
        ClearLocalCacheAction clearLocalCacheAction = new ClearLocalCacheAction(2, continuation);
        clearLocalCacheAction.target = target;
        return clearLocalCacheAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ClearLocalCacheAction clearLocalCacheAction = (ClearLocalCacheAction) create((CacheHolder) obj, (Continuation) obj2);
        UnitValue unit = UnitValue.value;
        clearLocalCacheAction.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is thrown before the cache is touched.
        ResultKt.throwOnFailure(obj);
        CacheHolder cacheHolder = (CacheHolder) this.target;
        // prepare() runs before entries.clear(); keep this order.
        cacheHolder.prepare();
        cacheHolder.entries.clear();
        return UnitValue.value;
    }

    public ClearLocalCacheAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
