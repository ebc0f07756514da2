/*
 * Builds a bottom sheet for choosing which music groups to follow, along with the smaller
 * composables it is made of. ManageGroupsSheet reads one state object from ManageGroupsViewModel
 * and passes its fields down to a top bar, a search field, a type-filter chip row and one body
 * view. Every user action goes back up through a lambda to a view-model method, and the new state
 * then redraws the sheet. The followed-id set is edited locally and compared with the initial set.
 * That comparison decides whether the Done button is enabled, and tapping Done saves the set,
 * reports it to the caller and closes the sheet.
 */
package app.groups

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.SearchOff
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import com.zalrivel.zalrivel.domain.model.MusicGroup
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Shows a header row with the close button, the title, the count of followed groups and the Done
 * button. It holds no state, so the caller supplies every value and handles every click.
 */
@Composable
fun TopBar(
    followedCount: Int,
    totalCount: Int,
    hasChanges: Boolean,
    onDismissClick: () -> Unit,
    onDoneClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        color = AppColors.surface(),
        shadowElevation = 1.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onDismissClick) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "關閉",
                    tint = AppColors.onSurface
                )
            }
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = "管理精選與通知",
                    style = AppTypography.titleMedium,
                    color = AppColors.onSurface
                )
                // Shows followedCount exactly as passed, so the caller decides which set it
                // counts.
                Text(
                    text = "已追蹤 $followedCount 個團體",
                    color = AppColors.onSurface,
                    style = AppTypography.bodySmall
                )
            }
            // The button can only be tapped while hasChanges is true. When disabled it switches to
            // disabledContentColor, so it stands out less than the primary-coloured enabled state.
            TextButton(
                onClick = onDoneClick,
                enabled = hasChanges,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = AppColors.primary,
                    disabledContentColor = AppColors.onSurface
                )
            ) {
                Text(
                    text = "完成",
                    style = AppTypography.titleMedium
                )
            }
        }
    }
}

/**
 * Shows a single-line, controlled text field with a search icon in front. The text shown is always
 * the query passed in, so typing has no effect unless onQueryChange feeds the new text back into
 * query.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier,
    query: String,
    onQueryChange: (String) -> Unit
) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = AppColors.surface()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null,
                modifier = Modifier.padding(start = 12.dp, end = 8.dp).size(20.dp),
                tint = AppColors.onSurface
            )
            TextField(
                value = query,
                onValueChange = onQueryChange,
                placeholder = {
                    Text(
                        text = "搜尋偶像團體...",
                        color = AppColors.onSurface
                    )
                },
                colors = TextFieldDefaults.colors(
                    focusedContainerColor = Color.Companion.Transparent,
                    unfocusedContainerColor = Color.Companion.Transparent,
                    focusedIndicatorColor = Color.Companion.Transparent,
                    unfocusedIndicatorColor = Color.Companion.Transparent,
                    focusedTextColor = AppColors.onSurface,
                    unfocusedTextColor = AppColors.onSurface,
                    cursorColor = AppColors.primary
                ),
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Companion.Search),
                modifier = Modifier.weight(1f)
            )
            // The clear button appears only once the query has text. Tapping it sends an empty
            // query through the same callback used for typing.
            if (query.isNotEmpty()) {
                IconButton(
                    onClick = { onQueryChange("") },
                    modifier = Modifier.padding(end = 4.dp).size(36.dp)
                ) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "清除",
                        modifier = Modifier.size(18.dp),
                        tint = AppColors.onSurface
                    )
                }
            }
        }
    }
}

/**
 * Shows a horizontally scrolling row with one filter chip for each of the four fixed type labels.
 * A chip counts as selected when its label is in selectedTypes, and this composable only reports
 * taps, so adding or removing labels is up to the caller.
 */
