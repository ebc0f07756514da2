/*
 * Drives ProfileState against a shared GroupSelectionViewModel. The test seeds two verified groups
 * with series, one artist and one card, signs in a user who follows one of the groups, and forces
 * the manager to reload. It then calls loadFilteredData under three filters and checks the groups,
 * series, artists and recommended cards it publishes. Each waitFor makes sure the manager's
 * groupsFlow already shows the new followed groups or filter before the next loadFilteredData
 * runs.
 */
package app.ui.collection

import androidx.test.core.app.ApplicationProvider
import app.groups.GroupSelectionViewModel
import com.zalrivel.zalrivel.data.model.GroupFilterType
import com.zalrivel.zalrivel.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/** J1 collection tab: ProfileState loads groups, series, artists and recommended cards for the groups manager's filter, against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileStateTest {
    companion object {
        /**
         * Started once for the class, before any test; rows are then seeded into it directly with
         * SQL.
         */
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    /**
     * Appends RETURNING id to the insert and takes the first row's id as a UUID, so callers pass
     * an INSERT without a RETURNING clause. It fails if no row comes back or the id is not a UUID.
     */
    private fun id(sql: String, vararg params: Any?) = SupabaseStandIn.sql("$sql RETURNING id", *params)[0]["id"] as UUID

    /**
     * Polls done until it is true. Between checks it pumps the Robolectric main looper for up to
     * 50 ms and sleeps 20 ms, so main-thread work posted by the view models can run. After 10
     * seconds it throws IllegalStateException naming what.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun loadsFollowedGroupsThenOneGroupWithItsArtists() = runBlocking {
        val me = AuthRepository().signInWithGoogle(
            SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "coll@example.com", "Collector"))
        val followed = id("INSERT INTO \"group\" (name, verified) VALUES (?, true)", "Followed")
        val other = id("INSERT INTO \"group\" (name, verified) VALUES (?, true)", "Other")
        val series = id("INSERT INTO series (name, group_id, verified) VALUES (?, ?, true)", "S1", followed)
        id("INSERT INTO series (name, group_id, verified) VALUES (?, ?, true)", "S2", other)
        // The only artist belongs to the followed group. The checks below expect it only once that
        // group is picked as a SpecificGroup filter, not under the default filter.
        id("INSERT INTO artist (name, group_id, verified) VALUES (?, ?, true)", "Artist", followed)
        // Gives the default load a verified card in a followed group's series; the check below
        // only asks that recommendedCards be non-empty.
        id("INSERT INTO card (name, series_id, verified, status) VALUES (?, ?, true, 'verified')", "C1", series)
        // This follow row is what makes "Followed" the only name in followedGroups; "Other" stays
        // unfollowed.
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?, ?)", UUID.fromString(me.id), followed)

        val gm = GroupSelectionViewModel.getInstance(ApplicationProvider.getApplicationContext())
        gm.reloadGroups(forceReload = true)   // the manager is shared: load this user's groups
        // Waits until the flow shows exactly this user's one followed group, before ProfileState
        // is built and given the manager.
        waitFor("followed groups") { gm.groupsFlow.value.followedGroups.map { it.name } == listOf("Followed") }
        val state = ProfileState()
        state.groupsManager = gm

        // Called inside runBlocking and read right after, so the assertions rely on uiState being
        // updated by the time loadFilteredData returns.
        state.loadFilteredData()
        var ui = state.uiState.value
        assertEquals(null, ui.errorMessage)
        assertTrue(ui.hasLoadedInitialData)
        assertEquals(listOf("Followed"), ui.groups.map { it.name })
        assertEquals(listOf("S1"), ui.series.map { it.name })
        // Under the default filter the followed group's artist is not listed.
        assertEquals(emptyList<String>(), ui.artists.map { it.name })
        assertTrue(ui.recommendedCards.isNotEmpty())

        // Picks the unfollowed group by id. The wait only checks the filter's type, which is
        // enough here because the filter before was not SpecificGroup.
        gm.setFilter(GroupFilterType.SpecificGroup(other))
        waitFor("the group filter") { gm.groupsFlow.value.filterType is GroupFilterType.SpecificGroup }
        state.loadFilteredData()
        ui = state.uiState.value
        assertEquals(listOf("Other"), ui.groups.map { it.name })
        assertEquals(listOf("S2"), ui.series.map { it.name })
        assertEquals(emptyList<String>(), ui.artists.map { it.name })

        // This wait must compare the group id, because the filter type is already SpecificGroup
        // from the previous step.
        gm.setFilter(GroupFilterType.SpecificGroup(followed))
        waitFor("the followed group") { (gm.groupsFlow.value.filterType as? GroupFilterType.SpecificGroup)?.groupId == followed }
        state.loadFilteredData()
        assertEquals(listOf("Artist"), state.uiState.value.artists.map { it.name })
    }
}
