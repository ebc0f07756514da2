package com.zalrivel.zalrivel.host

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.zalrivel.zalrivel.MainActivity
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn

/**
 * The start command's host (README): runs the real ZalrivelApplication and MainActivity under Robolectric with the
 * stand-ins up, performs the user's steps given in -Dsteps, and after each prints the screen's text and writes a PNG
 * of it to target/screens/. Not a test: surefire's default includes leave it out; run it with -Dtest=StartHost.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartHost {
    @Test
    fun start() {
        StandIns.start(System.getProperty("data") ?: "stubs/servers/data/start-data.sql")
        // the client keeps its session in the JVM's preferences: the start begins signed out, as a new install does
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
        val link = System.getProperty("link")?.takeIf { it.isNotBlank() }
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        if (link != null) { intent.action = Intent.ACTION_VIEW; intent.data = Uri.parse(link) }
        System.getProperty("deepLinkExtra")?.takeIf { it.isNotBlank() }?.let { intent.putExtra("deepLink", it) }
        // a frame comes 16 ms after the last (a task on the looper), so an endless animation (a spinner) can't hold idling
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val activity = controller.get()
        var n = 0
        settle(activity)
        show(activity, n++, "start")
        for (step in (System.getProperty("steps") ?: "").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val (verb, arg) = step.split(' ', limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            when (verb) {
                "tap" -> click(activity, arg)
                "type" -> { val (label, text) = arg.split('=', limit = 2); type(activity, label, text) }
                "back" -> activity.onBackPressedDispatcher.onBackPressed()
                "signin" -> signIn(activity, arg)
                "link" -> controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
                "push" -> StandIns.push(arg)
                "notification" -> controller.newIntent(StandIns.notificationIntent(activity) ?: error("no notification was posted"))
                "wait" -> Thread.sleep((arg.toDoubleOrNull() ?: 1.0).times(1000).toLong())
                else -> error("unknown step: $step")
            }
            settle(activity)
            show(activity, n++, step)
        }
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /** Answers Google's sign-in intent with an account whose ID token names a user of the Supabase stand-in. */
    private fun signIn(activity: Activity, user: String) {
        val started = shadowOf(activity).nextStartedActivityForResult
            ?: run { click(activity, "Google"); settle(activity); shadowOf(activity).nextStartedActivityForResult }
            ?: error("no sign-in intent was started")
        val token = SupabaseStandIn.googleIdToken(user, "$user@example.com", user)
        val account = GoogleSignInAccount.zaa(user, token, "$user@example.com", user, user, null, null, Long.MAX_VALUE / 2000, user, emptySet<Scope>())
        val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun settle(activity: Activity) {
        var last = ""
        var stable = 0
        val end = System.currentTimeMillis() + 15_000
        var rounds = 0
        while (System.currentTimeMillis() < end && (stable < 4 || rounds++ < 10)) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            // Compose measures (and composes what a layout holds, such as a NavHost's new destination) when the view
            // is drawn, which Robolectric's window does not do: measure and lay out as a drawn frame would
            roots(activity.window.decorView).forEach {
                try { it.measureAndLayoutForTest() } catch (e: IllegalStateException) { layoutFailure(e) }
            }
            Thread.sleep(100)
            val now = texts(activity).joinToString("\n")
            // an empty screen is between two (a graph switching, a sign-in under way): not settled
            if (now == last && now.isNotEmpty()) stable++ else { stable = 0; last = now }
        }
    }

    private var layoutFailures = mutableSetOf<String>()

    /** A layout pass that throws (on a device the app would stop): printed once, the host goes on with what stands. */
    private fun layoutFailure(e: Exception) {
        if (layoutFailures.add(e.toString())) println("!!! the screen's layout threw: $e\n    at ${e.stackTrace.take(8).joinToString("\n    at ")}")
    }

    private fun roots(v: View): List<RootForTest> = when (v) {
        is RootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(v: View): List<SemanticsNode> = when (v) {
        is RootForTest -> v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false, skipDeactivatedNodes = true)
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(activity: Activity) = nodes(activity.window.decorView)

    private fun label(node: SemanticsNode): String = listOfNotNull(
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        node.config.getOrNull(SemanticsProperties.EditableText)?.text,
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ").trim()

    private fun texts(activity: Activity) = nodes(activity).map { label(it) }.filter { it.isNotEmpty() }

    private fun find(activity: Activity, text: String): SemanticsNode =
        nodes(activity).firstOrNull { label(it) == text } ?: nodes(activity).firstOrNull { label(it).contains(text) }
            ?: error("no node with text '$text' on screen: ${texts(activity)}")

    private fun click(activity: Activity, text: String) {
        var node: SemanticsNode? = find(activity, text)
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() ?: error("'$text' is not clickable")
    }

    private fun type(activity: Activity, label: String, text: String) {
        val field = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            .firstOrNull { n -> label(n).contains(label) || n.children.any { label(it).contains(label) } }
            ?: nodes(activity).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
    }

    private fun show(activity: Activity, n: Int, step: String) {
        println("=== screen after [$step] ===")
        texts(activity).forEach { println(it) }
        val v = activity.window.decorView
        val bitmap = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        try { v.draw(Canvas(bitmap)) } catch (e: IllegalStateException) { layoutFailure(e) }
        val file = File("target/screens/%02d.png".format(n)).apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("=== picture: ${file.path} ===")
    }
}
