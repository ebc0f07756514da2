package app.seriesdetail

import app.carddetail.AppRun
import app.carddetail.CardDetailViewModelTest
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn

/** Series detail (J3) from the program's start: a series link opens series_detail, which loads the series from the stand-in. */
@RunWith(RobolectricTestRunner::class)
class SeriesDetailRouteTest {
    @Before fun up() { SupabaseStandIn.start() }

    @Test
    fun seriesLinkOpensTheSeriesScreen() {
        val (_, seriesId, _) = CardDetailViewModelTest.card(null, seriesName = "Switch")
        AppRun("zalrivel://collection/series/$seriesId", "Gaeul").use { app -> app.await("the series") { "Switch" in it } }
    }
}
