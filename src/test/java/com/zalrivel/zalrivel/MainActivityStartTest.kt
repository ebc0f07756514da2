/*
 * Checks what MainActivity shows at start, signed out or with a restored session, and the work it
 * does after launch. signedIn signs in through the auth client before AppDriver starts the
 * activity, so the app finds an existing session. The tests then read the screen's texts and
 * pixels, the AppDataManager catalogue and profile.last_logged_in_at.
 */
package com.zalrivel.zalrivel

import com.zalrivel.zalrivel.data.AppDataManager
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.gotrue.providers.builtin.IDToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/** The program's start: MainActivity → theme → AppNavGraph (login, or main with its tabs for a restored session), the after-launch work. */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    private val tabs = listOf("動態", "圖鑑", "行事曆", "個人")

    @Before
    fun setUp() {
        SupabaseStandIn.start()
        // Each test starts signed out, with the auth client loaded before the session is cleared.
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    /** A restored session: a user signed in before the start, onboarded; returns its id. */
    private fun signedIn(): String {
        // Signing in here, before any activity exists, gives the app a session it restores rather
        // than one it creates.
        runBlocking {
            SupabaseService.getInstance().auth.signInWith(IDToken) {
                idToken = SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "start@example.com", "Start")
                provider = Google
            }
        }
        val userId = SupabaseService.getInstance().auth.currentUserOrNull()!!.id
        // An onboarded profile sends the start straight to the main tabs instead of onboarding.
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", userId)
        return userId
    }

    private fun lastLogin(id: String) = SupabaseStandIn.sql("SELECT last_logged_in_at FROM profile WHERE id = ?::uuid", id)[0]["last_logged_in_at"]

    @Test
    fun signedOutStartShowsTheLoginScreen() {
        AppDriver().use { app ->
            val all = app.awaitText("Sign in with Google")
            assertTrue("texts were $all", tabs.none { it in all })
        }
    }

    @Test @GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn, to tell the tabs' icons apart
    fun restoredSessionOpensMainWhoseTabsShowTheirScreensAndPlusItsCreationSheet() {
        signedIn()
        AppDriver().use { app ->
            app.await("the feed tab") { it.containsAll(tabs) && "推薦" in it }
            // each tab shows its own icon, not the publish button's
            assertEquals(4, listOf("圖鑑", "發佈", "行事曆", "個人").map { app.pixels(it) }.distinct().size)
            app.tap("圖鑑")
            app.awaitText("搜尋小卡")
            app.tap("行事曆")
            app.awaitText("上個月")
            app.tap("個人")
            app.awaitText("編輯個人資料")
            // 發佈 opens a sheet of content types rather than a tab.
            app.tap("發佈")
            app.await("the creation sheet") { it.containsAll(listOf("討論", "日誌", "活動", "選擇內容類型")) }
            app.tap("活動")
            app.awaitText("新增活動")
            app.tap("關閉")
            app.await("the tabs again") { it.containsAll(tabs) && "新增活動" !in it }
        }
    }

    @Test
    fun afterLaunchTheCatalogueLoadsAndResumeRecordsTheLoginAtMostOnceAMinute() {
        val id = signedIn()
        // Cleared first, so the wait below can only succeed through a new write from this launch.
        SupabaseStandIn.sql("UPDATE profile SET last_logged_in_at = NULL WHERE id = ?::uuid", id)
        val verified = "Verified " + UUID.randomUUID().toString().take(6)
        val unverified = "Unverified " + UUID.randomUUID().toString().take(6)
        // One verified and one unverified group, so the catalogue check can show that the
        // unverified one is left out.
        SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true), (?, false)", verified, unverified)
        // a fresh process: the catalogue is not loaded yet
        AppDataManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppDriver().use { app ->
            app.await("the catalogue") { AppDataManager.getInstance().isInitialDataLoaded.value }
            val names = AppDataManager.getInstance().groups.value.map { it.name }
            assertTrue(names.toString(), verified in names && unverified !in names)
            app.await("the login time") { lastLogin(id) != null }

            // The launch has just written the login time; it is cleared, the activity is paused
            // and resumed, and after about two seconds of looper idling and sleeps the column must
            // still be null, because the last write is under a minute old.
            SupabaseStandIn.sql("UPDATE profile SET last_logged_in_at = NULL WHERE id = ?::uuid", id)
            app.controller.pause().resume()
            for (i in 0 until 20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
            assertEquals(null, lastLogin(id))
        }
    }
}
