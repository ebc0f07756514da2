/*
 * Coroutine body that logs the current notification settings each time it is launched. It reads
 * the State value, derives the push flag and a shortened device token, and writes one debug line.
 */
package ui.settings;

import android.util.Log;

import androidx.compose.runtime.State;

import com.zalrivel.zalrivel.domain.model.UserNotificationSettings;

public final class NotificationSettingsLogger extends W4.j_2 implements e5.n_2 {
    public final State settingsState;

    public NotificationSettingsLogger(State state, U4.d_2 continuation) {
        super(2, continuation);
        this.settingsState = state;
    }

    @Override
    public final U4.d_2 create(Object value, U4.d_2 continuation) {
        return new NotificationSettingsLogger(this.settingsState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke makes a fresh copy bound to the given continuation and runs its body at once,
        // passing the shared Q4.B_2.a as the result.
        return ((NotificationSettingsLogger) create((y6.C_2) scope, (U4.d_2) continuation)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(result);
        State state = this.settingsState;
        // Both derived values are null-safe. With no settings at all, the line reads enabled=null,
        // token=null.
        UserNotificationSettings userNotificationSettings = (UserNotificationSettings) state.getValue();
        String tokenPrefix = null;
        Boolean boolValueOf = userNotificationSettings != null ? Boolean.valueOf(userNotificationSettings.getPushNotificationsEnabled()) : null;
        UserNotificationSettings userNotificationSettings2 = (UserNotificationSettings) state.getValue();
        if (userNotificationSettings2 != null) {
            String deviceToken = userNotificationSettings2.getDeviceToken();
            // Settings with push enabled but no device token log as enabled=true, token=null.
            if (deviceToken != null) {
                // Only the first 10 characters of the token are logged
                tokenPrefix = v6.l_2.T0(10, deviceToken);
            }
        }
        Log.d("SettingsScreen", "notificationSettings changed: enabled=" + boolValueOf + ", token=" + tokenPrefix);
        return Q4.B_2.a;
    }
}
