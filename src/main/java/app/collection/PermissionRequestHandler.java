/*
 * Holds notification state: a NotificationPermissionManager, a repository, a coroutine scope and
 * several state flows that ToggleNotificationsAction reads and writes. The constructor seeds the
 * flows and launches LoadSettingsCoroutine and FetchTokenCoroutine on its scope. It also records
 * whether the permission is already granted. requestPermission and openSystemSettings are static
 * helpers that take the handler explicitly, and requestPermission reports its outcome through a
 * DispatchLambda that wraps the caller's ActionDispatcher.
 */
package app.collection;

import B6.d0_2;
import B6.r0;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.Q_2;

import app.ui.ActionDispatcher;
import app.ui.DispatchLambda;

import com.zalrivel.zalrivel.MainActivity;
import com.zalrivel.zalrivel.data.repository.NotificationRepositoryImpl;

import D6.c_2;

import A.g_2;

public final class PermissionRequestHandler {

    public final NotificationRepositoryImpl repository;
    public final NotificationPermissionManager permissionManager;
    public final c_2 scope;

    public final r0 pushEnabledFlow;
    public final d0_2 pushEnabled;

    public final r0 userSettingsFlow;
    public final d0_2 userSettings;

    public final r0 isLoading;

    public final r0 fcmTokenFlow;

    public final Context context;
    public Boolean lastPushEnabled;

    // Process-wide singleton instance
    public static volatile PermissionRequestHandler instance;

    /**
     * Starts as UNKNOWN; in this class and in ToggleNotificationsAction it is written only as
     * GRANTED or UNKNOWN.
     */
    public final r0 permissionState;

    public static final PreferencesRepositoryCompanion Companion = new PreferencesRepositoryCompanion();

    public PermissionRequestHandler(Context context) {
        this.context = context;
        this.repository = new NotificationRepositoryImpl();
        this.permissionManager = new NotificationPermissionManager(context);
        y6.M_2 dispatcher = y6.M_2.a;
        // The scope combines D6.n_2.a with y6.E_2.e(), and every coroutine this class launches
        // runs in it.
        this.scope = y6.E_2.c(D6.n_2.a.plus(y6.E_2.e()));

        Boolean initialValue = Boolean.FALSE;
        this.pushEnabledFlow = B6.u_2.c(initialValue);
        this.pushEnabled = B6.u_2.g(pushEnabledFlow);

        this.userSettingsFlow = B6.u_2.c(null);
        this.userSettings = B6.u_2.g(userSettingsFlow);

        this.isLoading = B6.u_2.c(initialValue);

        this.fcmTokenFlow = B6.u_2.c(null);

        PermissionStatus initialStatus = PermissionStatus.UNKNOWN;
        this.permissionState = B6.u_2.c(initialStatus); // Start as UNKNOWN until checked

        // Load database settings immediately
        loadDatabaseSettings();

        // Check current permission status immediately
        boolean hasPermission = permissionManager.hasPermission();
        // Unlike NotificationPermissionManager, which records DENIED, a missing permission stays
        // UNKNOWN here.
        this.permissionState.k(null, hasPermission ? PermissionStatus.GRANTED : initialStatus);

        // The token fetch is launched last, after the settings load; neither is awaited, so the
        // constructor returns before either finishes.
        y6.E_2.z(this.scope, null, new FetchTokenCoroutine(this, null), 3);
    }

    /**
     * Opens system settings for this specific app to enable notifications,
     * falling back to the notification listener settings.
     */
    public static final void openSystemSettings(PermissionRequestHandler handler, MainActivity activity) {
        try {
            // Open app notification settings
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package name comes from the handler's context, so the details page shown is this
            // app's own.
            Uri uri = Uri.fromParts("package", handler.context.getPackageName(), null);
            intent.setData(uri);
            // NEW_TASK lets the settings screen open as a task of its own.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            
            activity.startActivity(intent);
            Log.d("NotificationSettingsManager", "Opened notification settings for user");
        } catch (Exception e) {
            Log.e("NotificationSettingsManager", "Failed to open notification settings", e);
            // Try fallback
            try {
                // Reached on any failure of the first launch; if this fallback also fails, the
                // error is only logged.
                Intent fallback = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                fallback.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(fallback);
            } catch (Exception fallbackError) {
                Log.e("NotificationSettingsManager", "Failed to open fallback notification settings", fallbackError);
            }
        }
    }
    
    /**
     * Requests notification permission from the user through an activity result registration.
     */
    public static final void requestPermission(PermissionRequestHandler handler, MainActivity activity, ActionDispatcher callback) {
        // Every outcome goes through this DispatchLambda, whether it is known at once or comes
        // back from the permission dialog.
        DispatchLambda dispatchLambda = new DispatchLambda(4, handler, callback);
        NotificationPermissionManager helper = handler.permissionManager;
        
        // POST_NOTIFICATIONS exists only from API 33 (TIRAMISU); below that the lambda gets true
        // at once and no dialog is shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            android.util.Log.d("NotificationPermissionManager", "Notification permission not required on Android 12 and below");
            dispatchLambda.invoke(true);
            return;
        }
        
        if (helper.hasPermission()) {
            android.util.Log.d("NotificationPermissionManager", "Notification permission already granted");
            dispatchLambda.invoke(true);
            return;
        }
        
        android.util.Log.d("NotificationPermissionManager", "Requesting notification permission");
        // Registers Q_2(5) with the callback g_2(15, helper, dispatchLambda) on the activity, then
        // launches it for POST_NOTIFICATIONS.
        activity.registerForActivityResult(
            new Q_2(5),
            new g_2(15, helper, dispatchLambda)
        ).a(Manifest.permission.POST_NOTIFICATIONS);
    }

    public final void loadDatabaseSettings() {
        android.util.Log.d("NotificationSettingsManager", "loadDatabaseSettings called");
        LoadSettingsCoroutine coroutine = new LoadSettingsCoroutine(this, null);
        // Only launches the coroutine, so the settings are not yet loaded when this returns.
        y6.E_2.z(this.scope, null, coroutine, 3);
    }
}
