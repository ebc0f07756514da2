/*
 * Drives ImageSearchViewModel against the SupabaseStandIn database. Each test feeds front-image
 * bytes, starts a search through the searched helper and checks the final ImageSearchUiState. The
 * first test gives two cards one perceptual hash, so only the selected group can tell them apart.
 * The second feeds text bytes and expects the error message with no results.
 */
package app.ui.imagesearch

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import app.carddetail.CardDetailViewModelTest
import com.zalrivel.zalrivel.data.repository.GroupRepository
import com.zalrivel.zalrivel.data.repository.ImageSearchRepository
import imagehash.CardHashUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.io.ByteArrayOutputStream

/** The rules image search rests on: a chosen group narrows the matches to its cards; bytes that aren't an image are refused. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageSearchViewModelTest {
    @Before fun up() { SupabaseStandIn.start() }

    /**
     * Starts the search and polls up to 400 times, idling the main looper and sleeping 25 ms
     * between checks, which gives a search about 10 seconds of wall time before the helper fails.
     * It returns the first state with hasSearched set, whether that state holds results or an
     * error.
     */
    private fun searched(vm: ImageSearchViewModel): ImageSearchUiState {
        vm.performImageSearch()
        repeat(400) {
            ShadowLooper.idleMainLooper()
            if (vm.uiState.value.hasSearched) return vm.uiState.value
            Thread.sleep(25)
        }
        throw AssertionError("the search never ended: ${vm.uiState.value}")
    }

    @Test
    fun aChosenGroupNarrowsTheMatchesToItsCards() {
        val photo = Bitmap.createBitmap(170, 260, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(Color.RED) }
        val hash = CardHashUtils.perceptualHash(photo)
        val (inGroup, _, group) = CardDetailViewModelTest.card(null)
        val (elsewhere, _, _) = CardDetailViewModelTest.card(null)
        // Both cards carry the red photo's exact hash, so the image alone cannot tell them apart;
        // only the chosen group can keep the second card out.
        SupabaseStandIn.sql("UPDATE card SET image_hash = ? WHERE id IN (?, ?)", hash, inGroup, elsewhere)
        val vm = ImageSearchViewModel(ImageSearchRepository(), GroupRepository())
        vm.setSelectedGroup(group.toString())
        vm.setFrontImage(ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray())
        assertEquals(listOf(inGroup.toString()), searched(vm).searchResults.map { it.id })
    }

    @Test
    fun bytesThatAreNoImageAreRefused() {
        val vm = ImageSearchViewModel(ImageSearchRepository(), GroupRepository())
        vm.setFrontImage("not an image".toByteArray())
        val state = searched(vm)
        assertEquals("無法分析圖片", state.searchError)
        assertTrue(state.searchResults.isEmpty())
    }
}
