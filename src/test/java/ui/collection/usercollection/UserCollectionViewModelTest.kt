package ui.collection.usercollection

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

/** J8 my collection: collected, wishlist, albums and (on the uploaded tab) uploaded cards through UserCollectionViewModel, against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserCollectionViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    /**
     * Appends RETURNING id to an INSERT and returns the first row's id as a UUID; callers that
     * only need the row written ignore the result.
     */
    private fun id(sql: String, vararg params: Any?) = SupabaseStandIn.sql("$sql RETURNING id", *params)[0]["id"] as UUID

    /**
     * Polls done every 20 ms for at most 10 seconds and runs up to 50 ms of main-looper work each
     * round; on timeout the message names what was awaited.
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
    fun loadsTabsAndRemovesFromCollection() = runBlocking {
        val me = UUID.fromString(AuthRepository().signInWithGoogle(
            SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "mine@example.com", "Mine")).id)
        // Kept and Wished are inserted as verified; Uploaded has only a name, with this user as
        // its uploader_id.
        val kept = id("INSERT INTO card (name, verified, status) VALUES ('Kept', true, 'verified')")
        val wished = id("INSERT INTO card (name, verified, status) VALUES ('Wished', true, 'verified')")
        id("INSERT INTO card (name, uploader_id) VALUES ('Uploaded', ?)", me)
        id("INSERT INTO collection (user_id, card_id) VALUES (?, ?)", me, kept)
        id("INSERT INTO wishlist (user_id, card_id) VALUES (?, ?)", me, wished)
        id("INSERT INTO collection_album (user_id, title) VALUES (?, 'Binder')", me)

        val vm = UserCollectionViewModel().also { it.refresh() }
        // Waits on both lists and on isLoading, so no assertion below reads a list that is still
        // loading.
        waitFor("collection and albums") { vm.collectionCards.value.isNotEmpty() && vm.albums.value.isNotEmpty() && !vm.isLoading.value }
        assertEquals(listOf("Kept"), vm.collectionCards.value.map { it.name })
        assertEquals(listOf("Wished"), vm.wishlistCards.value.map { it.name })
        assertEquals(listOf("Binder"), vm.albums.value.map { it.title })
        // Before the UPLOADED tab is chosen, the uploaded list is still empty.
        assertEquals(emptyList<String>(), vm.uploadedCards.value.map { it.name })

        vm.selectTab(CollectionTab.UPLOADED)
        waitFor("uploaded cards") { vm.uploadedCards.value.isNotEmpty() }
        assertEquals(listOf("Uploaded"), vm.uploadedCards.value.map { it.name })

        vm.removeFromCollection(kept.toString())
        // Read straight after removeFromCollection, without waiting: the row must already be gone
        // when the call returns.
        assertEquals(0, SupabaseStandIn.sql("SELECT 1 FROM collection WHERE user_id = ? AND card_id = ?", me, kept).size)
    }
}
