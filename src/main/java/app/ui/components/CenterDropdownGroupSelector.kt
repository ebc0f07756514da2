/*
 * Shows the current group filter as a compact button and opens a dropdown menu for changing it.
 * State comes from GroupSelectionViewModel's groupsFlow, collected as Compose state, so the
 * loading spinner, the button label and the check marks recompose whenever the flow emits. A local
 * expanded flag is the only state the composable owns. The button sets it to true, and dismissing
 * the menu or picking an item sets it back to false. Each item calls setFilter, closes the menu
 * and then calls onGroupClick, in that order, so the filter is already set when the caller reacts.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.data.model.GroupFilterType
import app.groups.GroupSelectionViewModel
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import java.util.UUID

/**
 * 群組選擇器
 */
@Composable
fun CenterDropdownGroupSelector(
    modifier: Modifier = Modifier,
    onGroupClick: () -> Unit
) {
    // The view model comes from getInstance with a null argument rather than from a parameter, so
    // callers cannot supply their own instance.
    val viewModel: GroupSelectionViewModel = GroupSelectionViewModel.getInstance(null)
    // collectAsState subscribes to the flow for as long as this composable is in the composition,
    // and each new emission triggers recomposition.
    val uiState by viewModel.groupsFlow.collectAsState()
    
    // 控制下拉菜單展開/收起
    var expanded by remember { mutableStateOf(false) }
    
    // The Box anchors the DropdownMenu to the button's position, so the menu opens next to the
    // button rather than at the screen origin.
    Box(modifier = modifier) {
        // 群組選擇按鈕
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.surface())
                .clickable { expanded = true }
                .padding(horizontal = 12.dp, vertical = 8.dp)
                .widthIn(max = 200.dp),  // 限制最大寬度
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center  // 居中對齊
        ) {
            // While loading, the spinner takes the label's place, but the arrow icon below still
            // shows and the button stays clickable.
            if (uiState.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(16.dp),
                    strokeWidth = 2.dp,
                    color = AppColors.primary
                )
            } else {
                // 根據篩選類型顯示文字
                val label = when (val type = viewModel.groupsFlow.value.filterType) {
                    is GroupFilterType.AllContent -> "所有"
                    is GroupFilterType.FollowedOnly -> "關注中"
                    is GroupFilterType.SpecificGroup -> {
                        // The label reads groupsFlow.value directly rather than uiState. Ids are
                        // compared as strings, so group.id must match UUID.toString's lowercase
                        // hyphenated form for a match.
                        val name = viewModel.groupsFlow.value.allGroups.find { it.id == type.groupId.toString() }?.name
                        // If no group matches, for example because allGroups is still empty or the
                        // selected group is no longer listed, the label falls back to "未知".
                        name ?: "未知"
                    }
                }
                
                // weight(1f, fill = false) lets a long name shrink and ellipsize inside the 200dp
                // maximum width, so the spacer and arrow stay visible.
                Text(
                    text = label,
                    color = AppColors.textPrimary(),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = AppTypography.bodyMedium,
                    modifier = Modifier.weight(1f, fill = false)
                )
            }
            
            Spacer(modifier = Modifier.width(4.dp))
            
            Icon(
                imageVector = Icons.Default.ArrowDropDown,
                contentDescription = "展開",
                tint = AppColors.textSecondary(),
                modifier = Modifier.size(20.dp)
            )
        }
        
        // 下拉菜單
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .widthIn(min = 180.dp, max = 280.dp)
                .padding(bottom = 24.dp),
            containerColor = AppColors.surface()
        ) {
            // 所有群組
            DropdownMenuItem(
                text = { 
                    Text(
                        "所有群組",
                        color = if (uiState.filterType is GroupFilterType.AllContent)
                            AppColors.accent else AppColors.textPrimary()
                    ) 
                },
                onClick = {
                    viewModel.setFilter(GroupFilterType.AllContent)
                    expanded = false
                    onGroupClick()
                },
                leadingIcon = {
                    if (uiState.filterType is GroupFilterType.AllContent) {
                        // The check mark appears only on the option matching the current filter,
                        // and unselected rows leave the leading slot empty.
                        Icon(Icons.Default.Check, contentDescription = null, tint = AppColors.accent)
                    }
                }
            )
            
            // 關注群組
            DropdownMenuItem(
                text = { 
                    Text(
                        "關注群組",
                        color = if (uiState.filterType is GroupFilterType.FollowedOnly)
                            AppColors.accent else AppColors.textPrimary()
                    ) 
                },
                onClick = {
                    viewModel.setFilter(GroupFilterType.FollowedOnly)
                    expanded = false
                    onGroupClick()
                },
                leadingIcon = {
                    if (uiState.filterType is GroupFilterType.FollowedOnly) {
                        // This mirrors the "所有群組" row above, keyed on FollowedOnly instead of
                        // AllContent.
                        Icon(Icons.Default.Check, contentDescription = null, tint = AppColors.accent)
                    }
                }
            )
            
            // 分隔線
            androidx.compose.material3.Divider(
                modifier = Modifier.padding(vertical = 8.dp),
                color = AppColors.divider
            )
            
            // 單個群組列表
            uiState.allGroups.forEach { group ->
                val isSelected = (uiState.filterType as? GroupFilterType.SpecificGroup)?.groupId?.toString() == group.id
                // isSelected uses a safe cast, so under AllContent or FollowedOnly it is false for
                // every group. UUID.fromString in onClick throws IllegalArgumentException for an
                // id that is not a valid UUID string.
                DropdownMenuItem(
                    text = { 
                        Text(
                            text = group.name,
                            color = if (isSelected) AppColors.accent else AppColors.textPrimary()
                        ) 
                    },
                    onClick = {
                        viewModel.setFilter(GroupFilterType.SpecificGroup(UUID.fromString(group.id)))
                        expanded = false
                        onGroupClick()
                    },
                    leadingIcon = {
                        if (isSelected) {
                            // At most one group row shows a check, the one whose id matches the
                            // selected SpecificGroup.
                            Icon(Icons.Default.Check, contentDescription = null, tint = AppColors.accent)
                        }
                    }
                )
            }
        }
    }
}
