/*
 * Renders calendar filters as a column of up to two horizontal chip rows: a fixed row of three
 * chips, plus a row built from the event labels found in calendarItems. Each chip is drawn by
 * FilterChipButton and highlighted when its type equals selectedType. A tap reports that chip's
 * type through onFilterSelected, so the caller holds the selection and passes it back in. The
 * first fixed chip's type is null, so it is the one selected while selectedType is null.
 */
package ui.calendar.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem

@Composable
fun CalendarFilterChips(
    selectedType: String?,
    onFilterSelected: (String?) -> Unit,
    calendarItems: List<EnhancedCalendarItem>,
    expanded: Boolean,
    modifier: Modifier,
) {
    val fixedFilters = listOf(
        FilterChip("全部", null),
        FilterChip("事件", "event"),
        FilterChip("聚會", "activity"),
    )
    // The labels are recomputed only when calendarItems changes. They are deduplicated and then
    // ordered shortest first, and because sortedBy is stable, labels of equal length keep their
    // first-seen order: labels "ab", "c", "ab" give "c", "ab". Each label takes the eventType of
    // the first item carrying it, and it is dropped if that type is null. Chips are matched by
    // type, so labels that share an eventType are highlighted together.
    val dynamicFilters =
        remember(calendarItems) {
            calendarItems
                .mapNotNull { it.getEventLabel() }
                .distinct()
                .sortedBy { it.length }
                .mapNotNull { label ->
                    calendarItems
                        .firstOrNull { it.getEventLabel() == label }
                        ?.eventType
                        ?.let { FilterChip(label, it) }
                }
        }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Fixed (top-level) filters - single row
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            items(
                count = fixedFilters.size,
            ) { index ->
                fixedFilters[index].let { chip ->
                    FilterChipButton(
                        chip = chip,
                        selected = chip.type == selectedType,
                        onClick = { onFilterSelected(chip.type) },
                    )
                }
            }
        }

        // Dynamic (subcategory) filters - single row
        if (dynamicFilters.isNotEmpty()) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                items(
                    count = dynamicFilters.size,
                ) { index ->
                    dynamicFilters[index].let { chip ->
                        FilterChipButton(
                            chip = chip,
                            selected = chip.type == selectedType,
                            onClick = { onFilterSelected(chip.type) },
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun FilterChipButton(
    chip: FilterChip,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The modifier order matters: clipping comes before background so the fill stays circular, and
    // clickable comes before padding so the padded area also takes taps. Long titles stay on one
    // line and end in an ellipsis.
    Text(
        text = chip.title,
        style =
            AppTypography.chipLabel.copy(
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
                color = if (selected) AppColors.selectedText else AppColors.unselectedText,
            ),
        modifier =
            modifier
                .clip(CircleShape)
                .background(
                    color = if (selected) AppColors.selectedBackground else AppColors.unselectedBackground,
                ).clickable(onClick = onClick)
                .padding(horizontal = 16.dp, vertical = 8.dp),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}
