/*
 * Calls TenorService against TenorStandIn, whose data file supplies the GIFs and categories. The
 * tests check paging by offset, media dimensions and bytes, and the sizes and order of the
 * trending and category lists.
 */
package com.zalrivel.zalrivel.data.service

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.tenor.TenorStandIn
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class TenorServiceTest {
    private lateinit var service: TenorService

    @Before
    fun startStandIn() {
        TenorStandIn.start()
        service = TenorService()
    }

    @Test
    fun searchPagesThroughMatchingGifsWhoseMediaLoads() = runBlocking {
        val first = service.searchGifs("concert", limit = 1)
        // A limit of 1 with offsets 0 and then 1 pages one result at a time, so the two ids are
        // the first two matches in order.
        val second = service.searchGifs("concert", limit = 1, offset = 1)
        assertEquals(listOf("7301249"), first.map { it.id })
        assertEquals(listOf("7301250"), second.map { it.id })
        val gif = first[0].gif!!
        assertEquals(listOf(48, 32), gif.dims)
        // The media URL must serve an actual GIF, checked by its GIF89a header.
        assertTrue(String(URL(gif.url).readBytes(), Charsets.US_ASCII).startsWith("GIF89a"))
        assertEquals(4, service.getTrendingGifs().size)
    }

    @Test
    fun categoriesComeFromTheDataFile() = runBlocking {
        val categories = service.getCategories()
        // searchterm holds the plain term, while name carries a leading #.
        assertEquals(listOf("happy", "dance", "love", "thank you", "kpop"), categories.map { it.searchterm })
        assertEquals("#happy", categories[0].name)
    }
}
