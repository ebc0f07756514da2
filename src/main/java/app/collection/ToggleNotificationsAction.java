/*
 * Coroutine block that flips the user's push-notification setting. It holds pushEnabledFlow at
 * true while it works and refreshes the handler's permissionState. Then it either asks for the
 * permission, opens system settings, or launches UpdateDatabaseSettingsCoroutine on the handler's
 * scope with the inverted flag and the stored token. All the work happens in one pass of
 * invokeSuspend, which always returns Unit and never the suspended marker.
 */
package app.collection;

import app.ui.ActionDispatcher;

import android.util.Log;

import com.zalrivel.zalrivel.MainActivity;
import com.zalrivel.zalrivel.domain.model.UserNotificationSettings;

/**
 * Coroutine to toggle push notifications on/off.
 * 
 * Handles permission checking and settings updates when user toggles the setting.
 */
public final class ToggleNotificationsAction extends W4.j_2 implements e5.n_2 {
    
    public final PermissionRequestHandler manager;
    public final MainActivity activity;
    
    public ToggleNotificationsAction(
            PermissionRequestHandler manager,
            MainActivity activity,
            U4.d_2 completion) {
        super(2, completion);
        this.manager = manager;
        this.activity = activity;
    }
    
    @Override
    public final U4.d_2 create(Object value, U4.d_2 completion) {
        // Ignores value and copies manager and activity, so every run gets a fresh instance.
        return new ToggleNotificationsAction(manager, activity, completion);
    }
    
    @Override
    public final Object invoke(Object p1, Object p2) {
        // Builds a new instance through create and runs it at once, returning Unit whatever the
        // outcome.
        ToggleNotificationsAction action = (ToggleNotificationsAction) create(p1, (U4.d_2) p2);
        Q4.B_2 unitValue = Q4.B_2.a;
        action.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Q4.B_2 unitValue = Q4.B_2.a;
        V4.a_2 suspended = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D($result);
        
        // Show loading state
        manager.pushEnabledFlow.k( null, true);
        
        // Any exception below is logged and clears pushEnabledFlow back to false.
        try {
            // Check permission first
            PermissionStatus status = manager.permissionManager.hasPermission() 
                ? PermissionStatus.GRANTED 
                : PermissionStatus.UNKNOWN;
            
            // Only GRANTED or UNKNOWN is written here, taken from a fresh hasPermission check.
            manager.permissionState.k( null, status);
            Object maybePerm = manager.permissionState.getValue();
            
            // UNKNOWN hands control to requestPermission with an ActionDispatcher(manager, 3)
            // callback and ends this run, leaving pushEnabledFlow at true.
            if (maybePerm == PermissionStatus.UNKNOWN) {
                PermissionRequestHandler.requestPermission(manager, activity, 
                    new ActionDispatcher(manager, 3));
                return unitValue;
            }
            
            maybePerm = manager.permissionState.getValue();
            if (maybePerm == PermissionStatus.DENIED) {
                Log.d(TAG, "Permission denied - user needs to enable in system settings");
                
                // Open system notification settings so user can manually enable
                PermissionRequestHandler.openSystemSettings(manager, activity);
                
                manager.pushEnabledFlow.k( null, false);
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
            y6.E_2.z(manager.scope, null, 
                new UpdateDatabaseSettingsCoroutine(newValue, token, manager, null), 3);
            
            manager.pushEnabledFlow.k( null, false);
            
        } catch (Exception e) {
            Log.e(TAG, "Failed to toggle notifications", e);
            manager.pushEnabledFlow.k( null, false);
        }
        
        return unitValue;
    }
    
    /**
     * Uses the same log tag as PermissionRequestHandler.
     */
    private static final String TAG = "NotificationSettingsManager";
}
