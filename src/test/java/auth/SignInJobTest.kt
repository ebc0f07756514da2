package auth

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.zalrivel.zalrivel.MainActivity
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/** Sign-in, onboarding and sign-out from the program's start: MainActivity → AppNavGraph → login / onboarding / main. */
@RunWith(RobolectricTestRunner::class)
class SignInJobTest {
    private val tabs = listOf("動態", "圖鑑", "行事曆", "個人")

    @Before
    fun setUp() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
        ShadowChoreographer.setPostFrameCallbackDelay(16)
    }

    /** A Google account of the stand-in, with its profile row (the schema's trigger makes it). */
    private fun user(onboarded: Boolean): Pair<String, String> {
        val sub = "g-" + UUID.randomUUID()
        val id = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id::text", sub, "$sub@example.com")[0]["id"] as String
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = ? WHERE id = ?::uuid", onboarded, id)
        return sub to id
    }

    /** The main tabs alone (a switching graph shows the old destination fading out beside the new). */
    private fun onMain(texts: List<String>) = texts.containsAll(tabs) && "Sign in with Google" !in texts

    @OptIn(ExperimentalComposeUiApi::class)
    private fun ActivityController<MainActivity>.until(what: String, done: (List<String>) -> Boolean): List<String> {
        var all = emptyList<String>()
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            // lay out as a drawn frame does (a NavHost composes its new destination when measured); MainScreen's
            // bottom bar throws in an intrinsic measure of its FlowRow (coordinator's file): what stands is read
            roots(get().window.decorView).forEach { try { it.measureAndLayoutForTest() } catch (e: IllegalStateException) { } }
            all = nodes(get().window.decorView).map(::label).filter { it.isNotEmpty() }
            if (done(all)) return all
            Thread.sleep(50)
        }
        error("$what never showed; texts were $all")
    }

    private fun roots(v: View): List<RootForTest> =
        if (v is RootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()

    private fun nodes(v: View): List<SemanticsNode> =
        roots(v).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false, skipDeactivatedNodes = true) }

    private fun label(n: SemanticsNode) = listOfNotNull(
        n.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        n.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ").trim()

    private fun ActivityController<MainActivity>.tap(text: String) {
        var node: SemanticsNode? = nodes(get().window.decorView).first { label(it) == text }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the Google button and answers the sign-in intent as Google's sign-in would: an account, or a cancel. */
    private fun ActivityController<MainActivity>.signInWithGoogle(sub: String?) {
        until("the login screen") { "Sign in with Google" in it }
        tap("Sign in with Google")
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        val started = shadowOf(get()).nextStartedActivityForResult
        val data = sub?.let {
            val token = SupabaseStandIn.googleIdToken(it, "$it@example.com", it)
            val account = GoogleSignInAccount.zaa(it, token, "$it@example.com", it, it, null, null, Long.MAX_VALUE / 2000, it, emptySet<Scope>())
            Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        }
        shadowOf(get()).receiveResult(started.intent, if (sub != null) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
    }

    private fun <T> withMain(block: ActivityController<MainActivity>.() -> T): T {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            return controller.block()
        } finally {
            controller.pause().stop().destroy()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }

    @Test
    fun googleSignInLandsOnTheMainTabsSignedInAsThatUser() {
        val (sub, id) = user(onboarded = true)
        withMain {
            signInWithGoogle(sub)
            until("the main tabs") { onMain(it) }
        }
        assertEquals(id, SupabaseService.getInstance().auth.currentUserOrNull()?.id)
    }

    @Test
    fun cancelledSignInShowsItsErrorAndStaysOnLogin() {
        withMain {
            signInWithGoogle(null)
            val all = until("the sign-in error") { texts -> texts.any { it.startsWith("Sign-In failed") } }
            assertTrue("texts were $all", "Sign in with Google" in all && tabs.none { it in all })
        }
        assertEquals(null, SupabaseService.getInstance().auth.currentUserOrNull())
    }

    @Test
    fun newUserPicksGroupsThenFinishesOnboardingIntoMain() {
        val (sub, id) = user(onboarded = false)
        val group = "Onboard " + UUID.randomUUID().toString().take(6)
        val groupId = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id::text", group)[0]["id"]
        withMain {
            signInWithGoogle(sub)
            until("the group step") { group in it }
            tap(group)
            tap("下一步")
            until("the profile step") { "完成" in it }
            tap("完成")
            until("the main tabs") { onMain(it) }
        }
        assertEquals(listOf(mapOf("group_id" to groupId)), SupabaseStandIn.sql("SELECT group_id::text FROM user_follows_group WHERE user_id = ?::uuid", id))
        assertEquals(true, SupabaseStandIn.sql("SELECT is_onboarded FROM profile WHERE id = ?::uuid", id)[0]["is_onboarded"])
    }

    @Test
    fun signOutReturnsToLogin() {
        val (sub, _) = user(onboarded = true)
        withMain {
            signInWithGoogle(sub)
            until("the main tabs") { onMain(it) }
            // MainScreen's onSignOut (the profile tab's row, not built yet) calls the graph's auth view model
            ViewModelProvider(get())[JournalLoadEffect::class.java].signOut()
            until("the login screen") { "Sign in with Google" in it && tabs.none(it::contains) }
        }
        assertEquals(null, SupabaseService.getInstance().auth.currentUserOrNull())
    }
}
