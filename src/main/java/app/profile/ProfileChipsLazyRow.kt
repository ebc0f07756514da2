/*
 * Adds one removable chip row per profile fandom when mode is 0, or per tag for any other mode.
 * Each row gets a new state holding that list, and a null profile adds no rows.
 */
package app.profile

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.mutableStateOf
import com.zalrivel.zalrivel.domain.model.UserProfile

internal fun LazyListScope.ProfileChipsLazyRow(profile: UserProfile?, mode: Int) {
    if (mode == 0) {
        items(profile?.fandoms ?: emptyList()) { RemovableChipRow(it, mutableStateOf(profile?.fandoms ?: emptyList())) }
    } else {
        items(profile?.tags ?: emptyList()) { RemovableChipRow(it, mutableStateOf(profile?.tags ?: emptyList())) }
    }
}
