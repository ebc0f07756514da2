package ui.friend

import com.zalrivel.zalrivel.data.remote.SupabaseService
import com.zalrivel.zalrivel.data.repository.AuthRepository
import com.zalrivel.zalrivel.domain.model.FriendRequestType
import io.github.jan.supabase.gotrue.auth
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID

/** The friend list's request and unfriend actions through FriendViewModel.sendAction, against the stand-in's friendship rows. */
@RunWith(RobolectricTestRunner::class)
class FriendViewModelTest {
    /**
     * Id of the user signed in by up; every seeded friendship has this user on one side.
     */
    private lateinit var me: String

    @Before fun up() {
        SupabaseStandIn.start()
        runBlocking { SupabaseService.getInstance().auth.awaitInitialization() }
        me = runBlocking {
            // A random Google account id in the token means each run signs in as a new account.
            AuthRepository().signInWithGoogle(SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "rae@example.com", "Rae")).id
        }
    }

    /**
     * Polls for up to 15 seconds. Each round first runs the main looper's pending tasks, so the
     * view model's main-thread work can happen under Robolectric. It then returns the first
     * non-null check result, or else sleeps 20 ms. fail always throws, so the throw after it only
     * gives the function a path that returns no value.
     */
    private fun <T> await(check: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            check()?.let { return it }
            Thread.sleep(20)
        }
        fail("timed out")
        throw IllegalStateException()
    }

    /**
     * Creates an account straight in auth.users without signing it in, and returns the generated
     * id as text.
     */
    private fun newUser(name: String): String =
        SupabaseStandIn.sql("INSERT INTO auth.users (provider, provider_id, email) VALUES ('google', ?, ?) RETURNING id",
            UUID.randomUUID().toString(), "$name@example.com")[0]["id"].toString()

    private fun friendship(from: String, to: String, status: String) =
        SupabaseStandIn.sql("INSERT INTO friendship (user_id, friend_id, status) VALUES (?::uuid, ?::uuid, ?)", from, to, status)

    /**
     * Reads the rows between a and b in both directions, so the caller need not know who sent the
     * request. An empty list means no row is left.
     */
    private fun statuses(a: String, b: String) = SupabaseStandIn.sql(
        "SELECT status FROM friendship WHERE (user_id = ?::uuid AND friend_id = ?::uuid) OR (user_id = ?::uuid AND friend_id = ?::uuid)", a, b, b, a
    ).map { it["status"] }

    @Test
    fun rejectCancelAndUnfriendChangeTheRowsAndTheLists() {
        val kai = newUser("kai")
        val mia = newUser("mia")
        val dan = newUser("dan")
        // Seeds one friend (kai, accepted), one received request (from mia), and one sent request
        // (to dan). So the loaded state should hold 1 friend and 2 requests, of which 1 is
        // received.
        friendship(me, kai, "accepted")
        friendship(mia, me, "pending")
        friendship(me, dan, "pending")
        val vm = FriendViewModel()
        // Loading is asynchronous, so the state is read only once both list sizes match the seeded
        // rows.
        val loaded = await { vm.uiState.value.takeIf { it.friends.size == 1 && it.friendRequests.size == 2 } }
        assertEquals(1, loaded.countReceivedRequests())
        val received = loaded.friendRequests.single { it.requestType == FriendRequestType.RECEIVED }
        val sent = loaded.friendRequests.single { it.requestType == FriendRequestType.SENT }

        // Cancelling deletes the me→dan row outright; the wait ends only when no row in either
        // direction remains.
        vm.sendAction(FriendAction.CancelRequest(sent))
        await { statuses(me, dan).takeIf { it.isEmpty() } }

        // Unfriending also deletes the row rather than changing its status.
        vm.sendAction(FriendAction.Unfriend(loaded.friends.single()))
        await { statuses(me, kai).takeIf { it.isEmpty() } }

        // Last: a rejection reloads both lists, and a reload still under way would bring back rows the others remove
        vm.sendAction(FriendAction.RejectRequest(received))
        // Unlike cancel and unfriend, a rejection keeps mia's row and sets its status to declined.
        await { statuses(mia, me).takeIf { it == listOf("declined") } }
        // A declined request is not listed, so after the reload both lists are empty.
        await { vm.uiState.value.takeIf { it.friends.isEmpty() && it.friendRequests.isEmpty() } }
    }
}
