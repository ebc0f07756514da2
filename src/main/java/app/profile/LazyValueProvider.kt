/*
 * Packs many small deferred actions into one no-argument function type. The kind picks the branch,
 * and each branch casts the untyped fields source, argument and callback to what it needs. Most
 * branches either turn a value into another and pass it to callbacks, or launch a coroutine and
 * return Unit at once. Kind 7 instead works out a Java generic supertype. A field whose runtime
 * type does not match its kind fails with a cast exception when invoked.
 */
package app.profile

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalrivel.zalrivel.data.remote.SpotifyTrack
import com.zalrivel.zalrivel.domain.model.BlockedUser
import com.zalrivel.zalrivel.domain.model.ChatWithLastMessage
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.Friend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ui.chat.ChatListViewModel
import ui.chat.CreateChatCoroutine
import ui.chat.MarkChatReadCoroutine
import ui.chat.NewChatViewModel
import ui.settings.BlockedUsersViewModel
import ui.settings.UnblockUserAction
import java.io.ByteArrayInputStream
import java.lang.reflect.Type

class LazyValueProvider : () -> Any? {
    val kind: Int
    val source: Any?
    val argument: Any?
    val callback: Any?

    constructor(viewModel: ViewModel, argument: Any?, callback: (Any?) -> Any?, kind: Int) {
        this.kind = kind
        source = viewModel
        this.argument = argument
        this.callback = callback
    }

    /**
     * The parameter order differs from the first constructor: callback comes before argument here,
     * and swapping them changes which field each branch reads.
     */
    constructor(source: Any?, callback: Any?, argument: Any?, kind: Int) {
        this.kind = kind
        this.source = source
        this.callback = callback
        this.argument = argument
    }

    /**
     * This constructor always sets kind 8, which invoke handles in the else branch by passing the
     * three fields to x5.g_2.
     */
    constructor(argument: x5.h_2, source: i6.o_2, callback: u5.N_2) {
        kind = 8
        this.argument = argument
        this.source = source
        this.callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val track = source as SpotifyTrack
            // A track with no artists gets the artist name Unknown, and one with no album images
            // gets a null image URL. The converted track goes to callback before argument runs.
            val musicTrack = MusicTrack(
                track.id,
                track.name,
                track.artists.firstOrNull()?.name ?: "Unknown",
                track.album.name,
                track.album.images.firstOrNull()?.url,
                track.previewUrl,
                track.externalUrls.spotify,
                track.durationMs,
            )
            (callback as (MusicTrack) -> Unit).invoke(musicTrack)
            (argument as () -> Unit).invoke()
            Unit
        }

        1 -> {
            // launch returns once the coroutine is scheduled, so this branch returns Unit before
            // the unblock has finished.
            val viewModel = callback as BlockedUsersViewModel
            val user = argument as BlockedUser
            (source as CoroutineScope).launch(block = UnblockUserAction(viewModel, user))
            Unit
        }

        2 -> {
            val owner = source as H5.C_2
            val type = callback as A5.v_2
            val ref = argument as kotlin.jvm.internal.H_2
            val storageManager = (owner.b.y_3 as G5.a_2).a
            val computation = LazyValueComputation(owner, type, ref)
            i6.h_2(storageManager, computation)
        }

        3 -> {
            val message = argument as ChatWithLastMessage
            val id = message.id
            val viewModel = source as ChatListViewModel
            // The callback with the chat id runs right after launch, without waiting for the chat
            // to be marked read.
            viewModel.viewModelScope.launch(block = MarkChatReadCoroutine(viewModel, id))
            (callback as (String) -> Unit)(message.id)
            Unit
        }

        4 -> {
            // The friend's id is turned into a String, and onChatCreated is handed to the
            // coroutine rather than called here.
            val friendId = (argument as Friend).friendId.toString()
            val viewModel = source as NewChatViewModel
            val onChatCreated = callback as (String) -> Unit
            viewModel.viewModelScope.launch(block = CreateChatCoroutine(viewModel, friendId, onChatCreated))
            Unit
        }

        5 -> {
            val registry = ((argument as h6.p_2).b.a as f6.i).p
            val stream = callback as ByteArrayInputStream
            (source as T5.c_2).b(stream, registry)
        }

        6 -> {
            val id = (callback as Feed).id
            // The list is read once per invocation, and source gets the chosen feed's id followed
            // by all feed ids in list order, e.g. feeds a, b, c with b chosen give (b, [a, b, c]).
            val feeds = (argument as MutableState<List<Feed>>).value
            (source as (String, List<String>) -> Unit)(
                id,
                feeds.map { it.id },
            )
            Unit
        }

        7 -> {
            val kClass = callback as o5.w_2
            val data = argument as app.moduledata.A_2
            val classifier = (source as j6.v_2).K().h()
            if (classifier !is u5.e_2) {
                throw d5.a_2("Supertype not a class: $classifier")
            }
            val superClass = o5.z0_2.k(classifier)
                ?: throw d5.a_2("Unsupported superclass of $kClass: $classifier")
            val jClass = data.y
            // The direct superclass is checked first. Otherwise the matching interface's index is
            // reused in genericInterfaces, which Java returns in the same declaration order, e.g.
            // interfaces [A, B] with B matching give genericInterfaces[1].
            val genericSuperclass: Type = if (jClass.superclass == superClass) {
                jClass.genericSuperclass!!
            } else {
                val index = jClass.interfaces.indexOf(superClass)
                if (index < 0) {
                    throw d5.a_2("No superclass of $kClass in Java reflection for $classifier")
                }
                jClass.genericInterfaces[index]!!
            }
            genericSuperclass
        }

        else -> x5.g_2(argument as x5.h_2, source as i6.o_2, callback as u5.N_2)
    }
}
