/*
 * Draws a tab strip with one equal-width column for each FriendListTab value, in enum order. The
 * caller owns the selection: a tap only reports the tab through onTabSelected, and the bar
 * restyles once a new selectedTab is passed back. Each column shows the tab's label, an optional
 * count taken from friendCount or requestCount, and a 2 dp underline that is visible only for the
 * selected tab.
 */
package ui.friend

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.FriendListTab

// 탭 바
@Composable
internal fun FriendTabBar(
    selectedTab: FriendListTab,
    onTabSelected: (FriendListTab) -> Unit,
    friendCount: Int,
    requestCount: Int
) {
    // Every column below has weight 1f, so the columns share the padded width equally and fill the
    // row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // The tabs come from the enum itself, so adding an enum value adds a column without any
        // other change here.
        FriendListTab.values().forEach { tab ->
            Column(
                modifier = Modifier
                    .weight(1f)
                    .clickable { onTabSelected(tab) }
                    .padding(vertical = 12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The label, the count and the underline use the same selected/unselected
                    // test, so all three switch colour together when selectedTab changes.
                    Text(
                        text = tab.displayText,
                        color = if (selectedTab == tab) 
                            AppColors.surface
                        else 
                            AppColors.textSecondary(),
                        fontSize = 14.sp,
                        fontWeight = if (selectedTab == tab) 
                            FontWeight.SemiBold 
                        else 
                            FontWeight.Medium
                    )
                    // Only FRIENDS and REQUESTS can show a count. Any other tab falls to the empty
                    // else branch and shows its label alone.
                    when (tab) {
                        // The count appears only when it is positive. A friendCount of 0 shows no
                        // number and no 4 dp gap, and a friendCount of 3 shows "3" after the
                        // label.
                        FriendListTab.FRIENDS -> if (friendCount > 0) {
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = "$friendCount",
                                color = if (selectedTab == tab) 
                                    AppColors.surface
                                else 
                                    AppColors.textSecondary(),
                                fontSize = 12.sp
                            )
                        }
                        // This follows the same rule with requestCount. Negative values are hidden
                        // just like zero.
                        FriendListTab.REQUESTS -> if (requestCount > 0) {
                            Spacer(modifier = Modifier.width(4.dp))
                            Text(
                                text = "$requestCount",
                                color = if (selectedTab == tab) 
                                    AppColors.surface
                                else 
                                    AppColors.textSecondary(),
                                fontSize = 12.sp
                            )
                        }
                        else -> {}
                    }
                }
                // The underline sits 8 dp below the label row, inside the column's vertical
                // padding.
                Spacer(modifier = Modifier.height(8.dp))
                // Unselected tabs still draw this 2 dp box, but in transparent colour. That keeps
                // every column the same height, so switching tabs does not shift the layout.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(2.dp)
                        .background(
                            if (selectedTab == tab) 
                                AppColors.surface 
                            else 
                                Color.Transparent
                        )
                )
            }
        }
    }
}
