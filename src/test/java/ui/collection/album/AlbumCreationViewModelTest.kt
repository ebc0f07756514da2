package ui.collection.album

import androidx.test.core.app.ApplicationProvider
import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** J7 create an album: AlbumCreationFlow's createAlbum stores the album with its title and the chosen cover; signed out it is refused. */
@RunWith(RobolectricTestRunner::class)
class AlbumCreationViewModelTest {
    @Before
    fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
    }

    @Test
    fun createsTheAlbumWithItsCoverAndRefusesWhenSignedOut() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Signed out first, so the first call has no user to own the album.
        SupabaseService.getInstance().auth.signOut()
        assertNull(AlbumCreationViewModel().createAlbum("Nope", null, null, context))

        // A fresh random subject per run, so this sign-in makes a new user whose id owns the
        // album.
        val me = UUID.fromString(AuthRepository().signInWithGoogle(
            SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "album@example.com", "Album")).id)
        // No picked image and a preset cover URL: the row below must hold the URL exactly as
        // given.
        val id = AlbumCreationViewModel().createAlbum("Trip", null, "http://127.0.0.1/preset.jpg", context)!!
        val row = SupabaseStandIn.sql("SELECT user_id, title, cover_image_url FROM collection_album WHERE id = ?::uuid", id).single()
        assertEquals(me, row["user_id"])
        assertEquals("Trip", row["title"])
        assertEquals("http://127.0.0.1/preset.jpg", row["cover_image_url"])
    }

    @Test
    fun aPickedCoverThatFailsToUploadMakesNoAlbumAndLeavesTheError() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val me = AuthRepository().signInWithGoogle(
            SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "cover@example.com", "Cover")).id
        val vm = AlbumCreationViewModel()
        val gone = android.net.Uri.fromFile(java.io.File(context.cacheDir, "gone.jpg")) // its bytes can't be read, so it isn't uploaded

        assertNull(vm.createAlbum("Lost", gone, null, context))
        // Only the prefix of the error ("image upload failed") is fixed; the rest of the message
        // may vary.
        assertTrue(vm.errorMessages.value!!.startsWith("圖片上傳失敗"))
        // The user's id scopes this check, since a failed create returns no album id to look up.
        assertTrue(SupabaseStandIn.sql("SELECT 1 FROM collection_album WHERE user_id = ?::uuid", me).isEmpty())
    }
}
