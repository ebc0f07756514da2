/*
 * Collects a flow into the settings view model's UI state in one of two modes chosen by variant.
 * Variant 0 receives stored preferences and rebuilds the notification, permission, time zone,
 * cache and app version fields. Any other variant receives a ThemeMode and passes only the theme
 * into the state. Both modes write mutableUiState with a getValue/compareAndSet loop, so if
 * another writer changes the state in between, the loop retries on the fresh value and neither
 * change is lost.
 */
package ui.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.datastore.preferences.core.Preferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class SettingsRefreshCollector implements FlowCollector {

    /**
     * 0 selects the preferences branch of emit; every other value treats the emitted item as a
     * ThemeMode.
     */
    public final int variant;
    public final AccountDeletionViewModel viewModel;

    public SettingsRefreshCollector(AccountDeletionViewModel accountDeletionViewModel, int i) {
        this.variant = i;
        this.viewModel = accountDeletionViewModel;
    }

    @Override // FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Object value;
        Object value2;
        boolean zBooleanValue = false;
        AccountDeletionViewModel accountDeletionViewModel = this.viewModel;
        switch (this.variant) {
            case 0: {
                Preferences preferences = (Preferences) obj;
                MutableStateFlow mutableStateFlow;
                boolean zBooleanValue2;
                boolean z;
                String str;
                boolean zBooleanValue3;
                String strW;
                // Everything is read again on each attempt of the state update
                do {
                    mutableStateFlow = accountDeletionViewModel.mutableUiState;
                    value = mutableStateFlow.getValue();
                    Boolean bool = (Boolean) preferences.get(PreferenceKeys.notificationsEnabledKey);
                    // A missing notifications entry reads as false, so nothing stored means
                    // notifications show as off.
                    zBooleanValue2 = bool != null ? bool.booleanValue() : false;
                    int i = Build.VERSION.SDK_INT;
                    Context context = accountDeletionViewModel.appContext;
                    // Before API 33 there is no runtime notification permission, so the flag is
                    // simply true; from 33 it is true only when checkSelfPermission returns 0
                    // (PERMISSION_GRANTED). Example: SDK 32 gives true without a check, SDK 34
                    // with the permission denied gives false.
                    z = i < 33 || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0;
                    str = (String) preferences.get(PreferenceKeys.timeZoneKey);
                    // With no stored time zone, a fixed default label is shown instead.
                    if (str == null) {
                        str = "\u53f0\u5317 GMT+8";
                    }
                    Boolean bool2 = (Boolean) preferences.get(PreferenceKeys.cacheEnabledKey);
                    // Unlike notifications, caching defaults to on when nothing is stored.
                    zBooleanValue3 = bool2 != null ? bool2.booleanValue() : true;
                    strW = "1.0.0";
                    try {
                        // From API 33 the flags-object overload of getPackageInfo is used; older
                        // levels use the int overload with 0.
                        PackageInfo packageInfo = i >= 33 ? context.getPackageManager().getPackageInfo(context.getPackageName(), ApiCompat.packageInfoFlagsNone()) : context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                        // Below API 28 the int versionCode is widened to long. Example:
                        // versionName 2.1 with code 14 gives "2.1 (14)". If the lookup throws, the
                        // empty catch leaves the "1.0.0" default in place.
                        long longVersionCode = i >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode;
                        strW = packageInfo.versionName + " (" + longVersionCode + ")";
                    } catch (Exception unused) {
                    }
                } while (!mutableStateFlow.compareAndSet(value, ((SettingsUiState) value).copy(zBooleanValue2, z, ((SettingsUiState) value).getCurrentTheme(), str, zBooleanValue3, ((SettingsUiState) value).getCacheSize(), strW, ((SettingsUiState) value).isLoading())));
                return Unit.INSTANCE;
            }
            default: {
                ThemeMode themeMode = (ThemeMode) obj;
                // No preferences are read here; the emitted theme goes into copy inside the same
                // retry loop as the other branch.
                MutableStateFlow mutableStateFlow2 = accountDeletionViewModel.mutableUiState;
                do {
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value2, ((SettingsUiState) value2).copy(((SettingsUiState) value2).getNotificationsEnabled(), ((SettingsUiState) value2).getNotificationPermissionGranted(), themeMode, ((SettingsUiState) value2).getCurrentTimeZone(), ((SettingsUiState) value2).getCacheEnabled(), ((SettingsUiState) value2).getCacheSize(), ((SettingsUiState) value2).getAppVersion(), ((SettingsUiState) value2).isLoading())));
                return Unit.INSTANCE;
            }
        }
    }
}