@Composable
fun GroupTypeChipFilter(
    selectedTypes: Set<String>,
    onTypeSelected: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // These labels are both the chip text and the values sent to onTypeSelected. Any label the
    // caller stores in selectedTypes has to match one of them exactly for its chip to show as
    // selected.
    val groupTypes = listOf("男團", "女團", "個人", "其他")
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        groupTypes.forEach { groupType ->
            val isSelected = selectedTypes.contains(groupType)
            FilterChip(
                selected = isSelected,
                onClick = { onTypeSelected(groupType) },
                label = {
                    Text(
                        text = groupType
                    )
                },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = AppColors.surface(),
                    labelColor = AppColors.onSurface,
                    selectedContainerColor = AppColors.primary.copy(alpha = 0.1f),
                    selectedLabelColor = AppColors.primary
                ),
                border = FilterChipDefaults.filterChipBorder(
                    enabled = true,
                    selected = selectedTypes.contains(groupType),
                    borderColor = AppColors.outline,
                    selectedBorderColor = AppColors.primary
                )
            )
        }
    }
}

/**
 * Lays out groups in a vertical grid of three fixed columns with 12 dp gaps. Each cell shows a
 * GroupFollowButton marked followed when its id is in selectedIds.
 */
@Composable
fun GroupsGrid(
    groups: List<MusicGroup>,
    selectedIds: Set<String>,
    onGroupClick: (MusicGroup) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Each item is keyed by group id, so a cell's remembered state stays with its group when
        // filtering moves it to another position. Lazy grids require unique keys, so two groups
        // with the same id in the list would throw.
        items(
            items = groups,
            key = { it.id }
        ) { group ->
            GroupFollowButton(
                group = group,
                isFollowed = selectedIds.contains(group.id),
                onClick = { onGroupClick(group) }
            )
        }
    }
}

/**
 * Draws one tappable group card that switches between a filled "followed" look and an outlined
 * "not followed" look.
 */
@Composable
fun GroupFollowButton(
    group: MusicGroup,
    isFollowed: Boolean,
    onClick: () -> Unit
) {
    val isPressed = remember { mutableStateOf(false) }
    // The target scale is 0.95 while isPressed holds true and 1 otherwise, and the size animates
    // to it over 100 ms.
    val scale by animateFloatAsState(
        targetValue = if (isPressed.value) 0.95f else 1f,
        animationSpec = tween(100),
        label = "scale"
    )

    // The Surface is transparent and only handles the click, clipping and scaling, while the
    // Column inside draws the visible background.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .scale(scale),
        shape = RoundedCornerShape(12.dp),
        color = Color.Transparent,
        content = {
            Column(
                modifier = Modifier
                    .background(
                        brush = if (isFollowed) {
                            // The followed look is a vertical gradient from full primary to
                            // primary at 80% alpha.
                            Brush.verticalGradient(
                                colors = listOf(AppColors.primary, AppColors.primary.copy(alpha = 0.8f))
                            )
                        } else {
                            // The unfollowed look uses a two-stop gradient of the same surface
                            // colour, which is in effect a flat fill. This keeps the brush
                            // parameter of the same type in both branches.
                            Brush.verticalGradient(
                                colors = listOf(AppColors.surface(), AppColors.surface())
                            )
                        }
                    )
                    .then(
                        if (!isFollowed) Modifier.border(
                            width = 2.dp,
                            color = AppColors.primary,
                            shape = RoundedCornerShape(12.dp)
                        ) else Modifier
                    )
                    .padding(vertical = 12.dp, horizontal = 24.dp),
                horizontalAlignment = Alignment.Companion.CenterHorizontally
            ) {
                // The group name is wrapped in corner brackets. Text is white on the primary
                // gradient and uses onSurface otherwise.
                Text(
                    text = "「${group.name}」",
                    style = AppTypography.bodyLarge,
                    color = if (isFollowed) Color.Companion.White else AppColors.onSurface
                )
                Text(
                    text = if (isFollowed) {
                        "已成功追蹤"
                    } else {
                        "選取這位愛豆進行追蹤"
                    },
                    style = AppTypography.bodySmall,
                    color = if (isFollowed) {
                        Color.Companion.White.copy(alpha = 0.9f)
                    } else {
                        AppColors.onSurface
                    }
                )
            }
        }
    )
}

/**
 * Shows a centred "no results" message. When query has text, the message quotes the query;
 * otherwise a generic message is shown. A second hint line appears only when hasFilters is true.
 */
