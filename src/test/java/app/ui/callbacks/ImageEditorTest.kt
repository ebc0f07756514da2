package app.ui.callbacks

import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import stubs.upload.UploadStandIn
import java.util.UUID

/** J12 card upload: the upload screen's ImageEditor refuses an incomplete form, uploads the photo through the upload stand-in and stores a pending card with its artists. */
@RunWith(RobolectricTestRunner::class)
class ImageEditorTest {
    @Before
    fun up() {
        SupabaseStandIn.start()
        UploadStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
    }

    private fun id(sql: String, vararg params: Any?) = SupabaseStandIn.sql("$sql RETURNING id", *params)[0]["id"] as UUID

    @Test
    fun refusesAMissingNameThenStoresAPendingCardWithItsArtists() = runBlocking {
        val me = UUID.fromString(AuthRepository().signInWithGoogle(
            SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "up@example.com", "Uploader")).id)
        val group = id("INSERT INTO \"group\" (name, verified) VALUES ('Up Group', true)")
        val artist = id("INSERT INTO artist (name, group_id, verified) VALUES ('Up Artist', ?, true)", group)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val editor = ImageEditor()
        editor.selectGroup(group.toString())
        editor.selectArtist(setOf(artist.toString()))
        editor.setFrontImageFromBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))

        assertFalse(editor.uploadCard(context))
        assertEquals("請輸入小卡名稱", editor.ui.value.errorMessage)

        editor.setCardName("Up Card")
        assertTrue(editor.ui.value.errorMessage, editor.uploadCard(context))
        val row = SupabaseStandIn.sql("SELECT id, status, uploader_id, array_length(media_urls, 1) AS n FROM card WHERE name = 'Up Card'").single()
        assertEquals("pending", row["status"])
        assertEquals(me, row["uploader_id"])
        assertEquals(1, row["n"])
        assertEquals(editor.ui.value.uploadedCard!!.id, row["id"].toString())
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM card_artist WHERE card_id = ? AND artist_id = ?", row["id"], artist).size)
    }
}
