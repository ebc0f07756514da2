/*
 * Binds one string to a kind code as a one-argument function. Kinds 0, 1, 3 and 8 build a view
 * model from the string, kind 2 tests the argument for equality with it, and kinds 4 to 7 pass
 * both onward.
 */
package app.seriesdetail

import app.carddetail.CardDetailViewModel
import io.github.jan.supabase.gotrue.AuthImpl
import io.github.jan.supabase.gotrue.AuthenticatedSupabaseApiKt
import io.github.jan.supabase.network.SupabaseApiKt
import ui.artistdetail.ArtistDetailViewModel
import ui.feed.KeyFactory
import ui.groupdetail.GroupDetailViewModel

// Each kind is a separate callback bound to the same string argument.
class ChatSendCallback(
    val arg: String,
    val kind: Int,
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> DiscussionThreadViewModel(arg)
            1 -> ArtistDetailViewModel(arg)
            2 -> p1 == arg
            3 -> CardDetailViewModel(arg)
            4 -> AuthImpl.d(arg, p1 as R6.w_2)
            5 -> AuthImpl.a(arg, p1 as R6.w_2)
            6 -> AuthenticatedSupabaseApiKt.a(arg, p1 as String)
            7 -> SupabaseApiKt.a(arg, p1 as String)
            8 -> GroupDetailViewModel(arg)
            else -> {
                // Every other kind, negatives included, casts the argument and gives it the route
                // with arg appended, so arg "42" gives "create_or_navigate_chat/42". The result is
                // Unit.
                val navOptions = p1 as c2.I_2
                navOptions.b("create_or_navigate_chat/" + arg, KeyFactory(24))
                Unit
            }
        }
}
