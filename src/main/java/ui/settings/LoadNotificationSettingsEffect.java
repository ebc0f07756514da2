/*
 * Coroutine body that, each time it is launched, logs that the screen appeared and asks the held
 * PermissionRequestHandler to load its database settings. create copies only that reference.
 */
package ui.settings;

import android.util.Log;

import app.collection.PermissionRequestHandler;

public final class LoadNotificationSettingsEffect extends W4.j_2 implements e5.n_2 {
    public final PermissionRequestHandler repository;

    public LoadNotificationSettingsEffect(PermissionRequestHandler permissionRequestHandler, U4.d_2 continuation) {
        super(2, continuation);
        this.repository = permissionRequestHandler;
    }

    @Override
    public final U4.d_2 create(Object value, U4.d_2 continuation) {
        return new LoadNotificationSettingsEffect(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadNotificationSettingsEffect) create((y6.C_2) scope, (U4.d_2) continuation)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(result);
        Log.d("SettingsScreen", "Loading notification settings on screen appear");
        // The load runs after the log line on every launch of this effect, so relaunching the
        // effect loads the settings again.
        this.repository.loadDatabaseSettings();
        return Q4.B_2.a;
    }
}
