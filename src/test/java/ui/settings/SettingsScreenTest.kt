package ui.settings

import android.app.Application
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.ui.theme.ThemePreferences
import app.ui.theme.themeDataStore
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** The settings screen's jobs: appearance, blocked users with unblock, and deleting the account. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    @get:Rule val rule = createComposeRule()
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
    }

    private fun signIn(name: String) = runBlocking {
        AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "$name@example.com", name)).id
    }

    private fun waitFor(condition: () -> Boolean) = rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); condition() }

    private fun settings(onSignOut: () -> Unit = {}) {
        val viewModel = AccountDeletionViewModel(app)
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "settings") {
                composable("settings") {
                    // The shortcut callbacks MainScreen's settings destination hands over (NavigationAction 20 to 24).
                    SettingsComposables.settingsScreen({ NavigationAction(nav, 20).invoke() }, onSignOut, { NavigationAction(nav, 21).invoke() },
                        { NavigationAction(nav, 22).invoke() }, { NavigationAction(nav, 23).invoke() }, { NavigationAction(nav, 24).invoke() }, viewModel)
                }
                composable("blocked_users") { BlockedUsersScreen(nav) }
            }
        }
    }

    @Test
    fun appearanceStoresTheChosenThemeForTheTheme() {
        settings()
        rule.onNodeWithText("外觀").performClick()
        rule.onNodeWithText("深色").performClick()
        waitFor { runBlocking { app.themeDataStore.data.first()[ThemePreferences.THEME_MODE_KEY] } == "DARK" }
        // The row follows the stored mode.
        waitFor { rule.onAllNodesWithText("深色").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun cacheShowsItsSizeClearsAndTurnsOff() {
        java.io.File(app.cacheDir, "ImageCache").apply { mkdirs() }.resolve("a.bin").writeBytes(ByteArray(3 * 1024))
        settings()
        waitFor { rule.onAllNodesWithText("3 KB").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("清除快取").performClick()
        rule.onNodeWithText("清除").performClick()
        waitFor { rule.onAllNodesWithText("0 MB").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(app.cacheDir.listFiles().orEmpty().isEmpty())

        rule.onNode(isToggleable()).performClick()
        waitFor { runBlocking { app.settingsDataStore.data.first()[PreferenceKeys.cacheEnabledKey] } == false }
    }

    @Test
    fun blockedUsersListsAndUnblocks() {
        val me = signIn("Hana")
        val kai = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, 'kai@example.com') RETURNING id",
            UUID.randomUUID().toString())[0]["id"].toString()
        SupabaseStandIn.sql("UPDATE profile SET username = 'kai' WHERE id = ?::uuid", kai)
        SupabaseStandIn.sql("INSERT INTO user_blocks (blocker_id, blocked_id) VALUES (?::uuid, ?::uuid)", me, kai)
        settings()
        rule.onNodeWithText("已封鎖用戶").performClick()
        waitFor { rule.onAllNodesWithText("kai").fetchSemanticsNodes().isNotEmpty() }

        rule.onNodeWithText("Unblock").performClick()

        waitFor { SupabaseStandIn.sql("SELECT 1 FROM user_blocks WHERE blocker_id = ?::uuid", me).isEmpty() }
        waitFor { rule.onAllNodesWithText("kai").fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun deleteAccountRemovesTheProfileAndSignsOut() {
        val me = signIn("Yeri")
        var signedOut = false
        settings(onSignOut = { signedOut = true })
        rule.onNode(hasScrollAction()).performScrollToNode(hasText("刪除帳號"))
        rule.onNodeWithText("刪除帳號").performClick()
        rule.onNodeWithText("刪除").performClick()

        waitFor { signedOut }
        assertTrue(SupabaseStandIn.sql("SELECT 1 FROM profile WHERE id = ?::uuid", me).isEmpty())
        assertNull(SupabaseService.getInstance().auth.currentUserOrNull())
    }
}
