package app.groups

import app.carddetail.CardDetailViewModelTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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

    @Test
    fun loadsTheUsersFollowedGroupsAndSharesThemOnSave() {
        val me = CardDetailViewModelTest.signIn("Yeji")
        val followed = CardDetailViewModelTest.id("INSERT INTO \"group\" (name, verified) VALUES ('ITZY', true) RETURNING id")
        CardDetailViewModelTest.id("INSERT INTO \"group\" (name, verified) VALUES ('NMIXX', true) RETURNING id")
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?::uuid, ?)", me, followed)

        val vm = ManageGroupsViewModel()
        vm.loadGroups()
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (vm.state.value.hasLoadedInitialData) return@repeat
            Thread.sleep(25)
        }
        val state = vm.state.value
        if (!state.hasLoadedInitialData) fail("groups never loaded: $state")
        assertEquals(setOf(followed.toString()), state.localFollowedGroupIds)
        assertEquals(state.localFollowedGroupIds, state.initialFollowedGroupIds)

        runBlocking { vm.saveFollowedGroups() }
        assertEquals(null, vm.state.value.errorMessage)
        assertEquals(setOf(followed.toString()), GroupSelectionViewModel.getInstance(null).groupsFlow.value.followedGroupIds)
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM user_follows_group WHERE user_id = ?::uuid", me).size)
    }
}
