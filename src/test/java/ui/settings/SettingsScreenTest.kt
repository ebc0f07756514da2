package ui.settings

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.collection.PermissionRequestHandler
import app.notification.NotificationActions
import app.ui.theme.ThemePreferences
import app.ui.theme.themeDataStore
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import stubs.firebase.FirebaseMessagingStandIn
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** The settings screen's jobs from the program's start: sign in, 個人 → 設定, then the row. */
@RunWith(RobolectricTestRunner::class)
// A screen tall enough for the whole settings list, so that each row is tapped without scrolling.
@Config(qualifiers = "w400dp-h1800dp")
class SettingsScreenTest {
    /**
     * A getter, so each use reads the Application that Robolectric made for the running test.
     */
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
        // The notifications list's view model and the push settings' handler are one per process: fresh ones for this user.
        NotificationActions.instance = null
        PermissionRequestHandler.instance = null
        // AndroidViewModelFactory keeps the JVM's first Application, and Robolectric makes one per test: the settings
        // view model would read another test's cache folder and start its intents there.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /** A fresh onboarded user of the stand-in: its sign-in name and id. */
    private fun user(username: String? = null): Pair<String, String> {
        // The random UUID serves both as the provider id and as the name AppDriver.signIn uses.
        val name = UUID.randomUUID().toString()
        val id = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
            name, "$name@example.com")[0]["id"].toString()
        // Marks the profile onboarded; coalesce keeps the existing username when no username is
        // given.
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true, username = coalesce(?, username) WHERE id = ?::uuid", username, id)
        return name to id
    }

    /** A new user with push off, on 設定, after a tap on the push switch asked for the permission. */
    private fun permissionAsked(steps: (AppDriver, String, ShadowActivity.PermissionsRequest) -> Unit) {
        // The user gets a notification-settings row with default values. Push starts off and
        // POST_NOTIFICATIONS is not granted, so tapping switch 0 makes the screen ask for the
        // permission; steps gets the request Robolectric recorded last.
        val (name, me) = user()
        SupabaseStandIn.sql("INSERT INTO user_notification_settings (user_id) VALUES (?::uuid)", me)
        settings(name) { driver ->
            driver.toggleSwitch(0)
            steps(driver, me, shadowOf(driver.activity).lastRequestedPermission)
        }
    }

    /** MainActivity signed in as [name], on the profile tab's 設定. */
    private fun settings(name: String, steps: (AppDriver) -> Unit) = AppDriver().use { app ->
        app.awaitText("Google")
        app.signIn(name)
        app.tap("個人")
        app.tap("設定")
        // "外觀" is the first row, so seeing it means the settings screen has opened.
        app.awaitText("外觀")
        steps(app)
    }

    @Test
    fun appearanceIsStoredAndAppliedAtOnce() = settings(user().first) { driver ->
        driver.tap("外觀")
        driver.tap("深色")
        driver.tap("完成")
        // Passes only when the theme DataStore holds "DARK" and the row itself shows "深色".
        driver.await("外觀 深色") { runBlocking { app.themeDataStore.data.first()[ThemePreferences.THEME_MODE_KEY] } == "DARK" && "深色" in it }
        // ZalrivelTheme applies it: light bar icons on the dark theme.
        val window = driver.activity.window
        assertFalse(WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars)
    }

    @Test
    fun pushSwitchWritesTheSettingsWithTheDeviceToken() {
        // Granted before launch, so turning push on needs no permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val (name, me) = user()
        SupabaseStandIn.sql("INSERT INTO user_notification_settings (user_id) VALUES (?::uuid)", me)
        fun row() = SupabaseStandIn.sql("SELECT push_notifications_enabled, device_token FROM user_notification_settings WHERE user_id = ?::uuid", me)[0]
        AppDriver().use { driver ->
            driver.awaitText("Google")
            driver.signIn(name)
            // The launch asked for this install's token (granted); the stored settings hold it, push on.
            SupabaseStandIn.sql("UPDATE user_notification_settings SET push_notifications_enabled = true, device_token = ? WHERE user_id = ?::uuid",
                FirebaseMessagingStandIn.token()!!, me)
            driver.tap("個人")
            driver.tap("設定")
            // The switch first reflects the stored row, where push is on.
            driver.await("switch on") { driver.switchOn(0) }
            assertFalse(PermissionRequestHandler.instance.isLoading.value) // the load has finished
            driver.toggleSwitch(0)
            driver.await("push off") { row()["push_notifications_enabled"] == false && !driver.switchOn(0) }
            SupabaseStandIn.sql("UPDATE user_notification_settings SET device_token = NULL WHERE user_id = ?::uuid", me)
            driver.toggleSwitch(0)
            driver.await("push on") { row()["push_notifications_enabled"] == true && driver.switchOn(0) }
            assertEquals(FirebaseMessagingStandIn.token(), row()["device_token"])
        }
    }

    @Test
    fun pushSwitchAsksForThePermissionWhenNotGranted() {
        permissionAsked { driver, me, asked ->
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
            // The user allows it: the answer comes back through the activity, and the grant alone writes the setting.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
            driver.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            // The grant has to produce all three results: push enabled, the install's token
            // stored, and the switch shown on.
            driver.await("push on") {
                val row = SupabaseStandIn.sql("SELECT push_notifications_enabled, device_token FROM user_notification_settings WHERE user_id = ?::uuid", me)[0]
                row["push_notifications_enabled"] == true && row["device_token"] == FirebaseMessagingStandIn.token() && driver.switchOn(0)
            }
        }
    }

    @Test
    fun pushSwitchOpensTheSystemSettingsOnceThePermissionIsRefused() {
        permissionAsked { driver, _, asked ->
            driver.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
            driver.settle()
            driver.toggleSwitch(0)
            assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity?.action)
        }
    }

    @Test
    fun cacheShowsItsSizeClearsAndTurnsOff() {
        // Writes 3 × 1024 = 3072 bytes under cacheDir/ImageCache, which the cache row shows as "3
        // KB".
        java.io.File(app.cacheDir, "ImageCache").apply { mkdirs() }.resolve("a.bin").writeBytes(ByteArray(3 * 1024))
        settings(user().first) { driver ->
            driver.awaitText("3 KB")
            driver.tap("清除快取")
            driver.tap("清除")
            // After clearing, the size shows "0 MB" and cacheDir has no entries at all, not just
            // an empty ImageCache.
            driver.awaitText("0 MB")
            assertTrue(app.cacheDir.listFiles().orEmpty().isEmpty())

            // Switch 1 is the cache switch; turning it off stores false under cacheEnabledKey in
            // the settings DataStore.
            driver.toggleSwitch(1)
            driver.await("cache_enabled off") { runBlocking { app.settingsDataStore.data.first()[PreferenceKeys.cacheEnabledKey] } == false }
        }
    }

    @Test
    fun blockedUsersListsAndUnblocks() {
        val (name, me) = user()
        // A second account with username kai, the name the blocked list shows.
        val kai = user("kai").second
        SupabaseStandIn.sql("INSERT INTO user_blocks (blocker_id, blocked_id) VALUES (?::uuid, ?::uuid)", me, kai)
        settings(name) { driver ->
            driver.tap("已封鎖用戶")
            driver.awaitText("kai")
            driver.tap("Unblock")
            // Passes only when kai is off the screen and the block row is gone from the table.
            driver.await("kai unblocked") { lines -> "kai" !in lines && SupabaseStandIn.sql("SELECT 1 FROM user_blocks WHERE blocker_id = ?::uuid", me).isEmpty() }
        }
    }

    @Test
    fun deleteAccountRemovesTheProfileAndSignsOut() {
        val (name, me) = user()
        settings(name) { driver ->
            driver.tap("刪除帳號")
            driver.tap("刪除")
            driver.awaitText("Google")
            // The profile row is gone and the auth client no longer has a current user.
            assertTrue(SupabaseStandIn.sql("SELECT 1 FROM profile WHERE id = ?::uuid", me).isEmpty())
            assertNull(SupabaseService.getInstance().auth.currentUserOrNull())
        }
    }

    @Test
    fun aDeletionTheServerRefusedCanBeTriedAgain() {
        val (name, me) = user()
        // A trigger that raises before any delete on profile makes the server refuse the deletion.
        SupabaseStandIn.sql("CREATE OR REPLACE FUNCTION refuse_delete() RETURNS trigger LANGUAGE plpgsql AS 'BEGIN RAISE EXCEPTION ''refused''; END'")
        SupabaseStandIn.sql("CREATE TRIGGER refuse_delete BEFORE DELETE ON profile FOR EACH ROW EXECUTE FUNCTION refuse_delete()")
        // Also called in finally, so the trigger does not stay on profile if the test fails
        // partway.
        fun allowDelete() = SupabaseStandIn.sql("DROP TRIGGER IF EXISTS refuse_delete ON profile")
        try {
            settings(name) { driver ->
                driver.tap("刪除帳號")
                driver.tap("刪除")
                driver.awaitText("帳號刪除失敗")
                allowDelete()
                driver.back() // closes the error
                driver.tap("刪除帳號")
                assertTrue("the dialog's 刪除 takes taps again", driver.enabled("刪除"))
                driver.tap("刪除")
                driver.awaitText("Google")
                assertTrue(SupabaseStandIn.sql("SELECT 1 FROM profile WHERE id = ?::uuid", me).isEmpty())
            }
        } finally {
            allowDelete()
        }
    }

    @Test
    fun rateOpensTheStoreOrItsWebPageAndShareTheChooser() = settings(user().first) { driver ->
        val started = shadowOf(app)
        driver.tap("為我們評分")
        // By default, Robolectric records a started intent whether or not any activity handles it,
        // so the first tap's market link is seen as it is.
        assertEquals("market://details?id=${app.packageName}", started.nextStartedActivity.dataString)
        driver.tap("分享給朋友")
        val chooser = started.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps an ACTION_SEND intent in EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.action)

        // Without a store app the store's web page opens in a browser.
        val web = "https://play.google.com/store/apps/details?id=${app.packageName}"
        // Registers a handler only for the web URL, so the market link still has none.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(web)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        // With checkActivities on, Robolectric throws ActivityNotFoundException for an intent
        // nothing resolves. The market link fails, and the tap must fall back to the web page. The
        // finally turns the check off again.
        started.checkActivities(true)
        try {
            driver.tap("為我們評分")
            assertEquals(web, started.nextStartedActivity.dataString)
        } finally { started.checkActivities(false) }
    }

    @Test
    fun privacyDeviceInfoAndShortcutRowsOpen() = settings(user().first) { driver ->
        assertTrue(driver.texts().any { it.startsWith("Android ") })
        // Each row is checked by a text on the screen it opens; back or "確定" returns to 設定.
        driver.tap("隱私權政策")
        driver.awaitText("1. 本政策適用對象")
        driver.tap("確定")
        driver.tap("通知")
        driver.awaitText("沒有通知")
        driver.back()
        driver.tap("我的上傳")
        driver.awaitText("開始上傳你的小卡收藏吧")
        driver.back()
        driver.tap("新手導覽")
        driver.awaitText("跳過")
    }

    @Test
    fun feedbackIsStoredAndAnEmptyMessageRefused() {
        val (name, me) = user()
        settings(name) { driver ->
            driver.tap("意見回饋")
            driver.awaitText("告訴我們你的想法")
            driver.tap("一般意見")
            driver.type("請輸入主題", "Dark mode")
            // An empty message is refused: the button stays off until the message has text.
            assertFalse(driver.enabled("許願"))
            driver.type("請輸入詳細內容", "Please add a dark theme")
            assertTrue(driver.enabled("許願"))
            driver.tap("許願")
            driver.awaitText("感謝你的回饋")
            val row = SupabaseStandIn.sql("SELECT category, subject, content FROM feedback WHERE user_id = ?::uuid", me).single()
            // The row is compared as a whole map; the "一般意見" chip is stored as category CHAT.
            assertEquals(mapOf("category" to "CHAT", "subject" to "Dark mode", "content" to "Please add a dark theme"), row)
            driver.tap("確定")
            // Joins the visible texts, then waits until the form's heading is gone and 設定 shows
            // again.
            driver.await("the form closed") { "告訴我們你的想法" !in it.joinToString() && "外觀" in it }
        }
    }

    @Test
    fun issueReportIsStoredWithTheDeviceInfo() {
        val (name, me) = user()
        settings(name) { driver ->
            driver.tap("問題回報")
            driver.awaitText("回報問題")
            // The "嚴重" chip is stored as category HIGH.
            driver.tap("嚴重")
            driver.type("請簡述問題", "Crash on upload")
            driver.type("請描述問題發生的經過", "The app closes when I pick a photo")
            driver.tap("送出回報")
            driver.awaitText("感謝你的回報")
            // device_model in the JSON must read as the manufacturer, a space and the model.
            val row = SupabaseStandIn.sql("SELECT category, subject, description, device_info->>'device_model' AS model FROM issue_report WHERE user_id = ?::uuid", me).single()
            assertEquals(mapOf("category" to "HIGH", "subject" to "Crash on upload", "description" to "The app closes when I pick a photo",
                "model" to "${Build.MANUFACTURER} ${Build.MODEL}"), row)
        }
    }

    /** Whether the button showing [text] (in any window) takes taps. */
    private fun AppDriver.enabled(text: String): Boolean {
        // Walks the view tree down to each Compose root. Merged semantics put a button's text and
        // its click action on one node.
        fun nodes(v: View): List<SemanticsNode> = when (v) {
            is RootForTest -> v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Popups are searched too, so buttons in dialogs are found. first throws if no clickable
        // node has exactly this text.
        val button = (popups() + activity.window.decorView).flatMap { nodes(it) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.OnClick in n.config }
        // A node counts as enabled when it has no Disabled property.
        return SemanticsProperties.Disabled !in button.config
    }

    /** The screen's switches (push, cache), which have no text for AppDriver.tap. */
    private fun AppDriver.switches(): List<SemanticsNode> {
        // Unmerged semantics, so each switch is its own node carrying ToggleableState, apart from
        // its row's text.
        fun nodes(v: View): List<SemanticsNode> = when (v) {
            is RootForTest -> v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Only the activity's window is searched, and nodes come in tree order: index 0 is push
        // and index 1 is cache.
        return nodes(activity.window.decorView).filter { SemanticsProperties.ToggleableState in it.config }
    }

    /**
     * An index past the end gives false instead of throwing.
     */
    private fun AppDriver.switchOn(index: Int) = switches().getOrNull(index)?.config?.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On

    private fun AppDriver.toggleSwitch(index: Int) {
        // Runs the switch's click action directly, then settles so its effects land before the
        // caller checks them.
        switches()[index].config[SemanticsActions.OnClick].action!!()
        settle()
    }
}
