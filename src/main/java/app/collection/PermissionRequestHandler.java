/*
 * Holds notification state: a NotificationPermissionManager, a repository, a coroutine scope and
 * several state flows that ToggleNotificationsAction reads and writes. The constructor seeds the
 * flows and launches LoadSettingsCoroutine and FetchTokenCoroutine on its scope. It also records
 * whether the permission is already granted. requestPermission and openSystemSettings are static
 * helpers that take the handler explicitly, and requestPermission reports its outcome through a
 * lambda that records the status and then calls the caller's callback.
 */
package app.collection;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;


import com.zalrivel.zalrivel.MainActivity;
import com.zalrivel.zalrivel.data.repository.NotificationRepositoryImpl;
import com.zalrivel.zalrivel.domain.model.UserNotificationSettings;


public final class PermissionRequestHandler {

    public final NotificationRepositoryImpl repository;
    public final NotificationPermissionManager permissionManager;
    public final CoroutineScope scope;

    public final MutableStateFlow<Boolean> pushEnabledFlow;
    public final StateFlow<Boolean> pushEnabled;

    public final MutableStateFlow<UserNotificationSettings> userSettingsFlow;
    public final StateFlow<UserNotificationSettings> userSettings;

    public final MutableStateFlow<Boolean> isLoading;

    public final MutableStateFlow<String> fcmTokenFlow;

    public final Context context;
    public Boolean lastPushEnabled;

    // Process-wide singleton instance
    public static volatile PermissionRequestHandler instance;

    /**
     * Starts as UNKNOWN; requestPermission records a refusal as DENIED, which ToggleNotificationsAction
     * keeps until the permission is granted.
     */
    public final MutableStateFlow<PermissionStatus> permissionState;

    public static final PreferencesRepositoryCompanion Companion = new PreferencesRepositoryCompanion();

    /** The process-wide handler, made on first use from the application context. */
    public static final class PreferencesRepositoryCompanion {
        public final PermissionRequestHandler getInstance(Context context) {
            PermissionRequestHandler handler = instance;
            if (handler == null) {
                synchronized (this) {
                    handler = instance;
                    if (handler == null) instance = handler = new PermissionRequestHandler(context.getApplicationContext());
                }
            }
            return handler;
        }
    }

    public PermissionRequestHandler(Context context) {
        this.context = context;
        this.repository = new NotificationRepositoryImpl();
        this.permissionManager = new NotificationPermissionManager(context);
        // The scope combines Dispatchers.Main with a SupervisorJob, and every coroutine this class launches
        // runs in it.
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(SupervisorKt.SupervisorJob(null)));

        Boolean initialValue = Boolean.FALSE;
        this.pushEnabledFlow = StateFlowKt.MutableStateFlow(initialValue);
        this.pushEnabled = FlowKt.asStateFlow(pushEnabledFlow);

        this.userSettingsFlow = StateFlowKt.MutableStateFlow(null);
        this.userSettings = FlowKt.asStateFlow(userSettingsFlow);

        this.isLoading = StateFlowKt.MutableStateFlow(initialValue);

        this.fcmTokenFlow = StateFlowKt.MutableStateFlow(null);

        PermissionStatus initialStatus = PermissionStatus.UNKNOWN;
        this.permissionState = StateFlowKt.MutableStateFlow(initialStatus); // Start as UNKNOWN until checked

        // Load database settings immediately
        loadDatabaseSettings();

        // Check current permission status immediately
        boolean hasPermission = permissionManager.hasPermission();
        // Unlike NotificationPermissionManager, which records DENIED, a missing permission stays
        // UNKNOWN here.
        this.permissionState.setValue(hasPermission ? PermissionStatus.GRANTED : initialStatus);

        // The token fetch is launched last, after the settings load; neither is awaited, so the
        // constructor returns before either finishes.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
            (scope, continuation) -> new FetchTokenCoroutine(this).invoke(continuation));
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
    public static final void requestPermission(PermissionRequestHandler handler, MainActivity activity, Function1<Boolean, Unit> callback) {
        // Every outcome goes through this lambda, whether it is known at once or comes
        // back from the permission dialog.
        Function1<Boolean, Unit> dispatchLambda = granted -> {
            // The status is set before the callback runs, so the callback sees the new value.
            handler.permissionState.setValue(granted ? PermissionStatus.GRANTED : PermissionStatus.DENIED);
            return callback.invoke(granted);
        };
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
        // Registers the permission contract with dispatchLambda in the activity's result registry (by
        // key: the activity is already started, when a lifecycle-bound registration is refused), then
        // launches it for POST_NOTIFICATIONS.
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String>[] launcherHolder = new ActivityResultLauncher[1];
        launcherHolder[0] = activity.getActivityResultRegistry().register(
            "post_notifications",
            new ActivityResultContracts.RequestPermission(),
            granted -> {
                launcherHolder[0].unregister();
                dispatchLambda.invoke(granted);
            }
        );
        launcherHolder[0].launch(Manifest.permission.POST_NOTIFICATIONS);
    }

    public final void loadDatabaseSettings() {
        android.util.Log.d("NotificationSettingsManager", "loadDatabaseSettings called");
        LoadSettingsCoroutine coroutine = new LoadSettingsCoroutine(this);
        // Only launches the coroutine, so the settings are not yet loaded when this returns.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> coroutine.invoke(continuation));
    }
}
