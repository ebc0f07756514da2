package app.groups

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.carddetail.CardDetailViewModelTest
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.supabase.SupabaseStandIn

/** The manage-groups sheet (J6): tapping a group and 完成 (readable on the sheet) writes the follow row and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // drawn, so the button's pixels can be read
class ManageGroupsSheetTest {
    @get:Rule val rule = createComposeRule()

    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    @Test
    fun followingAGroupAndDoneSavesIt() {
        val me = CardDetailViewModelTest.signIn("Lily")
        val group = CardDetailViewModelTest.id("INSERT INTO \"group\" (name, verified) VALUES ('KISS-Sheet', true) RETURNING id")
        var dismissed = false
        // The third callback is the one the test watches to see the sheet close.
        rule.setContent { ManageGroupsSheet(emptySet(), {}, { dismissed = true }) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("「KISS-Sheet」").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("「KISS-Sheet」").performClick()
        // 完成's label stands out from its bar: a fair share of its pixels far from the bar's colour
        val done = rule.onNodeWithText("完成").fetchSemanticsNode()
        val view = (done.root as ViewRootForTest).view
        // The whole root view is drawn into a bitmap. This needs the NATIVE graphics mode set on
        // the class.
        val drawn = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val b = done.boundsInRoot
        val pixels = IntArray(b.width.toInt() * b.height.toInt()).also { drawn.getPixels(it, 0, b.width.toInt(), b.left.toInt(), b.top.toInt(), b.width.toInt(), b.height.toInt()) }
        // The most frequent colour inside the button's bounds is taken as the bar's colour.
        val bar = pixels.toList().groupingBy { it }.eachCount().maxBy { it.value }.key
        // This sums the per-channel distance over blue, green and red (shifts 0, 8, 16). For
        // example, 0xFFFFFF against a bar of 0xE0E0E0 differs by 31 in each channel, 93 in total,
        // which is above 90, so that pixel counts as far.
        fun far(p: Int) = (0..16 step 8).sumOf { Math.abs((p shr it and 255) - (bar shr it and 255)) } > 90
        // More than one pixel in fifty has to be far from the bar colour.
        assertTrue("完成 can't be told from its bar", pixels.count(::far) > pixels.size / 50)
        rule.onNodeWithText("完成").performClick()
        rule.waitUntil(20_000) { dismissed }
        assertTrue(SupabaseStandIn.sql("SELECT 1 FROM user_follows_group WHERE user_id = ?::uuid AND group_id = ?", me, group).isNotEmpty())
    }
}
