/*
 * Drives ImageEditor directly. A group and an artist are seeded and selected, then uploadCard is
 * called once with no name and again with a name but no front photo. Each call must return false
 * and leave its own errorMessage, and no card row may be stored.
 */
package app.ui.callbacks

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** J12 card upload's refusals (the upload itself runs in CollectionJobsTest): a missing name, then a missing front photo, each refused with its message and nothing stored. */
@RunWith(RobolectricTestRunner::class)
class ImageEditorTest {
    @Before
    fun up() { SupabaseStandIn.start() }

    /**
     * Appends RETURNING id to the insert and casts the id to UUID; the cast throws if the table's
     * id is not a UUID.
     */
    private fun id(sql: String, vararg params: Any?) = SupabaseStandIn.sql("$sql RETURNING id", *params)[0]["id"] as UUID

    @Test
    fun refusesAMissingNameThenAMissingFrontPhoto() = runBlocking {
        val group = id("INSERT INTO \"group\" (name, verified) VALUES ('Up Group', true)")
        val artist = id("INSERT INTO artist (name, group_id, verified) VALUES ('Up Artist', ?, true)", group)
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val editor = ImageEditor()
        editor.selectGroup(group.toString())
        editor.selectArtist(setOf(artist.toString()))

        // Group and artist are set but no name, so the name is the first thing refused.
        assertFalse(editor.uploadCard(context))
        assertEquals("請輸入小卡名稱", editor.ui.value.errorMessage)

        editor.setCardName("Up Card")
        assertFalse(editor.uploadCard(context))
        assertEquals("請上傳小卡正面照片", editor.ui.value.errorMessage)
        // Both refusals stored nothing under the name given.
        assertEquals(0, SupabaseStandIn.sql("SELECT 1 FROM card WHERE name = 'Up Card'").size)
    }
}
