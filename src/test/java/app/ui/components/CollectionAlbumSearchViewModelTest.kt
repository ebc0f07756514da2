/*
 * Checks CollectionAlbumSearchViewModel.loadAlbums against SupabaseStandIn. Setup clears the
 * session before each test. The load helper calls loadAlbums, then polls uiState until it is
 * neither loading nor empty-without-error, so both the signed-out error and a loaded list end the
 * wait.
 */
package app.ui.components

import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/** The album picker's load (CollectionAlbumSearchViewModel.loadAlbums) against the Supabase stand-in: the signed-in user's albums only, and a refusal when signed out. */
@RunWith(RobolectricTestRunner::class)
class CollectionAlbumSearchViewModelTest {
    @Before
    fun up() {
        SupabaseStandIn.start()
        // Waits for auth to finish starting before clearing the session, so every test begins
        // signed out.
        runBlocking { SupabaseService.getInstance().auth.run { awaitInitialization(); clearSession() } }
    }

    private fun load(vm: CollectionAlbumSearchViewModel): CollectionAlbumSearchState {
        vm.loadAlbums()
        val end = System.currentTimeMillis() + 10_000
        // Loops while loading, or while neither albums nor an error have arrived, because the
        // state can be idle and empty before loadAlbums takes effect. Times out after 10 seconds.
        while (vm.uiState.value.isLoading || (vm.uiState.value.albums.isEmpty() && vm.uiState.value.errorMessage == null)) {
            check(System.currentTimeMillis() < end) { "the albums never loaded" }
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        return vm.uiState.value
    }

    @Test
    fun signedOutIsAskedToSignIn() {
        val state = load(CollectionAlbumSearchViewModel())
        assertEquals("請先登入", state.errorMessage)
        assertEquals(0, state.albums.size)
    }

    @Test
    fun listsOnlyTheSignedInUsersAlbums() {
        // A second user is inserted straight into auth.users and given an album of its own, which
        // the signed-in user must not see.
        val other = SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, 'o@example.com') RETURNING id", UUID.randomUUID().toString())[0]["id"]
        SupabaseStandIn.sql("INSERT INTO collection_album (user_id, title) VALUES (?, 'Not Mine')", other)
        val me = runBlocking { AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "me@example.com", "Me")).id }
        // No cards are inserted, so a cardCount of 3 in the result can only come from this column.
        SupabaseStandIn.sql("INSERT INTO collection_album (user_id, title, card_count) VALUES (?, 'Mine', 3)", UUID.fromString(me))
        val state = load(CollectionAlbumSearchViewModel())
        // The cast to CollectionAlbum fails the test if the list holds any other type.
        assertEquals(listOf("Mine" to 3), state.albums.map { (it as com.zalrivel.zalrivel.domain.model.CollectionAlbum).let { a -> a.title to a.cardCount } })
    }
}
