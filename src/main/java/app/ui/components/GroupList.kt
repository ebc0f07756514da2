/*
 * The groups a feed is tagged with, as a row of compact chips of their names (FandomList's
 * chips), as the feed cards and the detail screens show them.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalrivel.zalrivel.domain.model.Group

@Composable
fun GroupList(
    groups: List<Group>,
    modifier: Modifier = Modifier
) {
    FandomList(groups.map { it.name }, modifier, DisplayMode.COMPACT)
}
