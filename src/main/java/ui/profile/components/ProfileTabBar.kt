/*
 * Draws a profile tab bar: a row of one icon per ProfileTab entry, with a thin animated indicator
 * underneath that slides to the selected tab. The bar holds no selection state of its own. A tap
 * only reports the tab through onSelect, so the caller must rebuild the bar with the new
 * selectedTab before icons, tints or the indicator change. Rendering happens through the invoke
 * extension, which has to be called inside a BoxWithConstraints so that maxWidth is available for
 * the indicator geometry.
 */
package ui.profile.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.automirrored.outlined.Article
import androidx.compose.material.icons.automirrored.outlined.MenuBook
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.outlined.BarChart
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.profile.ProfileTab
import app.ui.theme.AppColors

/**
 * selectedTab decides which icon is filled and tinted as active and where the indicator rests;
 * onSelect receives the tapped tab.
 */
class ProfileTabBar(
    private val selectedTab: ProfileTab,
    private val onSelect: (ProfileTab) -> Unit,
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        val tabCount = ProfileTab.entries.size
        // selectedTab is a non-null ProfileTab, so indexOf always finds it among the entries and
        // never returns -1.
        val selectedIndex = ProfileTab.entries.indexOf(selectedTab)
        // Each tab Box gets weight 1f in a full-width Row, so every tab is this wide; with a
        // maxWidth of 400dp and five entries, tabWidth is 80dp.
        val tabWidth = maxWidth / tabCount
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Tab row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                for (tab in ProfileTab.entries) {
                    // The remembered source is tied to its position in the loop, which stays
                    // stable because the order of the entries never changes between compositions.
                    val interactionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                            ) { onSelect(tab) },
                        contentAlignment = Alignment.Center,
                    ) {
                        // The when is exhaustive over the enum, so adding a ProfileTab entry fails
                        // to compile until it gets an icon here and a label below; Events shows
                        // the same icon whether selected or not.
                        val icon = when (tab) {
                            ProfileTab.Gallery -> if (selectedTab == tab) Icons.Default.Image else Icons.Outlined.Image
                            ProfileTab.Article -> if (selectedTab == tab) Icons.AutoMirrored.Filled.Article else Icons.AutoMirrored.Outlined.Article
                            ProfileTab.Library -> if (selectedTab == tab) Icons.AutoMirrored.Filled.MenuBook else Icons.AutoMirrored.Outlined.MenuBook
                            ProfileTab.Events -> Icons.Default.Event
                            ProfileTab.Stats -> if (selectedTab == tab) Icons.Default.BarChart else Icons.Outlined.BarChart
                        }
                        // These labels are passed to Icon as its contentDescription for
                        // accessibility services.
                        val contentDescription = when (tab) {
                            ProfileTab.Gallery -> "日誌"
                            ProfileTab.Article -> "動態"
                            ProfileTab.Library -> "收藏冊"
                            ProfileTab.Events -> "活動"
                            ProfileTab.Stats -> "統計"
                        }
                        // Only the selected tab uses the active tint, and the indicator below is
                        // drawn in the same colour.
                        val tint = if (selectedTab == tab) AppColors.activeTint() else AppColors.inactiveTint()
                        Icon(
                            imageVector = icon,
                            contentDescription = contentDescription,
                            modifier = Modifier.size(20.dp),
                            tint = tint,
                        )
                    }
                }
            }
            // Sliding indicator
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(2.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                // The target is the left edge of the selected tab, and the value animates from its
                // previous position on each recomposition with a new selection.
                val indicatorOffset by animateDpAsState(targetValue = tabWidth * selectedIndex)
                // The bar is half a tab wide and shifted a quarter tab in, which centres it: with
                // 80dp tabs and index 2, it spans 180dp to 220dp, centred on 200dp, the middle of
                // the 160–240dp tab.
                Box(
                    modifier = Modifier
                        .width(tabWidth * 0.5f) // indicator takes 50% width
                        .fillMaxHeight()
                        .offset(x = indicatorOffset + tabWidth * 0.25f)
                        .background(AppColors.activeTint(), RoundedCornerShape(1.dp))
                        .animateContentSize()
                )
            }
        }
    }
}
