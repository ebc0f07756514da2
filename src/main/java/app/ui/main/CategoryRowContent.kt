/*
 * Draws a navigation row from a list of tabs, spread evenly across the width above the navigation
 * bar inset. A null entry becomes a fixed-size add button that runs TopBarAddClick. Every other
 * entry takes a weighted share of the width and shows its filled or outlined icon, depending on
 * whether its route equals selectedKey. Clicking a tab runs CommentActionLambda with that tab and
 * the navigator.
 */
package app.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.deeplink.DeepLinkViewModel
import app.ui.theme.AppColors
import ui.calendar.TopBarAddClick
import ui.collection.usercollection.CommentActionLambda

@Composable
fun CategoryRowContent(
    items: List<NavTab?>,
    viewModel: DeepLinkViewModel,
    navigator: NavController,
    selectedKey: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Entries are drawn in list order, so the position of the null sets where the add button
        // appears; for example, [home, null, profile] puts it in the middle.
        items.forEach { tab ->
            // A null entry stands for the add button
            if (tab == null) {
                // The add button has a fixed width of 70 dp, so it keeps its size while the
                // weighted tabs share the rest of the row.
                Box(
                    modifier = Modifier
                        .width(70.dp)
                        .height(50.dp)
                        .background(AppColors.surface, RoundedCornerShape(16.dp))
                        .clickable(
                            onClick = TopBarAddClick(viewModel,9)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = "新增",
                        modifier = Modifier.size(24.dp),
                        tint = AppColors.white
                    )
                }
            } else {
                // Every tab has weight 1f, so the width left after any add buttons is split
                // equally; with three tabs, each gets a third of it.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(50.dp)
                        .clickable(
                            onClick = CommentActionLambda(11, tab, navigator)
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Selection is an exact string match on the route, so a selectedKey that adds
                    // arguments to a tab's route selects no tab.
                    val isSelected = selectedKey == tab.route
                    Icon(
                        imageVector = if (isSelected) tab.filledIcon else tab.outlinedIcon,
                        contentDescription = tab.label,
                        modifier = Modifier.size(22.dp),
                        tint = if (isSelected) AppColors.surface else AppColors.textSecondary
                    )
                }
            }
        }
    }
}
