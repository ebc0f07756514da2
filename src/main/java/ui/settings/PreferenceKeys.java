/*
 * Keys for settings kept in preferences, shared by readers and writers so that both use identical
 * names.
 */
package ui.settings;

import androidx.datastore.preferences.core.PreferencesKeys;

import androidx.datastore.preferences.core.Preferences;

public abstract class PreferenceKeys {


    /**
     * The notifications and cache keys hold booleans; the theme and time zone keys hold strings.
     */
    public static final Preferences.Key notificationsEnabledKey = new Preferences.Key("notifications_enabled");
    public static final Preferences.Key themeModeKey = PreferencesKeys.stringKey("theme_mode");
    public static final Preferences.Key timeZoneKey = PreferencesKeys.stringKey("time_zone");
    public static final Preferences.Key cacheEnabledKey = new Preferences.Key("cache_enabled");
}
