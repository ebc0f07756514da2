package ui.groupdetail

import app.carddetail.AppRun
import app.carddetail.CardDetailViewModelTest
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn

/** Group detail (J5) from the program's start: a group link opens group_detail, which loads the group from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class GroupDetailRouteTest {
    @Before fun up() { SupabaseStandIn.start() }

    @Test
    fun groupLinkOpensTheGroupScreen() {
        val (_, _, groupId) = CardDetailViewModelTest.card(null, seriesName = "Kitsch")
        AppRun("zalrivel://collection/group/$groupId", "Wonyoung").use { app ->
            app.await("the group") { all -> all.any { it.startsWith("IVE-") } }
        }
    }
}
