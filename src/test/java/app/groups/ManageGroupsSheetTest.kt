package app.groups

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
import stubs.supabase.SupabaseStandIn

/** The manage-groups sheet (J6): tapping a group and 完成 writes the follow row and closes the sheet. */
@RunWith(RobolectricTestRunner::class)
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
        rule.setContent { ManageGroupsSheet(emptySet(), {}, { dismissed = true }) }
        rule.waitUntil(20_000) { rule.onAllNodesWithText("「KISS-Sheet」").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("「KISS-Sheet」").performClick()
        rule.onNodeWithText("完成").performClick()
        rule.waitUntil(20_000) { dismissed }
        assertTrue(SupabaseStandIn.sql("SELECT 1 FROM user_follows_group WHERE user_id = ?::uuid AND group_id = ?", me, group).isNotEmpty())
    }
}
