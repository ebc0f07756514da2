/*
 * Searches tracks through SpotifyApiService against SpotifyStandIn, which answers from its data
 * file, and checks the ids, artist, duration and order of the results.
 */
package com.zalrivel.zalrivel.data.remote

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.spotify.SpotifyStandIn

@RunWith(RobolectricTestRunner::class)
class SpotifyApiServiceTest {
    @Test
    fun searchFindsTracksOfTheDataFileByNameAndArtist() = runBlocking {
        SpotifyStandIn.start()
        val tracks = SpotifyApiService.searchTracks("neon tide")
        assertEquals(listOf("6tY2mLq9Zr4wHs8dKc1Pne"), tracks.map { it.id })
        assertEquals("Orbit Seven", tracks[0].artists[0].name)
        // durationMs counts milliseconds, so 214300 is 3 minutes 34.3 seconds.
        assertEquals(214300, tracks[0].durationMs)

        // The second query matches by artist, and the names must come back in this order.
        assertEquals(
            listOf("Static Hearts", "Paper Moon Run"),
            SpotifyApiService.searchTracks("mira sol", limit = 5).map { it.name }
        )
    }
}
