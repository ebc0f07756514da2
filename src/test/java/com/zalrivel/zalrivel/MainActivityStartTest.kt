package com.zalrivel.zalrivel

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.gotrue.providers.builtin.IDToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/** The program's start: MainActivity → theme → AppNavGraph, signed out (login) and signed in (main with its tabs). */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {

    /** Texts and content descriptions on screen; with selectedOnly, those of selected items (the current tab). */
    private fun texts(v: View, selectedOnly: Boolean = false): List<String> {
        if (v is RootForTest) {
            return v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = selectedOnly, skipDeactivatedNodes = true)
                .filter { !selectedOnly || it.config.getOrNull(SemanticsProperties.Selected) == true }
                .flatMap {
                    it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } +
                        it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
                }
        }
        if (v is ViewGroup) return (0 until v.childCount).flatMap { texts(v.getChildAt(it), selectedOnly) }
        return emptyList()
    }

    private fun startAndRead(intent: Intent? = null, selectedOnly: Boolean = false, until: (List<String>) -> Boolean = { it.isNotEmpty() }): List<String> {
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        var all = emptyList<String>()
        // The start route waits for the auth check, which runs off the main thread.
        for (i in 0 until 50) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            all = texts(controller.get().window.decorView, selectedOnly)
            if (until(all)) break
            Thread.sleep(100)
        }
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        return all
    }

    @Test
    fun signedOutStartStaysOffMain() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.signOut() }
        // The login destination is shown; its screen (auth's LoginScreen) is not built yet, so
        // the check is that the auth gate keeps the main screen's tabs away.
        val all = startAndRead { false }
        assertTrue("texts were $all", all.none { it in listOf("動態", "圖鑑", "行事曆", "個人") })
    }

    private fun signIn() {
        SupabaseStandIn.start()
        runBlocking {
            SupabaseService.getInstance().auth.signInWith(IDToken) {
                idToken = SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "start@example.com", "Start")
                provider = Google
            }
        }
        val userId = SupabaseService.getInstance().auth.currentUserOrNull()!!.id
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", userId)
    }

    @Test
    fun signedInStartShowsMainWithItsTabs() {
        signIn()
        val all = startAndRead()
        assertTrue("texts were $all", all.containsAll(listOf("動態", "圖鑑", "行事曆", "個人")))
    }

    @Test
    fun calendarLinkOpensTheCalendarTab() {
        signIn()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("zalrivel://calendar"))
        val selected = startAndRead(link, selectedOnly = true) { "行事曆" in it }
        assertTrue("selected tab showed $selected", "行事曆" in selected && "動態" !in selected)
    }
}
