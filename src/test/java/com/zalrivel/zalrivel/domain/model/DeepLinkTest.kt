/*
 * Parses URIs with DeepLink.from, covering the custom scheme, app links and inputs that give null,
 * and checks that a link's getUrlString parses back to an equal value.
 */
package com.zalrivel.zalrivel.domain.model

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private fun parse(s: String) = DeepLink.from(Uri.parse(s))

    @Test
    fun customSchemeAndAppLinksParse() {
        assertEquals(DeepLink.CollectionCard("c1"), parse("zalrivel://collection/card/c1"))
        assertEquals(DeepLink.Chat("r9"), parse("https://app.example/chat/r9"))
        // A bare host gives null, and so does a subdomain of the app-link host on the next line.
        assertNull(parse("https://app.example"))
        assertNull(parse("https://sub.app.example/chat/r9"))
        assertEquals(DeepLink.Notifications, parse("zalrivel://feed/notifications"))
        // A path with no id after card opens the tab instead of a card.
        assertEquals(DeepLink.CollectionTab, parse("zalrivel://collection/card"))
        assertNull(parse("zalrivel://collection/unknown/x"))
    }

    @Test
    fun urlStringParsesBackToAnEqualValue() {
        val album = DeepLink.CollectionAlbum("a7")
        // Round trip: the string built from the value must parse to the same value.
        assertEquals(album, parse(album.getUrlString()))
    }
}
