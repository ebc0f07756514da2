package app.carddetail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.zalrivel.zalrivel.MainActivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.concurrent.TimeUnit

/** MainActivity opened on a link for a signed-in, onboarded user; reads and taps the screen's nodes. */
class AppRun(link: String, user: String) : AutoCloseable {
    private val controller: ActivityController<MainActivity>

    init {
        val me = CardDetailViewModelTest.signIn(user)
        SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?::uuid", me)
        controller = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
    }

    private fun nodes(v: View = controller.get().window.decorView): List<SemanticsNode> = when (v) {
        is RootForTest -> v.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true, skipDeactivatedNodes = true)
        is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
        else -> emptyList()
    }

    fun texts(): List<String> = nodes().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun await(what: String, test: (List<String>) -> Boolean): List<String> {
        repeat(150) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val all = texts()
            if (test(all)) return all
            Thread.sleep(100)
        }
        fail("$what never showed: ${texts()}")
        throw AssertionError()
    }

    override fun close() {
        controller.pause().stop().destroy()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}
