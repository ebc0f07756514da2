/*
 * Coroutine body that logs the current notification settings each time it is launched. It reads
 * the State value, derives the push flag and a shortened device token, and writes one debug line.
 */
package ui.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.text.StringsKt;

import android.util.Log;

import androidx.compose.runtime.State;

import com.zalrivel.zalrivel.domain.model.UserNotificationSettings;

public final class NotificationSettingsLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public final State settingsState;

    public NotificationSettingsLogger(State state, Continuation continuation) {
        super(2, continuation);
        this.settingsState = state;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NotificationSettingsLogger(this.settingsState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke makes a fresh copy bound to the given continuation and runs its body at once,
        // passing the shared Unit.INSTANCE as the result.
        return ((NotificationSettingsLogger) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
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
                tokenPrefix = StringsKt.take(deviceToken, 10);
            }
        }
        Log.d("SettingsScreen", "notificationSettings changed: enabled=" + boolValueOf + ", token=" + tokenPrefix);
        return Unit.INSTANCE;
    }
}
