package app.startup

import com.zalrivel.zalrivel.MainActivity
import com.zalrivel.zalrivel.data.remote.SupabaseService
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.gotrue.providers.builtin.IDToken
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import stubs.supabase.SupabaseStandIn
import java.util.UUID
import java.util.concurrent.TimeUnit

/** MainActivity.onResume records profile.last_logged_in_at for a signed-in user, at most once a minute. */
@RunWith(RobolectricTestRunner::class)
class LoginTimestampTest {
    private fun lastLogin(id: String) = SupabaseStandIn.sql("SELECT last_logged_in_at FROM profile WHERE id = ?::uuid", id)[0]["last_logged_in_at"]

    @Test
    fun resumeRecordsTheLoginThenHoldsOffForAMinute() {
        SupabaseStandIn.start()
        runBlocking {
            SupabaseService.getInstance().auth.awaitInitialization()
            SupabaseService.getInstance().auth.signInWith(IDToken) {
                idToken = SupabaseStandIn.googleIdToken(UUID.randomUUID().toString(), "resume@example.com", "Resume")
                provider = Google
            }
        }
        val id = SupabaseService.getInstance().auth.currentUserOrNull()!!.id
        SupabaseStandIn.sql("UPDATE profile SET last_logged_in_at = NULL WHERE id = ?::uuid", id)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        try {
            for (i in 0 until 100) { if (lastLogin(id) != null) break; ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
            assertNotNull(lastLogin(id))

            SupabaseStandIn.sql("UPDATE profile SET last_logged_in_at = NULL WHERE id = ?::uuid", id)
            controller.pause().resume()
            for (i in 0 until 20) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(50) }
            assertEquals(null, lastLogin(id))
        } finally {
            controller.pause().stop().destroy()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        }
    }
}
