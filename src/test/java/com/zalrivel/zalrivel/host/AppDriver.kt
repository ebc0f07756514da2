package com.zalrivel.zalrivel.host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutInfo
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.center
import androidx.compose.ui.unit.toOffset
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.zalrivel.zalrivel.MainActivity
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import stubs.upload.PresetCoverHost

/**
 * MainActivity as the user meets it, for the start command's host and for the job tests: launched (optionally on a
 * link), settled after each step (Compose measured and laid out as a drawn frame would), its screen read as text,
 * nodes tapped and typed into by their text, Google's sign-in answered with a user of the Supabase stand-in.
 */
class AppDriver(link: String? = null, intent: Intent? = null) : AutoCloseable {
    private val global = Class.forName("android.view.WindowManagerGlobal")
    private val windowManager = global.getMethod("getInstance").invoke(null)

    /** Every window root Robolectric's window manager holds (those of activities closed before stay there). */
    @Suppress("UNCHECKED_CAST")
    private fun allWindows() = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(windowManager) as List<View>).toList()

    /** The windows of earlier activities, not this one's. */
    private val earlier = allWindows().toSet()
    val controller: ActivityController<MainActivity>

    /** Set by the start's host: taps as a finger makes them (none on a disabled node, one outside the window or one covered), and scrollTo brings the node into the window. */
    var strict = false
    val activity: MainActivity

    init {
        val start = intent ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        if (link != null) { start.action = Intent.ACTION_VIEW; start.data = Uri.parse(link) }
        // a frame comes 16 ms after the last (a task on the looper), so an endless animation (a spinner) can't hold idling
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        PresetCoverHost.install(RuntimeEnvironment.getApplication())
        controller = Robolectric.buildActivity(MainActivity::class.java, start).setup()
        activity = controller.get()
        settle()
    }

    /** Answers Google's sign-in intent with an account whose ID token names a user of the Supabase stand-in (or with [token]; null: the user cancels). */
    fun signIn(user: String, token: String? = SupabaseStandIn.googleIdToken(user, "$user@example.com", user)) {
        if (shadowOf(activity).peekNextStartedActivityForResult() == null) { awaitText("Google"); tap("Google") }
        if (token == null) return answer(null)
        val account = GoogleSignInAccount.zaa(user, token, "$user@example.com", user, user, null, null, Long.MAX_VALUE / 2000, user, emptySet<Scope>())
        answer(Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS))
    }

    /** Answers the activity the app last started for a result (a picker, Google's sign-in) as it would: [data], or a cancel. */
    fun answer(data: Intent?, result: Int = if (data != null) Activity.RESULT_OK else Activity.RESULT_CANCELED) {
        val started = shadowOf(activity).nextStartedActivityForResult ?: error("no activity was started for a result")
        shadowOf(activity).receiveResult(started.intent, result, data)
        settle()
    }

    fun link(uri: String) { controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri))); settle() }

    /** Back as the user presses it: to the top-most popup (a sheet or dialog dismisses), else to the activity. */
    fun back() {
        val top = windows().first()
        if (top === activity.window.decorView) activity.onBackPressedDispatcher.onBackPressed()
        else listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { top.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        settle()
    }

    /** Scrolls the scrollable lists on screen, a screenful at a time, until a node shows [text] (strict: in the window, its list scrolled to it). */
    fun scrollTo(text: String) {
        for (i in 0 until 20) {
            val found = nodes().filter { label(it).contains(text) }
            if (found.any { !strict || !it.boundsInWindow.isEmpty }) return
            val list = found.firstNotNullOfOrNull { n -> generateSequence(n.parent) { it.parent }.firstOrNull { SemanticsActions.ScrollBy in it.config }?.let { n to it } }
            if (list != null) {
                val (n, l) = list
                val (x, y) = n.positionInRoot + n.size.center.toOffset() - l.positionInRoot - l.size.center.toOffset()
                l.config[SemanticsActions.ScrollBy].action?.invoke(x, y)
            } else nodes().mapNotNull { it.config.getOrNull(SemanticsActions.ScrollBy)?.action }.forEach { it(0f, 1000f) }
            settle()
        }
        error("no node with text '$text' after scrolling: ${texts()}")
    }

    @OptIn(ExperimentalComposeUiApi::class)
    fun settle() {
        var last = ""
        var stable = 0
        val end = System.currentTimeMillis() + 15_000
        var rounds = 0
        while (System.currentTimeMillis() < end && (stable < 4 || rounds++ < 10)) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
            // Compose measures (and composes what a layout holds, such as a NavHost's new destination) when the view
            // is drawn, which Robolectric's window does not do: measure and lay out as a drawn frame would
            windows().flatMap { roots(it) }.forEach {
                try { it.measureAndLayoutForTest() } catch (e: IllegalStateException) { layoutFailure(e) }
            }
            Thread.sleep(100)
            val now = texts().joinToString("\n")
            // an empty screen is between two (a graph switching, a sign-in under way): not settled
            if (now == last && now.isNotEmpty()) stable++ else { stable = 0; last = now }
        }
    }

    private val layoutFailures = mutableSetOf<String>()

    /** A layout pass that throws (on a device the app would stop): printed once, the host goes on with what stands. */
    fun layoutFailure(e: Exception) {
        if (layoutFailures.add(e.toString())) println("!!! the screen's layout threw: $e\n    at ${e.stackTrace.take(8).joinToString("\n    at ")}")
    }

    /** The window roots on screen, the top-most first: popups (ModalBottomSheet, Dialog, DropdownMenu), then the activity's. */
    private fun windows(): List<View> =
        (allWindows().filter { it.isAttachedToWindow && it !in earlier && it !== activity.window.decorView }.reversed() + activity.window.decorView).distinct()

    /** The popup windows' roots over the activity's, the bottom-most first (as they are drawn). */
    fun popups(): List<View> = windows().filter { it !== activity.window.decorView }.reversed()

    private fun roots(v: View): List<RootForTest> = when (v) {
        is RootForTest -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(): List<SemanticsNode> = windows().flatMap { nodes(it) }

    private fun nodes(v: View): List<SemanticsNode> = when (v) {
        is RootForTest -> v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false, skipDeactivatedNodes = true)
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun label(node: SemanticsNode): String = listOfNotNull(
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { it.text },
        node.config.getOrNull(SemanticsProperties.EditableText)?.text,
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "),
    ).joinToString(" ").trim()

    /** The pixels drawn inside the node showing [text] (exactly, top-most window first), in its window as drawn (GraphicsMode NATIVE). */
    fun pixels(text: String): List<Int> {
        val (v, node) = windows().firstNotNullOf { w -> nodes(w).firstOrNull { label(it) == text }?.let { w to it } }
        val shot = android.graphics.Bitmap.createBitmap(v.width, v.height, android.graphics.Bitmap.Config.ARGB_8888).also { v.draw(android.graphics.Canvas(it)) }
        val r = node.boundsInWindow
        return (r.top.toInt() until r.bottom.toInt()).flatMap { y -> (r.left.toInt() until r.right.toInt()).map { x -> shot.getPixel(x, y) } }
    }

    /** The screen's text, a line a node (text, field content, content description). */
    fun texts(): List<String> = nodes().map { label(it) }.filter { it.isNotEmpty() }

    /** Why a finger can't take [taking]'s action on [shown] (strict only): disabled, laid out outside the window, or covered. */
    private fun unreachable(shown: SemanticsNode, taking: SemanticsNode) = when {
        !strict -> null
        SemanticsProperties.Disabled in taking.config -> "is disabled"
        shown.boundsInWindow.isEmpty -> "is outside the window"
        touched(shown).none { hit -> generateSequence(hit) { it.parentInfo }.any { it === taking.layoutInfo } } ->
            "is covered: a touch at its centre reaches what is drawn over it"
        else -> null
    }

    /** The layout nodes a touch at [node]'s centre reaches in its Compose root, by Compose's own hit test (internal: reflection). */
    private fun touched(node: SemanticsNode): List<LayoutInfo> {
        val root = generateSequence(node.layoutInfo) { it.parentInfo }.last()
        val hits = Class.forName("androidx.compose.ui.node.HitTestResult").getConstructor().newInstance() as List<*>
        val (x, y) = node.boundsInRoot.center
        val at = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL) // an Offset's packed value
        root.javaClass.getMethod("hitTest-M_7yMNQ\$ui_release", Long::class.java, hits.javaClass, Boolean::class.java, Boolean::class.java)
            .invoke(root, at, hits, true, true)
        val layoutNode = Class.forName("androidx.compose.ui.node.DelegatableNodeKt").getMethod("requireLayoutNode", DelegatableNode::class.java)
        return hits.map { layoutNode.invoke(null, it) as LayoutInfo }
    }

    /** [key]'s action of the node showing [text] or of its nearest parent with it, and why a finger can't take it (or null):
     *  exact matches first, top-most window first, those a finger reaches first. */
    private fun action(text: String, key: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>): Pair<() -> Boolean, String?>? {
        val all = nodes()
        return (all.filter { label(it) == text } + all.filter { label(it).contains(text) }).mapNotNull { found ->
            val node = generateSequence(found) { it.parent }.firstOrNull { it.config.getOrNull(key)?.action != null } ?: return@mapNotNull null
            node.config[key].action!! to unreachable(found, node)
        }.sortedBy { it.second != null }.firstOrNull()
    }

    /** Taps the node showing [text] (exactly, else the first that contains it), or its nearest clickable parent. */
    fun tap(text: String) = act(text, SemanticsActions.OnClick)

    /** A long press on the node showing [text], or its nearest parent that takes one. */
    fun press(text: String) = act(text, SemanticsActions.OnLongClick)

    private fun act(text: String, key: SemanticsPropertyKey<AccessibilityAction<() -> Boolean>>) {
        // a screen still loading (a slow machine) gets the time await gives it
        var action = action(text, key)
        val end = System.currentTimeMillis() + WAIT
        while (action == null && System.currentTimeMillis() < end) { settle(); action = action(text, key) }
        val (run, why) = action ?: error("no node taking ${key.name} with text '$text' on screen: ${texts()}")
        if (why != null) error("the node with text '$text' $why: ${texts()}")
        run()
        settle()
    }

    /** Toggles the switch in the row showing [label]: the first switch under the label's nearest parent that holds one. */
    fun toggle(label: String) {
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }
        val found = nodes().firstOrNull { label(it) == label } ?: error("no node with text '$label' on screen: ${texts()}")
        val switch = generateSequence(found) { it.parent }.firstNotNullOfOrNull { p -> all(p).firstOrNull { SemanticsProperties.ToggleableState in it.config } }
            ?: error("no switch in the row of '$label'")
        unreachable(switch, switch)?.let { error("the switch of '$label' $it") }
        switch.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    /** The keyboard's action key (search, send, done) on the focused field, else on the first field that has one. */
    fun ime() {
        val fields = nodes().filter { SemanticsActions.OnImeAction in it.config }
        val field = fields.firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.firstOrNull() ?: error("no text field on screen: ${texts()}")
        field.config[SemanticsActions.OnImeAction].action!!()
        settle()
    }

    /** A finger's swipe down (pull to refresh) from the node showing [text], else from the top quarter of the activity's window. */
    fun pull(text: String) {
        val (window, node) = if (text.isEmpty()) activity.window.decorView to null
            else windows().firstNotNullOfOrNull { w -> nodes(w).firstOrNull { label(it).contains(text) }?.let { w to it } } ?: error("no node with text '$text' on screen: ${texts()}")
        val (x, y) = node?.boundsInWindow?.center ?: Offset(window.width / 2f, window.height / 4f)
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, i: Int) {
            window.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, x, y + i * window.height / 20f, 0))
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, i)
        send(MotionEvent.ACTION_UP, 10)
        settle()
    }

    /** Where [window] stands on the screen (px): the activity's at 0,0, a popup centred (dialogs) or at its offset (sheets, menus). */
    fun origin(window: View): Pair<Int, Int> {
        val lp = window.layoutParams as? WindowManager.LayoutParams ?: return 0 to 0
        val screen = activity.window.decorView
        if (window === screen) return 0 to 0
        return if ((lp.gravity and Gravity.CENTER) == Gravity.CENTER) (screen.width - window.width) / 2 to (screen.height - window.height) / 2 else lp.x to lp.y
    }

    /** A finger's touch at [x],[y] dp of the screen, to the top-most window that holds the point or takes touches outside it (a modal one). */
    fun touch(x: Float, y: Float) {
        val (px, py) = activity.resources.displayMetrics.density.let { x * it to y * it }
        val window = windows().first { w ->
            val (ox, oy) = origin(w)
            (px >= ox && py >= oy && px < ox + w.width && py < oy + w.height) ||
                (((w.layoutParams as? WindowManager.LayoutParams)?.flags ?: 0) and WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL) == 0
        }
        val (ox, oy) = origin(window)
        val start = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            window.dispatchTouchEvent(MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, px - ox, py - oy, 0))
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS)
        }
        settle()
    }

    /** Types into the text field labelled (or holding a node labelled) [label]; else into the first field. */
    fun type(label: String, text: String) {
        val field = nodes().filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            .firstOrNull { n -> label(n).contains(label) || n.children.any { label(it).contains(label) } }
            ?: nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        settle()
    }

    /** Waits (up to [WAIT] ms) until [test] holds for the screen's text, which it returns; fails with the screen otherwise. */
    fun await(what: String, test: (List<String>) -> Boolean): List<String> {
        val end = System.currentTimeMillis() + WAIT
        while (System.currentTimeMillis() < end) {
            val all = texts()
            if (test(all)) return all
            settle()
        }
        throw AssertionError("$what never showed: ${texts()}")
    }

    /** Waits until a line of the screen contains [text]. */
    fun awaitText(text: String) = await("'$text'") { all -> all.any { it.contains(text) } }

    override fun close() {
        controller.pause().stop().destroy()
        // as the system does when the activity goes: its windows go too
        val remove = global.getMethod("removeView", View::class.java, Boolean::class.javaPrimitiveType)
        allWindows().filter { it !in earlier }.forEach { remove.invoke(windowManager, it, true) }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private companion object {
        /** How long a step waits for what it needs on screen: the first launch in a JVM on a loaded machine is slow. */
        const val WAIT = 45_000L
    }
}
