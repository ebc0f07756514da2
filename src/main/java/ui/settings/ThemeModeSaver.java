/*
 * Coroutine body for a preferences edit that stores a chosen ThemeMode under the theme key. create
 * binds the MutablePreferences being edited to L$0, and invokeSuspend writes into it.
 */
package ui.settings;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ThemeModeSaver extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The theme is captured at construction and carried into every instance that create makes.
     */
    public final ThemeMode $value;
    public Object L$0;

    public ThemeModeSaver(ThemeMode themeMode, Continuation continuation) {
        super(2, continuation);
        this.$value = themeMode;
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        ThemeModeSaver themeModeSaver = new ThemeModeSaver(this.$value, continuation);
        // The edit's receiver is kept here because invokeSuspend has no parameter for it.
        themeModeSaver.L$0 = obj;
        return themeModeSaver;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ThemeModeSaver) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // Throws ClassCastException if create was given something other than MutablePreferences.
        MutablePreferences preferences = (MutablePreferences) this.L$0;
        Preferences.Key notificationsKey = PreferenceKeys.notificationsEnabledKey;
        // The theme is stored by its enum constant name
        preferences.set(PreferenceKeys.themeModeKey, this.$value.name());
        // The write is synchronous, so the body finishes without suspending.
        return Unit.INSTANCE;
    }
}
