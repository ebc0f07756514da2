/*
 * Renders one day of a month grid as a clickable column: a circled day number above a fixed-height
 * strip of item dots. The selection, today and filter-match flags are derived first and remembered
 * against their inputs. They then feed the text color, circle background and scale animation, so
 * the order of these remembered values matters, because later ones read earlier ones. Clicks pass
 * the cell's own date to onDateSelected, except on ignored days, which are not clickable and show
 * no dots.
 */
package ui.calendar.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.time.AppClock
import com.zalrivel.zalrivel.domain.model.Day
import com.zalrivel.zalrivel.domain.model.EnhancedCalendarItem
import java.time.LocalDate

/**
 * Optimized calendar day cell with:
 * - Pre-calculated states
 * - At most three item dots
 */
@Composable
internal fun OptimizedCalendarDayCell(
    day: Day,
    date: LocalDate?,
    onDateSelected: (LocalDate) -> Unit,
    items: List<EnhancedCalendarItem>,
    showSearchIcon: Boolean,
    dotsHighlighted: Boolean,
    filterType: String,
    modifier: Modifier
) {
    // Pre-calculate states
    val isSelected by remember(day.date, date) { mutableStateOf(date != null && day.date == date) }
    // Compares against the current date in AppClock's zone; keyed only on day.date, so it is
    // computed once per cell date rather than on every recomposition.
    val isToday by remember(day.date) { mutableStateOf(day.date == LocalDate.now(AppClock.zoneId)) }
    val hasItems by remember(items) { mutableStateOf(items.isNotEmpty()) }

    // Pre-calculate if items have the selected type (only for "event" and "activity")
    val hasMatchingType by remember(filterType, items) {
        // Only the two listed filter values can match; e.g. filterType "event" with items of types
        // "activity" and "event" gives true, while any other filterType gives false.
        mutableStateOf(
            when (filterType) {
                "event" -> items.any { it.type == "event" }
                "activity" -> items.any { it.type == "activity" }
                else -> false
            }
        )
    }

    // Memoize colors
    val textColor = AppColors.mutedTextColor()
    val normalTextColor = AppColors.textColor()

    // The theme colors are keys too, so a theme change recomputes the color; the when order gives
    // ignored days the muted color even if they are selected or today.
    val dayTextColor by remember(day.ignored, isSelected, isToday, textColor, normalTextColor) {
        mutableStateOf(
            when {
                day.ignored -> textColor
                isSelected -> AppColors.onPrimary
                isToday -> AppColors.primary
                else -> normalTextColor
            }
        )
    }

    // Priority runs ignored, selected, filter match, today: a today cell whose items match the
    // filter gets the accent tint, not the primary one.
    val backgroundColor by remember(day.ignored, isSelected, isToday, hasMatchingType) {
        mutableStateOf(
            when {
                day.ignored -> Color.Transparent
                isSelected -> AppColors.primary
                hasMatchingType && !isSelected -> AppColors.accent.copy(alpha = 0.15f)
                isToday && !isSelected -> AppColors.primary.copy(alpha = 0.15f)
                else -> Color.Transparent
            }
        )
    }

    // Grows the selected day's number to 110% over 200 ms and shrinks it back when deselected.
    val dayScale by animateFloatAsState(
        targetValue = if (isSelected) 1.1f else 1.0f,
        animationSpec = tween(200),
        label = "day_scale"
    )

    // Clicking is disabled for ignored days, so onDateSelected only receives dates of cells shown
    // as active.
    Column(
        modifier = modifier.clickable(
            enabled = !day.ignored,
            onClick = { onDateSelected(day.date) }
        ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Day number
        Text(
            text = day.shortSymbol,
            modifier = Modifier
                .size(32.dp)
                .background(
                    color = backgroundColor,
                    shape = CircleShape
                )
                .wrapContentSize()
                .scale(dayScale),
            color = dayTextColor,
            fontSize = 15.sp,
            fontWeight = if (isSelected) FontWeight.Medium else FontWeight.Normal,
        )

        // Items indicator with consistent space allocation
        Box(
            modifier = Modifier.height(8.dp),
            contentAlignment = Alignment.Center
        ) {
            // The surrounding Box keeps its 8 dp height even when this branch is skipped, so cells
            // with and without items line up.
            if (hasItems && !day.ignored) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // At most three dots
                    val itemCount = items.size.coerceAtMost(3)
                    // The dot count is capped: 5 items draw 3 dots, 2 items draw 2.
                    repeat(itemCount) {
                        Box(
                            modifier = Modifier
                                .size(4.dp)
                                .background(
                                    color = if (dotsHighlighted) AppColors.accent else AppColors.primary,
                                    shape = CircleShape
                                )
                        )
                    }
                    // The search icon appears only alongside dots, since it sits inside this row,
                    // which hasItems and day.ignored guard.
                    if (showSearchIcon) {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = null,
                            modifier = Modifier.size(6.dp),
                            tint = AppColors.accent
                        )
                    }
                }
            }
        }
    }
}
