/*
 * Coroutine body that, each time it is launched, logs that the screen appeared and asks the held
 * PermissionRequestHandler to load its database settings. create copies only that reference.
 */
package ui.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.util.Log;

import app.collection.PermissionRequestHandler;

public final class LoadNotificationSettingsEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PermissionRequestHandler repository;

    public LoadNotificationSettingsEffect(PermissionRequestHandler permissionRequestHandler, Continuation continuation) {
        super(2, continuation);
        this.repository = permissionRequestHandler;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadNotificationSettingsEffect(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadNotificationSettingsEffect) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Log.d("SettingsScreen", "Loading notification settings on screen appear");
        // The load runs after the log line on every launch of this effect, so relaunching the
        // effect loads the settings again.
        this.repository.loadDatabaseSettings();
        return Unit.INSTANCE;
    }
}
