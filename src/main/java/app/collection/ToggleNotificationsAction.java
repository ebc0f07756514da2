/*
 * Coroutine block that flips the user's push-notification setting. It holds pushEnabledFlow at
 * true while it works and refreshes the handler's permissionState. Then it either asks for the
 * permission, opens system settings, or launches UpdateDatabaseSettingsCoroutine on the handler's
 * scope with the inverted flag and the stored token. All the work happens in one pass of
 * invokeSuspend, which always returns Unit and never the suspended marker.
 */
package app.collection;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.zalrivel.zalrivel.MainActivity;
import com.zalrivel.zalrivel.domain.model.UserNotificationSettings;

/**
 * Coroutine to toggle push notifications on/off.
 * 
 * Handles permission checking and settings updates when user toggles the setting.
 */
public final class ToggleNotificationsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    
    public final PermissionRequestHandler manager;
    public final MainActivity activity;
    
    public ToggleNotificationsAction(
            PermissionRequestHandler manager,
            MainActivity activity,
            Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.activity = activity;
    }
    
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Ignores value and copies manager and activity, so every run gets a fresh instance.
        return new ToggleNotificationsAction(manager, activity, completion);
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance through create and runs it at once, returning Unit whatever the
        // outcome.
        ToggleNotificationsAction action = (ToggleNotificationsAction) create(p1, (Continuation) p2);
        Unit unitValue = Unit.INSTANCE;
        action.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Unit unitValue = Unit.INSTANCE;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure($result);
        
        // Show loading state
        manager.pushEnabledFlow.setValue(true);
        
        // Any exception below is logged and clears pushEnabledFlow back to false.
        try {
            // Check permission first
            PermissionStatus status = manager.permissionManager.hasPermission() 
                ? PermissionStatus.GRANTED 
                : manager.permissionState.getValue() == PermissionStatus.DENIED ? PermissionStatus.DENIED : PermissionStatus.UNKNOWN;
            
            // A fresh hasPermission check gives GRANTED; without the permission, a refusal that
            // requestPermission recorded stays DENIED, and anything else becomes UNKNOWN.
            manager.permissionState.setValue(status);
            Object maybePerm = manager.permissionState.getValue();
            
            // UNKNOWN hands control to requestPermission and ends this run, leaving pushEnabledFlow
            // at true. The choice to turn push on waits in lastPushEnabled: on a grant the device
            // registers its token and saves it (RegisterTokenCoroutine, which clears
            // pushEnabledFlow); on a refusal pushEnabledFlow is cleared here.
            if (maybePerm == PermissionStatus.UNKNOWN) {
                manager.lastPushEnabled = true;
                PermissionRequestHandler.requestPermission(manager, activity, granted -> {
                    if (granted) {
                        BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, continuation) -> new RegisterTokenCoroutine(manager).invoke(continuation));
                    } else {
                        manager.pushEnabledFlow.setValue(false);
                    }
                    return Unit.INSTANCE;
                });
                return unitValue;
            }
            
            maybePerm = manager.permissionState.getValue();
            if (maybePerm == PermissionStatus.DENIED) {
                Log.d(TAG, "Permission denied - user needs to enable in system settings");
                
                // Open system notification settings so user can manually enable
                PermissionRequestHandler.openSystemSettings(manager, activity);
                
                manager.pushEnabledFlow.setValue(false);
                return unitValue;
            }
            
            // Permission granted - toggle setting
            boolean currentEnabled = false;
            // Missing settings count as disabled, so a null value toggles to true.
            UserNotificationSettings current = (UserNotificationSettings) manager.userSettingsFlow.getValue();
            if (current != null) {
                currentEnabled = current.getPushNotificationsEnabled();
            }
            
            boolean newValue = !currentEnabled;
            Log.d(TAG, "Toggling from " + currentEnabled + " to " + newValue);
            
            // The token may still be null here; it is passed on as it is.
            Object maybeToken = manager.fcmTokenFlow.getValue();
            String token = (String) maybeToken;
            // The update is launched, not awaited, so pushEnabledFlow is cleared below before the
            // database write finishes.
            BuildersKt.launch(manager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new UpdateDatabaseSettingsCoroutine(newValue, token, manager).invoke(continuation));
            
            manager.pushEnabledFlow.setValue(false);
            
        } catch (Exception e) {
            Log.e(TAG, "Failed to toggle notifications", e);
            manager.pushEnabledFlow.setValue(false);
        }
        
        return unitValue;
    }
    
    /**
     * Uses the same log tag as PermissionRequestHandler.
     */
    private static final String TAG = "NotificationSettingsManager";
}
