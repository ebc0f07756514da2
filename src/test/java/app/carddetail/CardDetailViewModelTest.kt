package app.carddetail

import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.data.repository.CollectionRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** Card detail (J2) through CardDetailViewModel and the app's repositories against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class CardDetailViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }

        fun signIn(name: String): String = runBlocking {
            AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "$name@example.com", name)).id
        }

        /** A stand-in user, onboarded, whom AppDriver.signIn(name) signs in; returns the name. */
        fun onboardedUser(): String {
            val name = "u" + UUID.randomUUID().toString().take(8)
            // Inserts the auth user directly, without signing in, then marks that user's profile
            // onboarded. AppDriver.signIn then finds an existing, onboarded account.
            val id = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id", name, "$name@example.com")[0]["id"]
            SupabaseStandIn.sql("UPDATE profile SET is_onboarded = true WHERE id = ?", id)
            return name
        }

        /**
         * A user who is never signed in, used as another collector or uploader. A random provider
         * id and email keep each call distinct.
         */
        fun otherUser(): UUID = SupabaseStandIn.sql(
            "INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
            UUID.randomUUID().toString(), "${UUID.randomUUID()}@example.com")[0]["id"] as UUID

        /**
         * Runs a statement that returns an id column and gives the first row's id as a UUID.
         */
        fun id(statement: String, vararg params: Any?): UUID = SupabaseStandIn.sql(statement, *params)[0]["id"] as UUID

        /** A verified card of a series of a group, with one artist of that group; returns the card's id. */
        fun card(uploader: UUID?, seriesName: String = "Drama"): Triple<UUID, UUID, UUID> {
            // A random suffix makes each call's group distinct, which is why the load test checks
            // only the name's prefix.
            val group = id("INSERT INTO \"group\" (name, verified) VALUES (?, true) RETURNING id", "IVE-" + UUID.randomUUID())
            val series = id("INSERT INTO series (name, group_id, verified, status) VALUES (?, ?, true, 'verified') RETURNING id", seriesName, group)
            val artist = id("INSERT INTO artist (name, group_id, verified) VALUES ('Yujin', ?, true) RETURNING id", group)
            // A null uploader leaves uploader_id NULL, so no signed-in user is the uploader.
            val card = id("INSERT INTO card (name, media_urls, verified, status, series_id, uploader_id) VALUES ('Yujin Drama A', ARRAY['f.jpg','b.jpg'], true, 'verified', ?, ?) RETURNING id", series, uploader)
            SupabaseStandIn.sql("INSERT INTO card_artist (card_id, artist_id) VALUES (?, ?)", card, artist)
            return Triple(card, series, group)
        }

        fun await(vm: CardDetailViewModel, what: String, test: (CardDetailUiState) -> Boolean): CardDetailUiState {
            // At most 400 passes 25ms apart, about ten seconds, before failing with the last
            // state.
            repeat(400) {
                ShadowLooper.idleMainLooper()
                if (test(vm.uiState.value)) return vm.uiState.value
                Thread.sleep(25)
            }
            fail("$what never happened: ${vm.uiState.value}")
            // fail always throws. The throw is there only so the function type-checks as returning
            // a state.
            throw AssertionError()
        }
    }

    @Test
    fun loadsCardWithSeriesGroupPriceStatsAndRelatedCards_thenTogglesWishlistAndCollection() {
        val me = signIn("Mina")
        // The signed-in user uploads the card, which is what makes isCurrentUserUploader true
        // below.
        val (cardId, seriesId, _) = card(UUID.fromString(me))
        val sibling = id("INSERT INTO card (name, media_urls, verified, status, series_id) VALUES ('Yujin Drama B', ARRAY['x.jpg'], true, 'verified', ?) RETURNING id", seriesId)
        // The sibling gets the same artist links as the card, in the same series, which makes it
        // the one related card expected.
        SupabaseStandIn.sql("INSERT INTO card_artist (card_id, artist_id) SELECT ?, artist_id FROM card_artist WHERE card_id = ?", sibling, cardId) // Yujin, without an avatar
        // Another user's collection row at 1200 gives the expected collection count of 1, a
        // reference price of 1200.0 and a sample count of 1.
        SupabaseStandIn.sql("INSERT INTO collection (user_id, card_id, acquisition_price) VALUES (?, ?, 1200)", otherUser(), cardId)

        val vm = CardDetailViewModel(cardId.toString())
        // Waits for every part of the load: card, group, statistics, price, a finished non-empty
        // recommendation list and the uploader flag.
        val loaded = await(vm, "full load") {
            it.card != null && it.groupInfo != null && it.statistics != null && it.priceInfo != null &&
                it.recommendedCards.isNotEmpty() && !it.isLoadingRecommendations && it.isCurrentUserUploader
        }
        assertEquals("Yujin Drama A", loaded.card!!.name)
        assertEquals(listOf("Yujin"), loaded.card!!.artists!!.map { it.name })
        assertEquals("Drama", loaded.seriesInfo!!.name)
        assertTrue(loaded.groupInfo!!.name.startsWith("IVE-"))
        assertEquals(1, loaded.statistics!!.collectionCount)
        assertEquals(0, loaded.statistics!!.wishlistCount)
        assertEquals(1200.0, loaded.priceInfo!!.referencePrice!!, 0.0)
        assertEquals(1, loaded.priceInfo!!.sampleCount)
        assertEquals(listOf(sibling.toString()), loaded.recommendedCards.map { it.id })
        // the earlier sources found it; the last one, the recommendation RPC, decodes it too
        assertEquals(listOf(sibling.toString()), runBlocking { CollectionRepository().fetchRecommendedCardsForCard(loaded.card!!) }.map { it.id })
        assertFalse(loaded.isInWishlist)

        vm.toggleWishlist()
        await(vm, "wishlisted") { it.isInWishlist }
        // The id is a string here, so ?::uuid casts it in SQL to match the uuid column.
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM wishlist WHERE user_id = ?::uuid AND card_id = ?", me, cardId).size)
        vm.toggleWishlist()
        await(vm, "unwishlisted") { !it.isInWishlist }
        assertEquals(0, SupabaseStandIn.sql("SELECT 1 FROM wishlist WHERE user_id = ?::uuid AND card_id = ?", me, cardId).size)

        vm.toggleCollection()
        await(vm, "collected") { it.isInCollection }
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM collection WHERE user_id = ?::uuid AND card_id = ?", me, cardId).size)
        vm.toggleCollection()
        await(vm, "uncollected") { !it.isInCollection }
        assertEquals(0, SupabaseStandIn.sql("SELECT 1 FROM collection WHERE user_id = ?::uuid AND card_id = ?", me, cardId).size)
    }

    @Test
    fun groupIsInferredFromArtistsWhenTheCardHasNoSeries() {
        signIn("Jun")
        val (cardId, _, groupId) = card(null)
        // With the series removed, only the artist's group_id can lead to the group.
        SupabaseStandIn.sql("UPDATE card SET series_id = NULL WHERE id = ?", cardId)
        val state = await(CardDetailViewModel(cardId.toString()), "group inferred") { it.groupInfo != null }
        assertNull(state.seriesInfo)
        assertEquals(groupId.toString(), state.groupInfo!!.id)
    }

    @Test
    fun onlyTheUploaderDeletesTheCard() {
        signIn("Sora")
        // A card uploaded by someone else while Sora is signed in. The delete must be refused and
        // the card must stay.
        val (foreign, _, _) = card(otherUser())
        val vm = CardDetailViewModel(foreign.toString())
        await(vm, "loaded") { it.card != null }
        var error: String? = null
        vm.deleteCard(onError = { error = it }, onSuccess = { fail("deleted a card of another uploader") })
        await(vm, "refused") { it.errorMessage != null }
        assertEquals("無權限刪除此小卡", error)
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM card WHERE id = ?", foreign).size)

        // Signing in as Rei replaces Sora's session, so the second view model acts as this card's
        // uploader.
        val me = signIn("Rei")
        val (own, _, _) = card(UUID.fromString(me))
        // A wishlist row on the card, so the test also shows that deleting the card removes it.
        SupabaseStandIn.sql("INSERT INTO wishlist (user_id, card_id) VALUES (?::uuid, ?)", me, own)
        val mine = CardDetailViewModel(own.toString())
        await(mine, "uploader known") { it.isCurrentUserUploader }
        var deleted = false
        mine.deleteCard(onError = { fail(it) }, onSuccess = { deleted = true })
        await(mine, "deleted") { it.toastMessage == "小卡已刪除" }
        assertTrue(deleted)
        assertEquals(0, SupabaseStandIn.sql("SELECT 1 FROM card WHERE id = ?", own).size)
        assertEquals(0, SupabaseStandIn.sql("SELECT 1 FROM wishlist WHERE card_id = ?", own).size)
    }

    @Test
    fun cardWithoutArtistsLoads() {
        // No series, artists or uploader. Loading must still end without an error message.
        val cardId = id("INSERT INTO card (name, media_urls, verified, status) VALUES ('Solo Card', ARRAY['f.jpg'], true, 'verified') RETURNING id")
        val state = await(CardDetailViewModel(cardId.toString()), "loaded") { !it.isLoading }
        assertNull(state.errorMessage)
        assertEquals("Solo Card", state.card?.name)
    }

    @Test
    fun unknownCardEndsInAnError() {
        // A random id matches no card, so loading ends with no card and the load error message.
        val state = await(CardDetailViewModel(UUID.randomUUID().toString()), "not found") { !it.isLoading }
        assertNull(state.card)
        assertEquals("無法載入小卡資料", state.errorMessage)
    }
}
