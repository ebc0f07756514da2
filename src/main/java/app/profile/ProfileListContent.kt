/*
 * Lays out the profile screen as one scrolling list built from a ProfileViewModel UiState. The
 * class holds that state, a shared section-expansion holder and the click callbacks. Its
 * composable invoke places a collapsible header followed by five collapsible sections, each fed
 * one slice of the state and the callbacks it needs. Because state.value is read during
 * composition, the list recomposes whenever the state changes.
 */
package app.profile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import app.ui.theme.AppColors

class ProfileListContent(
    val viewModel: ProfileViewModel,
    val expandedState: MutableState<ProfileSection>,
    val state: State<ProfileViewModel.UiState>,
    val onHeaderClick: () -> Unit,
    val onSettingsClick: () -> Unit,
    val onCardClick: (String) -> Unit,
    val onAlbumClick: (String) -> Unit,
    val onEventClick: (String) -> Unit,
    val onItemClick: (EnhancedCalendarItem) -> Unit
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The padding from the enclosing layout is applied to the list itself, while the 80dp
        // bottom content padding leaves empty space after the last item once scrolled to the end.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .background(AppColors.background()),
            contentPadding = PaddingValues(bottom = 80.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp)
        ) {
            // 用戶資料卡片
            item {
                // The header is shown only while the state is not collapsed; it fades and expands
                // in, then fades and shrinks out.
                AnimatedVisibility(
                    visible = !state.value.isCollapsed,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically()
                ) {
                    // isCollapsed is still passed because the header stays composed through the
                    // exit animation, when the value reads true.
                    ProfileHeader(
                        onClick = onHeaderClick,
                        onSettingsClick = onSettingsClick,
                        user = state.value.user,
                        isCollapsed = state.value.isCollapsed
                    )
                }
            }

            // 粉絲OP區塊
            item {
                // Every section receives the same expandedState holder, so a change to the
                // expanded section made by one is seen by the others that read it.
                CollapsibleFandomSection(fandoms = state.value.fandoms, expandedState = expandedState)
            }

            // 卡片收藏區塊
            item {
                CollapsibleCardsSection(cards = state.value.cards, expandedState = expandedState, onCardClick = onCardClick)
            }

            // 專輯收藏區塊
            item {
                CollapsibleAlbumsSection(albums = state.value.albums, expandedState = expandedState, onAlbumClick = onAlbumClick)
            }

            // 現場活動紀錄區塊
            item {
                // The past and upcoming event sections share onEventClick; only the upcoming one
                // also takes onItemClick for whole calendar items.
                CollapsibleEventPastSection(events = state.value.participatedEvents, expandedState = expandedState, onEventClick = onEventClick)
            }

            // 近期活動區塊
            item {
                CollapsibleEventUpcomingSection(events = state.value.upcomingEvents, expandedState = expandedState, onEventClick = onEventClick, onItemClick = onItemClick)
            }

            // 留白區塊
            item {
                // Ends the list with 32dp of space, added on top of the 80dp bottom content
                // padding.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}
