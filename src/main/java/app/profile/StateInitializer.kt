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
//LEFT OUT import ui.settings.SettingsItems

/**
 * A single function object that stands for several small lambdas;
 * [kind] selects which of them runs.
 */
class StateInitializer(val kind: Int) : (Any?) -> Any? {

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
        // Kind 10 stays out: ui.settings.SettingsItems (the Compose compiler's singletons of a settings list) stands in no file.
        //LEFT OUT 10 -> {
        //LEFT OUT     // Rows appear in the list in the order of these item calls, so reordering the calls
        //LEFT OUT     // reorders the rendered list.
        //LEFT OUT     val scope = o as LazyListScope
        //LEFT OUT     scope.item(content = SettingsItems.firstItem)
        //LEFT OUT     scope.item(content = SettingsItems.secondItem)
        //LEFT OUT     scope.item(content = SettingsItems.thirdItem)
        //LEFT OUT     scope.item(content = SettingsItems.fourthItem)
        //LEFT OUT     scope.item(content = SettingsItems.fifthItem)
        //LEFT OUT     scope.item(content = SettingsItems.sixthItem)
        //LEFT OUT     scope.item(content = SettingsItems.seventhItem)
        //LEFT OUT     scope.item(content = SettingsItems.eighthItem)
        //LEFT OUT     scope.item(content = SettingsItems.ninthItem)
        //LEFT OUT     scope.item(content = SettingsItems.tenthItem)
        //LEFT OUT     scope.item(content = SettingsItems.eleventhItem)
        //LEFT OUT     Unit
        //LEFT OUT }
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
            (o as NavOptionsBuilder).popUpTo("collection") { StateInitializer(14).invoke(this) }
            Unit
        }
        14 -> {
            (o as PopUpToBuilder).inclusive = false
            Unit
        }
        // Card.formattedArtistNames' joinToString selectors { it.name }.
        15 -> (o as CardArtist).name
        16 -> (o as CardArtist).name
        // Pop-up-to options that keep the target destination on the back stack.
        17, 18, 19, 20, 21, 22, 23 -> {
            (o as PopUpToBuilder).inclusive = false
            Unit
        }
        // Navigation options that pop the back stack up to destination id 0.
        24 -> {
            (o as NavOptionsBuilder).popUpTo(0) { StateInitializer(20).invoke(this) }
            Unit
        }
        25 -> {
            (o as NavOptionsBuilder).popUpTo(0) { StateInitializer(22).invoke(this) }
            Unit
        }
        26 -> {
            (o as NavOptionsBuilder).popUpTo(0) { StateInitializer(17).invoke(this) }
            Unit
        }
        27 -> {
            (o as NavOptionsBuilder).popUpTo(0) { StateInitializer(21).invoke(this) }
            Unit
        }
        28 -> {
            (o as NavOptionsBuilder).popUpTo(0) { StateInitializer(19).invoke(this) }
            Unit
        }
        else -> {
            (o as NavOptionsBuilder).popUpTo(0) { StateInitializer(23).invoke(this) }
            Unit
        }
    }
}
