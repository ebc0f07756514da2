package ui.myuploads

import com.zalrivel.zalrivel.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/** J13 my uploads: the signed-in user's uploaded cards through MyUploadsViewModel and CollectionRepository, against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyUploadsViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    /**
     * verified is true only for the "verified" status, so the verified flag and the status column
     * agree on every seeded card.
     */
    private fun card(name: String, status: String, uploader: Any?) {
        SupabaseStandIn.sql("INSERT INTO card (name, status, verified, uploader_id) VALUES (?, ?, ?, ?)",
            name, status, status == "verified", uploader)
    }

    @Test
    fun listsOnlyMyUploadsAndFiltersByStatus() = runBlocking {
        val me = AuthRepository().signInWithGoogle(
            SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "up@example.com", "Uploader"))
        val myId = UUID.fromString(me.id)
        card("a", "pending", myId)
        card("b", "pending", myId)
        card("c", "verified", myId)
        card("d", "returned", myId)
        card("e", "rejected", myId)
        // A card with no uploader must be left out of the list.
        card("someone else's", "pending", null)

        val vm = MyUploadsViewModel()
        LoadUploadedCardsJob(vm).load()
        // Advances the main looper's clock by one second and runs what falls due, instead of
        // polling.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

        val state = vm.uiState.value
        assertEquals(null, state.errorMessage)
        assertEquals(listOf("a", "b", "c", "d", "e"), state.allCards.map { it.name }.sorted())
        // Sets each status in turn and reads the filtered names straight after, so the filter must
        // update the state at once. The map goes from each status to its card names.
        val counts = UploadStatus.values().associateWith { status ->
            vm.updateStatusFilter(status)
            vm.uiState.value.filteredCards.map { it.name }.sorted()
        }
        assertEquals(listOf("a", "b"), counts[UploadStatus.PENDING])
        // Cards stored as "verified" show under PUBLISHED.
        assertEquals(listOf("c"), counts[UploadStatus.PUBLISHED])
        assertEquals(listOf("d"), counts[UploadStatus.RETURNED])
        assertEquals(listOf("e"), counts[UploadStatus.REJECTED])
        // ALL keeps all five of the user's cards.
        assertEquals(5, counts[UploadStatus.ALL]!!.size)
    }
}
