package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.zalrivel.zalrivel.data.remote.SpotifyArtist
import com.zalrivel.zalrivel.domain.model.BlockedUser
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.CardArtist
import com.zalrivel.zalrivel.domain.model.Group
import com.zalrivel.zalrivel.domain.model.Series
import ui.settings.SettingsItems

/**
 * A single function object that stands for several small lambdas;
 * [kind] selects which of them runs.
 */
class SharedLambda(val kind: Int) : (Any?) -> Any? {

    /**
     * Each branch casts its argument to the type its kind expects, so a wrong type throws
     * ClassCastException rather than returning null. Any kind outside 0 to 28 falls to the last
     * branch.
     */
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> (o as Group).name
        1 -> (o as Group).name
        2 -> (o as SpotifyArtist).name
        3 -> {
            // Cast-only branches read nothing from the argument and return Unit, but they still
            // reject a wrong type.
            o as String
            Unit
        }
        4 -> {
            o as Set<*>
            Unit
        }
        // The argument is ignored, and every call returns the same constant.
        5 -> 500L
        // Identity: the argument is returned unchanged.
        6 -> o
        7 -> (o as Series).id
        8 -> {
            o as Series
            Unit
        }
        9 -> (o as BlockedUser).id
        10 -> {
            // Rows appear in the list in the order of these item calls, so reordering the calls
            // reorders the rendered list.
            val scope = o as LazyListScope
            scope.item(content = SettingsItems.firstItem)
            scope.item(content = SettingsItems.secondItem)
            scope.item(content = SettingsItems.thirdItem)
            scope.item(content = SettingsItems.fourthItem)
            scope.item(content = SettingsItems.fifthItem)
            scope.item(content = SettingsItems.sixthItem)
            scope.item(content = SettingsItems.seventhItem)
            scope.item(content = SettingsItems.eighthItem)
            scope.item(content = SettingsItems.ninthItem)
            scope.item(content = SettingsItems.tenthItem)
            scope.item(content = SettingsItems.eleventhItem)
            Unit
        }
        11 -> {
            o as String
            Unit
        }
        12 -> {
            o as String
            Unit
        }
        // Kind 14 sets inclusive to false, so "collection" stays on the back stack and only the
        // entries above it are popped.
        13 -> {
            (o as NavOptionsBuilder).popUpTo("collection") { SharedLambda(14).invoke(this) }
            Unit
        }
        14 -> {
            (o as PopUpToBuilder).inclusive = false
            Unit
        }
        15 -> Card.artistDisplayValue(o as CardArtist)
        16 -> Card.artistSortValue(o as CardArtist)
        // Pop-up-to options that keep the target destination on the back stack.
        17, 18, 19, 20, 21, 22, 23 -> {
            (o as PopUpToBuilder).inclusive = false
            Unit
        }
        // Navigation options that pop the back stack up to destination id 0.
        24 -> {
            (o as NavOptionsBuilder).popUpTo(0) { SharedLambda(20).invoke(this) }
            Unit
        }
        25 -> {
            (o as NavOptionsBuilder).popUpTo(0) { SharedLambda(22).invoke(this) }
            Unit
        }
        26 -> {
            (o as NavOptionsBuilder).popUpTo(0) { SharedLambda(17).invoke(this) }
            Unit
        }
        27 -> {
            (o as NavOptionsBuilder).popUpTo(0) { SharedLambda(21).invoke(this) }
            Unit
        }
        28 -> {
            (o as NavOptionsBuilder).popUpTo(0) { SharedLambda(19).invoke(this) }
            Unit
        }
        else -> {
            (o as NavOptionsBuilder).popUpTo(0) { SharedLambda(23).invoke(this) }
            Unit
        }
    }
}
