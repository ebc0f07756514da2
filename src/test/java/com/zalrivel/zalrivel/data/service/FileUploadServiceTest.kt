/*
 * Uploads through the FileUploadService singleton to UploadStandIn, which serves uploaded files
 * back at the returned URLs. The tests read the bytes back to compare them, check the content
 * type, and check that a refused request gives null.
 */
package com.zalrivel.zalrivel.data.service

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.upload.UploadStandIn
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FileUploadServiceTest {
    private lateinit var service: FileUploadService

    @Before
    fun startStandIn() {
        UploadStandIn.start()
        service = FileUploadService.getInstance()
    }

    @Test
    fun uploadedAvatarIsServedBackAtItsUrl() = runBlocking {
        // Byte i is i*7 truncated to a byte, so the content is not uniform and a reordered or cut
        // upload fails the comparison.
        val bytes = ByteArray(3000) { (it * 7).toByte() }
        val url = service.uploadAvatarImage(bytes, "user-1", "png")!!
        assertArrayEquals(bytes, URL(url).readBytes())
        // The png extension must come back as the image/png content type.
        assertEquals("image/png", URL(url).openConnection().contentType)
    }

    @Test
    fun cardImagesComeBackFrontThenBack() = runBlocking {
        val front = byteArrayOf(1, 2, 3)
        val back = byteArrayOf(4, 5)
        // The list holds the front URL first and the back second; the last line shows that a null
        // back yields a single URL.
        val urls = service.uploadCardImages(frontImageData = front, backImageData = back)
        assertEquals(2, urls.size)
        assertArrayEquals(front, URL(urls[0]).readBytes())
        assertArrayEquals(back, URL(urls[1]).readBytes())
        assertEquals(1, service.uploadCardImages(frontImageData = front, backImageData = null).size)
    }

    @Test
    fun refusedRequestGivesNull() = runBlocking {
        // An empty string as the second argument gets the request refused, and the service returns
        // null instead of throwing.
        assertNull(service.uploadGenericMedia(byteArrayOf(1), ""))
    }
}
