/*
 * Drives MainActivity through AppDriver from a signed-out start. The tests cover sign-out after a
 * sign-in, a cancelled and a refused sign-in, onboarding, and skipping onboarding. The user helper
 * inserts accounts straight into auth.users; the schema's trigger supplies the profile row, whose
 * is_onboarded flag the tests set to choose between onboarding and the main tabs. Each test ends
 * by checking database rows or the auth client's current user after the UI closes.
 */
package auth

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.host.AppDriver
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import stubs.upload.UploadStandIn
import java.io.File
import java.util.UUID

/** Sign-in, onboarding and sign-out from the program's start: MainActivity → AppNavGraph → login / onboarding / main. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    /**
     * The four bottom tabs: all of them on screen means the main screen, and none of them is what
     * the login checks require.
     */
    private val tabs = listOf("動態", "圖鑑", "行事曆", "個人")

    @Before
    fun setUp() {
        SupabaseStandIn.start()
        UploadStandIn.start()
        // Every test starts signed out, with the auth client loaded before the session is cleared.
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    /** A Google account of the stand-in with its profile row (the schema's trigger makes it); returns (sub, id). */
    private fun user(onboarded: Boolean): Pair<String, String> {
        val sub = "g-" + UUID.randomUUID()
        // The same sub is later passed to app.signIn, which ties the sign-in to this row.
        val id = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id::text", sub, "$sub@example.com")[0]["id"] as String
        // Must come after the insert, because the profile row only exists once the trigger has
        // run.
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = ? WHERE id = ?::uuid", onboarded, id)
        return sub to id
    }

    private fun profile(id: String) = SupabaseStandIn.sql("SELECT username, avatar_url, is_onboarded FROM profile WHERE id = ?::uuid", id)[0]

    /** The main tabs alone (a switching graph shows the old destination fading out beside the new). */
    private fun AppDriver.awaitMain() = await("the main tabs") { it.containsAll(tabs) && "Sign in with Google" !in it }

    @Test
    fun googleSignInLandsOnTheMainTabsAndSignOutReturnsToLogin() {
        val (sub, id) = user(onboarded = true)
        AppDriver().use { app ->
            app.signIn(sub)
            app.awaitMain()
            // The auth client's user id equals the inserted row's id, so the sign-in used that
            // account.
            assertEquals(id, SupabaseService.getInstance().auth.currentUserOrNull()?.id)
            // the profile tab's settings: 登出, confirmed in its dialog
            app.tap("個人")
            app.tap("設定")
            // Scrolls first in case 登出 sits below the visible part of the settings.
            app.scrollTo("登出")
            app.tap("登出")
            app.awaitText("確定要登出嗎？")
            // The second 登出 tap is the dialog's confirm button.
            app.tap("登出")
            app.await("the login screen") { "Sign in with Google" in it && tabs.none(it::contains) }
        }
        assertEquals(null, SupabaseService.getInstance().auth.currentUserOrNull())
    }

    @Test
    fun cancelledOrRefusedSignInStaysOnLogin() {
        AppDriver().use { app ->
            app.tap("Sign in with Google")
            // A null answer returns from the picker with no result.
            app.answer(null)
            val all = app.await("the sign-in error") { texts -> texts.any { it.startsWith("Sign-In failed") } }
            assertTrue("texts were $all", "Sign in with Google" in all && tabs.none { it in all })
            // an ID token the server refuses: the view model keeps the error, the login shows it and stays
            app.signIn("refused", token = "not-a-token")
            val auth = ViewModelProvider(app.activity)[JournalLoadEffect::class.java]
            // The wait ends only when the view model holds an error and 登入錯誤 is on screen.
            val after = app.await("the refused sign-in") { auth._state.value.error != null && "登入錯誤" in it }
            assertTrue("texts were $after", "Sign in with Google" in after && tabs.none { it in after })
        }
        // Neither failed attempt leaves a session behind.
        assertEquals(null, SupabaseService.getInstance().auth.currentUserOrNull())
    }

    @Test
    fun newUserPicksGroupsSetsNameAndAvatarThenFinishesIntoMain() {
        val (sub, id) = user(onboarded = false)
        val group = "Onboard " + UUID.randomUUID().toString().take(6)
        val groupId = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id::text", group)[0]["id"]
        val picture = File.createTempFile("avatar", ".png").apply {
            outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        val name = "u" + UUID.randomUUID().toString().take(8)
        AppDriver().use { app ->
            app.signIn(sub)
            // The group's name must appear before it can be tapped.
            app.awaitText(group)
            app.tap(group)
            app.tap("下一步")
            app.tap("選擇頭像")
            // Replies to the avatar picker with the temporary PNG; its bytes are compared with the
            // upload at the end.
            app.answer(Intent().setData(Uri.fromFile(picture)))
            app.type("使用者名稱", name)
            app.tap("完成")
            app.awaitMain()
        }
        // Exactly one follow row, for the tapped group.
        assertEquals(listOf(mapOf("group_id" to groupId)), SupabaseStandIn.sql("SELECT group_id::text FROM user_follows_group WHERE user_id = ?::uuid", id))
        val row = profile(id)
        assertEquals(name, row["username"])
        assertEquals(true, row["is_onboarded"])
        // the avatar went through FileUploadService to the upload stand-in, which serves the same bytes back
        val url = row["avatar_url"] as String
        assertTrue(url, url.startsWith(System.getProperty("zalrivel.upload.url")))
        assertTrue(java.net.URL(url).readBytes().contentEquals(picture.readBytes()))
    }

    @Test
    fun skippingOnboardingMarksItDoneAndOpensMain() {
        val (sub, id) = user(onboarded = false)
        AppDriver().use { app ->
            app.signIn(sub)
            app.tap("跳過")
            app.awaitMain()
        }
        // Skipping still marks the profile onboarded, and the next line requires that no group is
        // followed.
        assertEquals(true, profile(id)["is_onboarded"])
        assertEquals(emptyList<Any>(), SupabaseStandIn.sql("SELECT group_id FROM user_follows_group WHERE user_id = ?::uuid", id))
    }
}
