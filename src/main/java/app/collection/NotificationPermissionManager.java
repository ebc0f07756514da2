/*
 * Checks whether the app may post notifications and, at construction, records the result in
 * permissionState as GRANTED or DENIED. Only when the permission is granted does it ask
 * FirebaseMessaging for the token; the completion stores it in fcmToken (null until then) and
 * sends it to the user's notification settings through FcmTokenUpdater.
 */
package app.collection;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;


import androidx.core.content.ContextCompat;

public final class NotificationPermissionManager {
    public final Context context;
    public final MutableStateFlow<PermissionStatus> permissionState;
    public final MutableStateFlow<String> fcmToken;

    public NotificationPermissionManager(Context context) {
        this.context = context;
        this.permissionState = StateFlowKt.MutableStateFlow(PermissionStatus.UNKNOWN);
        this.fcmToken = StateFlowKt.MutableStateFlow(null);

        // Check initial permission status
        boolean hasPerm = hasPermission();
        permissionState.setValue(hasPerm ? PermissionStatus.GRANTED : PermissionStatus.DENIED);
        
        Log.d("NotificationPermissionManager", "Current notification permission state: " + hasPerm);

        // hasPermission is called again instead of reusing hasPerm; without the permission the
        // constructor returns before any token request.
        if (!hasPermission()) {
            Log.d("NotificationPermissionManager", "Cannot fetch FCM token - notification permission not granted");
            return;
        }

        // Fetch FCM token after permission check
        FirebaseMessaging.getInstance()
            .getToken()
            .addOnCompleteListener(task -> {
                if (task.isSuccessful()) {
                    String token = task.getResult();
                    fcmToken.setValue(token);
                    // the token goes to the user's notification settings, off the main thread
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> new FcmTokenUpdater(token).update(continuation));
                } else {
                    Log.e("NotificationPermissionManager", "Fetching FCM token failed", task.getException());
                }
            });
    }

    /**
     * Check if notification permission is granted.
     *
     * @return true if granted, false otherwise
     */
    public final boolean hasPermission() {
        // From API 33 the runtime POST_NOTIFICATIONS grant decides the result; earlier versions
        // have no such permission, so the method returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int check = ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            );
            return check == PackageManager.PERMISSION_GRANTED;
        }
        return true; // Not needed on Android 12 and below
    }
}
