package app.deeplink

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.profile.StateInitializer
//LEFT OUT import app.ui.collection.ButtonClickAction
import coil.compose.AsyncImagePainter
import com.zalrivel.zalrivel.domain.model.Artist
import com.zalrivel.zalrivel.domain.model.CardArtist
import com.zalrivel.zalrivel.domain.model.ChatWithLastMessage
import com.zalrivel.zalrivel.domain.model.Comment
import com.zalrivel.zalrivel.domain.model.Day
import com.zalrivel.zalrivel.domain.model.UserProfile
import kotlinx.serialization.json.JsonBuilder
//LEFT OUT import ui.calendar.CustomTypeSheetLambdas

/**
 * One function object whose behaviour is chosen by kind. The argument must have the type that kind
 * casts to, or a ClassCastException is thrown.
 */
@Suppress("UNCHECKED_CAST")
class NavigationLambda(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? = when (kind) {
        // Kinds 0, 3, 5, 7 and 8 call popUpTo(0). Each passes a kind from this class (2, 4, 6, 9
        // or 10) that sets inclusive to false, so destination 0 itself stays on the stack.
        0 -> {
            (o as NavOptionsBuilder).popUpTo(0, NavigationLambda(2) as PopUpToBuilder.() -> Unit)
            Unit
        }
        // Here the popUpTo options come from StateInitializer(18) rather than from a kind in this
        // class.
        1 -> {
            (o as NavOptionsBuilder).popUpTo(0, StateInitializer(18) as PopUpToBuilder.() -> Unit)
            Unit
        }
        2 -> {
            (o as PopUpToBuilder).inclusive = false
            Unit
        }
        3 -> {
            (o as NavOptionsBuilder).popUpTo(0, NavigationLambda(4) as PopUpToBuilder.() -> Unit)
            Unit
        }
        4 -> {
            (o as PopUpToBuilder).inclusive = false
            Unit
        }
        5 -> {
            (o as NavOptionsBuilder).popUpTo(0, NavigationLambda(6) as PopUpToBuilder.() -> Unit)
            Unit
        }
        6 -> {
            (o as PopUpToBuilder).inclusive = false
            Unit
        }
        7 -> {
            (o as NavOptionsBuilder).popUpTo(0, NavigationLambda(9) as PopUpToBuilder.() -> Unit)
            Unit
        }
        8 -> {
            (o as NavOptionsBuilder).popUpTo(0, NavigationLambda(10) as PopUpToBuilder.() -> Unit)
            Unit
        }
        9 -> {
            (o as PopUpToBuilder).inclusive = false
            Unit
        }
        10 -> {
            (o as PopUpToBuilder).inclusive = false
            Unit
        }
        // Kinds that return an id or a name act as selectors. All other kinds return Unit.
        11 -> (o as Artist).id
        12 -> {
            o as Artist
            Unit
        }
        13 -> (o as Comment).id
        14 -> (o as UserProfile).id
        15 -> {
            // The cast only checks the type; any non-Set argument throws.
            o as Set<*>
            Unit
        }
        // Case 16 stays out: app.ui.collection.ButtonClickAction (the Compose compiler's singletons of a
        // five-item collection list) stands in no file, and nothing builds NavigationLambda(16).
        //LEFT OUT 16 -> {
            //LEFT OUT val scope = o as LazyListScope
            //LEFT OUT // Five fixed items are added in this order.
            //LEFT OUT scope.item(content = ButtonClickAction.firstItem)
            //LEFT OUT scope.item(content = ButtonClickAction.secondItem)
            //LEFT OUT scope.item(content = ButtonClickAction.thirdItem)
            //LEFT OUT scope.item(content = ButtonClickAction.fourthItem)
            //LEFT OUT scope.item(content = ButtonClickAction.fifthItem)
            //LEFT OUT Unit
        //LEFT OUT }
        17 -> (o as Day).id
        18 -> (o as CardArtist).name
        19 -> {
            val builder = o as JsonBuilder
            // Unknown keys and lenient syntax are accepted, so extra or loosely formatted fields
            // do not fail decoding.
            builder.ignoreUnknownKeys = true
            builder.isLenient = true
            Unit
        }
        20 -> {
            o as Boolean
            Unit
        }
        21 -> (o as ChatWithLastMessage).id
        22 -> {
            val state = o as AsyncImagePainter.State
            val isLoading = state is AsyncImagePainter.State.Loading
            Unit
        }
        // Cases 23 and 26 stay commented: CustomTypeSheetLambdas is the Compose compiler's ComposableSingletons of
        // UploadEventActivitySheet.kt's custom-type sheet, which no file holds (the built create form is
        // app.ui.calendar.UploadEventActivityScreen, without that sheet), and nothing builds NavigationLambda(23) or (26).
        //LEFT OUT 23 -> {
            //LEFT OUT val scope = o as LazyListScope
            //LEFT OUT scope.item(content = CustomTypeSheetLambdas.firstItem)
            //LEFT OUT scope.item(content = CustomTypeSheetLambdas.secondItem)
            //LEFT OUT scope.item(content = CustomTypeSheetLambdas.thirdItem)
            //LEFT OUT scope.item(content = CustomTypeSheetLambdas.fourthItem)
            //LEFT OUT Unit
        //LEFT OUT }
        24 -> (o as CardArtist).name
        25 -> {
            o as Set<*>
            Unit
        }
        //LEFT OUT 26 -> {
            //LEFT OUT val scope = o as LazyGridScope
            //LEFT OUT // All 12 grid cells are drawn by the same gridItem content.
            //LEFT OUT scope.items(12, itemContent = CustomTypeSheetLambdas.gridItem)
            //LEFT OUT Unit
        //LEFT OUT }
        27 -> (o as CardArtist).name
        28 -> (o as CardArtist).name
        else -> {
            o as String
            Unit
        }
    }
}
