/*
 * Checks the profile rules end to end. Each test seeds rows through SupabaseStandIn.sql, drives
 * JournalTabViewModel, OtherProfileViewModel, the top-level profile functions or ProfileRepository
 * directly, and then reads the database or the view-model state back. The @Before step starts
 * SupabaseStandIn and UploadStandIn and signs in a new Google account, so each test runs as its
 * own user, whose id is kept in me. View-model work resumes on the Robolectric main looper, so
 * checks on their state go through await, which keeps idling that looper until the wanted value
 * shows.
 */
package app.profile

import androidx.test.core.app.ApplicationProvider
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.data.repository.ProfileRepository
import com.zalrivel.zalrivel.domain.model.FriendshipStatus
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** The rules the profile jobs rest on, through their own view models and ProfileRepository/FriendRepository, against the Supabase stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {
    /**
     * Id of the account signed in by up; tests seed rows for it and compare stored owner ids with
     * it.
     */
    private lateinit var me: String

    @Before fun up() {
        // Both servers are started before anything touches the client, because the sign-in below
        // already talks to the auth server.
        SupabaseStandIn.start()
        stubs.upload.UploadStandIn.start()
        me = runBlocking {
            // Waits for the auth plugin to finish starting, so its start-up does not race the
            // sign-in that follows.
            com.zalrivel.zalrivel.data.remote.SupabaseService.getInstance().auth.awaitInitialization()
            // A random UUID as the Google subject gives a new account on every run, so rows left
            // by earlier tests never belong to me.
            AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "rae@example.com", "Rae")).id
        }
    }

    /** Runs the main looper (view-model coroutines resume there) until [check] gives a value. */
    private fun <T> await(check: () -> T?): T {
        // A 15-second deadline; with the 20 ms sleep this is at most about 750 rounds.
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            // The first non-null result ends the wait, so callers turn an unmet condition into
            // null with takeIf, as the tests below do.
            check()?.let { return it }
            Thread.sleep(20)
        }
        // fail always throws, so the throw after it is never reached; it only gives the function a
        // result of type T for the compiler.
        fail("timed out")
        throw IllegalStateException()
    }

    /**
     * Makes a second account straight in auth.users without signing it in, so me stays the session
     * user; returns the new id as text.
     */
    private fun newUser(name: String): String =
        SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
            UUID.randomUUID().toString(), "$name@example.com")[0]["id"].toString()

    /** Three posts of [author], newest first. */
    private fun posts(author: String) = (1..3).map { i ->
        val journal = SupabaseStandIn.sql("INSERT INTO journal (user_id, caption, media_url) VALUES (?::uuid, ?, 'http://127.0.0.1:9/j.jpg') RETURNING id", author, "j$i")[0]["id"]
        // created_at is now minus i minutes, so post 1 is the newest and post 3 the oldest, and
        // the returned feed ids are in newest-first order.
        SupabaseStandIn.sql("INSERT INTO feed (user_id, type, journal_id, created_at) VALUES (?::uuid, 'journal', ?, now() - ? * interval '1 minute') RETURNING id::text",
            author, journal, i)[0]["id"].toString()
    }

    /**
     * Indexing [0] throws if the profile row is missing, so a test fails at once rather than
     * comparing nulls.
     */
    private fun profileRow(id: String) = SupabaseStandIn.sql("SELECT * FROM profile WHERE id = ?::uuid", id)[0]

    @Test
    fun editProfileSavesTheFormAndKeepsTheAvatar() {
        // An avatar is set first so the save below, given no new image (null Uri), can be shown to
        // keep it.
        SupabaseStandIn.sql("UPDATE profile SET avatar_url = 'http://a/1.png' WHERE id = ?::uuid", me)
        val vm = JournalTabViewModel()
        // The form is saved only once the profile has loaded into the view model.
        await { vm.uiStateFlow.value.userProfile }
        var saved = false
        var error: String? = null

        runBlocking {
            uploadAndSaveProfile(ApplicationProvider.getApplicationContext(), vm, "  Rae Lin ", "hi", listOf("ive"), listOf("live"),
                null, false, false, { saved = true }, { error = it }, { })
        }

        assertNull(error)
        assertEquals(true, saved)
        val row = profileRow(me)
        // The name was passed as "  Rae Lin " and is stored trimmed.
        assertEquals("Rae Lin", row["username"])
        assertEquals("http://a/1.png", row["avatar_url"])
        assertEquals(false, row["is_public"])
        // The view model's state holds the saved name too, not just the database.
        assertEquals("Rae Lin", vm.uiStateFlow.value.userProfile?.username)
    }

    @Test
    fun editProfileUploadsANewAvatarServedBackAtTheStoredUrl() {
        // 2000 bytes that are not all the same, so a round trip that changed or cut them would not
        // match.
        val bytes = ByteArray(2000) { (it * 13).toByte() }
        val file = java.io.File.createTempFile("avatar", ".png").apply { writeBytes(bytes); deleteOnExit() }
        val vm = JournalTabViewModel()
        await { vm.uiStateFlow.value.userProfile }
        var error: String? = null

        runBlocking {
            uploadAndSaveProfile(ApplicationProvider.getApplicationContext(), vm, "Rae", "", listOf(), listOf(),
                android.net.Uri.fromFile(file), false, true, { }, { error = it }, { })
        }

        assertNull(error)
        val url = profileRow(me)["avatar_url"].toString()
        // Downloads the stored avatar_url and compares it byte for byte with the picked file.
        org.junit.Assert.assertArrayEquals(bytes, java.net.URL(url).readBytes())
    }

    @Test
    fun privateProfileOpensToFriendsAndListsFollowedGroups() {
        val kai = newUser("kai")
        SupabaseStandIn.sql("UPDATE profile SET is_public = false WHERE id = ?::uuid", kai)
        val group = SupabaseStandIn.sql("INSERT INTO \"group\" (name) VALUES ('IVE') RETURNING id")[0]["id"]
        SupabaseStandIn.sql("INSERT INTO user_follows_group (user_id, group_id) VALUES (?::uuid, ?)", kai, group)
        val vm = OtherProfileViewModel()

        runBlocking { loadProfile(vm, kai) }
        // Loading is asynchronous, so this waits until the followed groups have arrived before
        // judging the rest of the state.
        val hidden = await { vm.uiState.value.takeIf { it.followedMusicGroupDetails.isNotEmpty() } }
        // Not yet a friend, so the private profile stays closed while the followed group is still
        // listed.
        assertEquals(false, hidden.canViewProfile)
        assertEquals(listOf("IVE"), hidden.followedMusicGroupDetails.map { it.name })

        // An accepted friendship from me to kai; loading again must now open the profile and
        // report FRIENDS.
        SupabaseStandIn.sql("INSERT INTO friendship (user_id, friend_id, status) VALUES (?::uuid, ?::uuid, 'accepted')", me, kai)
        runBlocking { loadProfile(vm, kai) }
        assertEquals(true, vm.uiState.value.canViewProfile)
        assertEquals(FriendshipStatus.FRIENDS, vm.uiState.value.friendshipStatus)
    }

    @Test
    fun blockAndUnblockFromAnotherProfile() {
        val kai = newUser("kai")
        val vm = OtherProfileViewModel()
        vm.loadProfile(kai)

        vm.onAction(FriendAction.BLOCK_USER)
        // Waits for the result message of the first block, then checks exactly one block row was
        // stored.
        assertEquals("已封鎖此用戶", await { vm.uiState.value.takeIf { it.showActionResult }?.actionResultMessage })
        assertEquals(1, SupabaseStandIn.sql("SELECT 1 FROM user_blocks WHERE blocker_id = ?::uuid AND blocked_id = ?::uuid", me, kai).size)

        vm.onAction(FriendAction.BLOCK_USER)
        // The second block must report that the user is already blocked; the wait skips a leftover
        // first message and any state still loading.
        assertEquals("此用戶已被封鎖", await { vm.uiState.value.takeIf { it.showActionResult && !it.isLoadingFriendAction }?.actionResultMessage?.takeIf { m -> m != "已封鎖此用戶" } })

        vm.onAction(FriendAction.UNBLOCK_USER)
        // The wait ends once no block row from me is left; the empty list is non-null, so it ends
        // await's loop.
        await { SupabaseStandIn.sql("SELECT 1 FROM user_blocks WHERE blocker_id = ?::uuid", me).takeIf { it.isEmpty() } }
    }

    @Test
    fun profileOfAnAccountDeletedElsewhereIsNone() = runBlocking {
        // The session user is deleted behind the session's back, and the current profile must then
        // come back as null.
        SupabaseStandIn.sql("DELETE FROM auth.users WHERE id = ?::uuid", me)
        assertNull(ProfileRepository().getCurrentUserProfile())
    }

    @Test
    fun secondPageOfAlbumsHoldsTheRest() = runBlocking {
        val albums = (1..3).map { SupabaseStandIn.sql("INSERT INTO collection_album (user_id, title) VALUES (?::uuid, ?) RETURNING id::text", me, "a$it")[0]["id"].toString() }
        // Pages of two at offsets 0 and 2; together they must hold all three albums. Sets ignore
        // order, and an album on both pages would not fail this.
        val pages = listOf(0, 2).map { offset -> ProfileRepository().getUserCollections(me, 2, offset).map { it.id } }
        assertEquals(albums.toSet(), pages.flatten().toSet())
    }

    @Test
    fun secondPageOfActivitiesHoldsTheEarliest() = runBlocking {
        // started_at is i days ago, so act1 started last and act3 first.
        for (i in 1..3) SupabaseStandIn.sql("INSERT INTO activity (user_id, title, started_at, ended_at, type) VALUES (?::uuid, ?, now() - ? * interval '1 day', now(), 'activity')", me, "act$i", i)
        // With page size 2, the page at offset 2 holds only the earliest, act3, so activities are
        // ordered newest first.
        assertEquals(listOf("act3"), ProfileRepository().getUserActivities(me, 2, 2).map { it.title })
    }

    @Test
    fun secondPageOfPostsHoldsTheEarliest() = runBlocking {
        // For me and for another user, the page at offset 2 must be the oldest post alone, so the
        // page is chosen by author, not by session.
        for (author in listOf(me, newUser("kai"))) assertEquals(posts(author).drop(2), ProfileRepository().getUserFeeds(author, 2, 2).map { it.id })
    }

    @Test
    fun avatarOnlyUpdateWhoseUploadFailsIsNoSuccess() = runBlocking {
        // The temp file is deleted straight away, so the Uri names no file and the avatar upload
        // cannot read it.
        val gone = android.net.Uri.fromFile(java.io.File.createTempFile("avatar", ".png").apply { delete() })
        // With only an avatar to change, a failed upload must make updateProfile return false.
        assertEquals(false, ProfileRepository().updateProfile(avatarUri = gone, context = ApplicationProvider.getApplicationContext()))
    }
}
