package app.groups

import app.carddetail.CardDetailViewModelTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn

/** Followed groups (J6): ManageGroupsViewModel against the stand-in, handing its saved set to the shared groups manager. */
@RunWith(RobolectricTestRunner::class)
class ManageGroupsViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    /**
     * Polls up to 400 times at 25 ms, about 10 seconds, and idles the main looper each time so the
     * load's posted work can finish.
     */
    private fun loaded(vm: ManageGroupsViewModel): ManageGroupsUiState {
        vm.loadGroups()
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (vm.state.value.hasLoadedInitialData) return vm.state.value
            Thread.sleep(25)
        }
        fail("groups never loaded: ${vm.state.value}")
        // fail already throws. This line only gives the function a value of its return type on
        // every path.
        throw AssertionError()
    }

    @Test
    fun loadsTheUsersFollowedGroupsAndSharesThemOnSave() {
        val me = CardDetailViewModelTest.signIn("Yeji")
        val followed = CardDetailViewModelTest.id("INSERT INTO \"group\" (name, verified) VALUES ('ITZY', true) RETURNING id")
        // A second verified group that is not followed, so the loaded set shows that only follows
        // are picked up.
        CardDetailViewModelTest.id("INSERT INTO \"group\" (name, verified) VALUES ('NMIXX', true) RETURNING id")
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?::uuid, ?)", me, followed)

        val vm = ManageGroupsViewModel()
        val state = loaded(vm)
        assertEquals(setOf(followed.toString()), state.localFollowedGroupIds)
        // Right after loading, the initial and local sets match, so there is nothing to save yet.
        assertEquals(state.localFollowedGroupIds, state.initialFollowedGroupIds)

        runBlocking { vm.saveFollowedGroups() }
        assertEquals(null, vm.state.value.errorMessage)
        assertEquals(setOf(followed.toString()), GroupSelectionViewModel.getInstance(null).groupsFlow.value.followedGroupIds)
        // Exactly one follow row exists, so saving an unchanged set did not duplicate it.
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM user_follows_group WHERE user_id = ?::uuid", me).size)
    }

    /** A follow the server refuses (its group removed while the sheet is open) is reported and stays unsaved. */
    @Test
    fun aRefusedFollowIsReportedAndStaysToSave() {
        CardDetailViewModelTest.signIn("Ryujin")
        val kept = CardDetailViewModelTest.id("INSERT INTO \"group\" (name, verified) VALUES ('ITZY-kept', true) RETURNING id").toString()
        val gone = CardDetailViewModelTest.id("INSERT INTO \"group\" (name, verified) VALUES ('ITZY-gone', true) RETURNING id").toString()
        val vm = ManageGroupsViewModel()
        loaded(vm)
        vm.toggleFollowStatus(kept)
        vm.toggleFollowStatus(gone)
        // The group is removed after it was toggled, so the save sends a follow for a group that
        // no longer exists.
        SupabaseStandIn.sql("DELETE FROM \"group\" WHERE id = ?::uuid", gone)

        runBlocking { vm.saveFollowedGroups() }
        assertNotNull(vm.state.value.errorMessage)
        // Only the accepted follow becomes the saved baseline, so the refused one still differs
        // from it and stays to save.
        assertEquals(setOf(kept), vm.state.value.initialFollowedGroupIds)
        assertEquals(setOf(kept), GroupSelectionViewModel.getInstance(null).groupsFlow.value.followedGroupIds)
    }
}
