package ui.collection.post

import com.zalrivel.zalrivel.data.repository.AuthRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** J9 collection post: the creation view model publishes text, groups and cards into collection_post through CollectionPostRepository, against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class CollectionPostCreationViewModelTest {
    companion object {
        @BeforeClass @JvmStatic fun up() { SupabaseStandIn.start() }
    }

    @Test
    fun publishesThePostAndResetsTheDraft() = runBlocking {
        val me = AuthRepository().signInWithGoogle(
            SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "poster@example.com", "Poster"))
        // The table name is quoted because group is an SQL keyword; the new group's UUID goes to
        // toggleGroupSelection as a string.
        val group = SupabaseStandIn.sql("INSERT INTO \"group\" (name, verified) VALUES ('G', true) RETURNING id")[0]["id"] as UUID
        val vm = CollectionPostCreationViewModel()
        assertFalse(vm.canPublish())
        vm.updateContent("my binder")
        vm.toggleGroupSelection(group.toString())
        assertTrue(vm.canPublish())

        vm.submitPost()

        assertEquals(null, vm.uiState.value.errorMessage)
        assertEquals("", vm.uiState.value.content)
        // group_ids is cast to text so that the group's id can be found as a substring, whatever
        // array form the column uses.
        val rows = SupabaseStandIn.sql("SELECT content, group_ids::text AS groups FROM collection_post WHERE user_id = ?", UUID.fromString(me.id))
        assertEquals(1, rows.size)
        assertEquals("my binder", rows[0]["content"])
        assertTrue((rows[0]["groups"] as String).contains(group.toString()))
    }
}
