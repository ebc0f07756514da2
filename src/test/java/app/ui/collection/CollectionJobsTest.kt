package app.ui.collection

import androidx.compose.material3.Text
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import app.groups.GroupSelectionViewModel
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * J1 collection tab: CollectionScreen(navController, profileState) as MainScreen's collection
 * route composes it shows the followed group, its series and the quick actions, and its "my
 * collection" button opens user_collection. Driven in a NavHost of its own: MainScreen's bottom
 * bar fails to measure under the test (see the report).
 */
@RunWith(RobolectricTestRunner::class)
class CollectionJobsTest {
    @get:Rule val rule = createComposeRule()
    private lateinit var me: UUID

    @Before
    fun up() {
        SupabaseStandIn.start()
        runBlocking {
            SupabaseService.getInstance().auth.awaitInitialization()
            me = UUID.fromString(AuthRepository().signInWithGoogle(
                SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "jobs@example.com", "Jobs")).id)
        }
    }

    private fun id(sql: String, vararg params: Any?) = SupabaseStandIn.sql("$sql RETURNING id", *params)[0]["id"] as UUID

    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun collectionTabShowsTheFollowedGroupsSeriesAndOpensMyCollection() {
        val group = id("INSERT INTO \"group\" (name, verified) VALUES ('Tab Group', true)")
        val series = id("INSERT INTO series (name, group_id, verified) VALUES ('Tab Series', ?, true)", group)
        id("INSERT INTO card (name, series_id, verified, status) VALUES ('Tab Card', ?, true, 'verified')", series)
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?, ?)", me, group)
        // the groups manager is a process-wide singleton: load this user's followed groups
        val gm = GroupSelectionViewModel.getInstance(ApplicationProvider.getApplicationContext())
        gm.reloadGroups(forceReload = true)
        for (i in 0 until 200) {
            if (gm.groupsFlow.value.followedGroups.any { it.name == "Tab Group" }) break
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); Thread.sleep(50)
        }
        rule.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = "collection") {
                composable("collection") { CollectionScreen(navController = nav, profileState = viewModel()) }
                composable("user_collection") { Text("user_collection opened") }
            }
        }
        rule.waitUntil(30_000) { shown("上傳小卡") && shown("Tab Group") && shown("Tab Series") }
        rule.onAllNodesWithContentDescription("我的收藏").onFirst().performClick()
        rule.waitUntil(10_000) { shown("user_collection opened") }
    }
}
