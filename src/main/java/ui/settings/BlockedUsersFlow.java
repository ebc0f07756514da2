/*
 * Coroutine body for a preferences edit that stores one captured boolean under the cache key,
 * whatever its class name suggests. create binds the MutablePreferences being edited to L$0, and
 * invokeSuspend writes into it.
 */
package ui.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BlockedUsersFlow extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The value written to cache_enabled; SettingsRefreshCollector reads the same key back and
     * treats a missing entry as true.
     */
    public final boolean $value;
    public Object L$0;

    public BlockedUsersFlow(boolean z, Continuation continuation) {
        super(2, continuation);
        this.$value = z;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        BlockedUsersFlow blockedUsersFlow = new BlockedUsersFlow(this.$value, continuation);
        // Each start gets its own instance, which holds the preferences for that run.
        blockedUsersFlow.L$0 = obj;
        return blockedUsersFlow;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((BlockedUsersFlow) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        MutablePreferences preferences = (MutablePreferences) this.L$0;
        Preferences.Key notificationsKey = PreferenceKeys.notificationsEnabledKey;
        // Overwrites any earlier value under the key, and does not suspend.
        preferences.set(PreferenceKeys.cacheEnabledKey, this.$value);
        return Unit.INSTANCE;
    }
}