@Composable
fun EmptySearchView(query: String, hasFilters: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Default.SearchOff,
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = AppColors.onSurface
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = if (query.isNotEmpty()) {
                "找不到「$query」相關的團體"
            } else {
                "沒有符合條件的團體"
            },
            color = AppColors.onSurface,
            textAlign = TextAlign.Companion.Center,
            style = AppTypography.titleMedium
        )
        if (hasFilters) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = "試試看調整篩選條件",
                color = AppColors.onSurface,
                style = AppTypography.bodySmall
            )
        }
    }
}

/**
 * Shows a full-size centred spinner with two lines of loading text. It takes no parameters, so it
 * looks the same wherever it is used.
 */
@Composable
fun LoadingView() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Companion.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = AppColors.primary,
            strokeWidth = 3.dp
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = "載入中...",
            color = AppColors.onSurface,
            style = AppTypography.titleMedium
        )
        Text(
            text = "正在載入團體資料",
            color = AppColors.onSurface,
            style = AppTypography.bodySmall
        )
    }
}

/**
 * Shows the group-management screen as a modal bottom sheet with its state held in
 * ManageGroupsViewModel. Swiping the sheet away or tapping the close icon calls onDismiss without
 * saving.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ManageGroupsSheet(
    selected: Set<String>,
    onUpdateSelection: (Set<String>) -> Unit,
    onDismiss: () -> Unit,
    viewModel: ManageGroupsViewModel = viewModel()
) {
    // Collecting the StateFlow as Compose state makes every view-model update recompose the sheet
    // with a fresh snapshot.
    val state by viewModel.state.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // The Unit key runs loadGroups once each time the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadGroups()
    }
    // Setting dragHandle to null removes the default handle, so the TopBar is the first thing at
    // the top of the sheet.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        containerColor = AppColors.surface(),
        dragHandle = null
    ) {
        // The content takes 80% of the height the sheet gives it.
        Column(
            modifier = Modifier
                .fillMaxHeight(0.8f)
                .padding(horizontal = 0.dp)
        ) {
            // hasChanges compares the two sets by their contents. For example, with initial {a}
            // and local {a, b} the button is enabled; following b again to remove it brings local
            // back to {a}, which equals the initial set, so the button is disabled again.
            TopBar(
                followedCount = state.localFollowedGroupIds.size,
                totalCount = state.allGroups.size,
                hasChanges = state.localFollowedGroupIds != state.initialFollowedGroupIds,
                onDismissClick = onDismiss,
                onDoneClick = {
                    coroutineScope.launch {
                        // Saving runs inside the launched coroutine, and the next two lines run
                        // only after this call returns. If it throws, the caller is not updated
                        // and the sheet stays open.
                        viewModel.saveFollowedGroups()
                        // Reading state here returns the value delegated at that moment, which is
                        // the local set the user built in the sheet. That set is what gets passed
                        // back to the caller.
                        onUpdateSelection(state.localFollowedGroupIds)
                        // The sheet is closed only after the caller has received the new
                        // selection.
                        onDismiss()
                    }
                }
            )
            SearchBar(
                query = state.searchText,
                onQueryChange = { viewModel.updateSearchText(it) },
                modifier = Modifier.padding(16.dp)
            )
            // Type toggling is handled by the view model, which decides how the selected types
            // narrow filteredGroups.
            GroupTypeChipFilter(
                selectedTypes = state.selectedGroupTypes,
                onTypeSelected = { viewModel.toggleGroupType(it) },
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            )
            // The loading check comes first, so the empty-results view is never shown while the
            // group list is still loading.
            when {
                state.isLoading -> LoadingView()
                // hasFilters counts only type chips, not search text, so the "adjust filters" hint
                // appears only when at least one type is selected.
                state.filteredGroups.isEmpty() -> EmptySearchView(
                    query = state.searchText,
                    hasFilters = state.selectedGroupTypes.isNotEmpty()
                )
                else -> GroupsGrid(
                    groups = state.filteredGroups,
                    selectedIds = state.localFollowedGroupIds,
                    onGroupClick = { viewModel.toggleFollowStatus(it.id) }
                )
            }
        }
    }
}
