/*
 * Maps an integer kind to one deferred value. Kinds 0 to 3 build enum serializers, and kinds 4 and
 * 9 fetch application-bound objects and turn any exception into null. Kind 5 yields Unit, kinds 6
 * and 7 delegate to library config helpers, and kind 8 navigates. Every other kind returns the
 * blocked-user item count.
 */
package app.provider

import android.util.Log
import app.deeplink.DeepLinkTarget
import app.deeplink.DeepLinkViewModel
import app.groups.GroupSelectionViewModel
import app.ui.onboarding.BlockedUsersUiState
import com.zalrivel.zalrivel.ZalrivelApplication
import com.zalrivel.zalrivel.data.model.chat.Message
import com.zalrivel.zalrivel.domain.model.CalendarItemType
import com.zalrivel.zalrivel.domain.model.FeedType
import com.zalrivel.zalrivel.domain.model.VerificationStatus
import io.github.jan.supabase.gotrue.providers.builtin.DefaultAuthProvider
import io.github.jan.supabase.gotrue.providers.builtin.Phone

/**
 * Shared factory for several deferred values; [kind] selects what [invoke] produces.
 */
class ServiceProvider(val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> Message.MessageType.createSerializer()
        1 -> CalendarItemType.createSerializer()
        2 -> FeedType.createSerializer()
        3 -> VerificationStatus.createSerializer()
        4 -> try {
            GroupSelectionViewModel.create(ZalrivelApplication.instance)
        } catch (e: Exception) {
            null
        }
        5 -> Unit
        6 -> DefaultAuthProvider.Config.a()
        7 -> Phone.Channel.a()
        8 -> {
            // Navigation runs as a side effect on every invocation of this kind, and the caller
            // receives only Unit.
            DeepLinkViewModel.getInstance().navigate(DeepLinkTarget.DISCUSSION, null)
            Unit
        }
        9 -> try {
            // Mode 0 is Context.MODE_PRIVATE; a failure is logged under the FeedViewModel tag and
            // yields null.
            ZalrivelApplication.instance.getSharedPreferences("FeedSearchHistory", 0)
        } catch (e: Exception) {
            Log.e("FeedViewModel", "Failed to get SharedPreferences", e)
            null
        }
        else -> BlockedUsersUiState.items.size
    }
}
