/*
 * Renders a journal topic field with a list of suggested topics, driven entirely by its
 * parameters, so the caller owns both the topic text and the suggestion list. Typing or tapping
 * the clear button reports the new text through onTopicChange, and a topic-keyed effect then calls
 * onLoad with non-empty text or onSubmit with empty text. Suggestions are grouped into fixed rows
 * of three chips, and tapping a chip sends that chip's topic back through the same onTopicChange
 * path.
 */
package ui.journal.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Tag
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.domain.model.TopicSuggestion
import app.ui.theme.AppTypography.bodyStyle as bodyTextStyle
import app.ui.theme.AppTypography.caption as captionTextStyle
import app.ui.theme.AppColors.chipBackgroundColor
import app.ui.theme.AppColors.inputBackground as inputBackgroundColor
import app.ui.theme.AppTypography.labelStyle as labelTextStyle
import app.ui.theme.textPrimary as textPrimaryColor
import app.ui.theme.textSecondary as textSecondaryColor

/**
 * Topic input for journal entries.
 *
 * Displays a text field for entering a topic. Below it, topic suggestions are shown
 * that can be tapped to auto-fill.
 */
@Composable
fun JournalTopicInput(
    topic: String,
    onTopicChange: (String) -> Unit,
    topicSuggestions: List<TopicSuggestion>,
    onLoad: (String) -> Unit,
    onSubmit: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Runs once when first shown
    LaunchedEffect(Unit) {
        // The Unit key means this effect starts only on first composition and never restarts on
        // recomposition, so it checks topic only as it was when first shown.
        if (topic.isEmpty()) onSubmit()
    }

    // Refresh suggestions whenever topic text changes
    LaunchedEffect(topic) {
        // Keyed on topic, so the effect restarts and cancels any earlier run each time the text
        // changes. For example, typing "ab" calls onLoad("ab"), while clearing the field to ""
        // calls onSubmit.
        if (topic.isNotEmpty()) onLoad(topic) else onSubmit()
    }

    // Outer column to hold both suggestions box and input field
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Label and input field
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Topic label with optional indicator
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = "主題蓋樓",
                    style = labelTextStyle,
                    color = textPrimaryColor()
                )
                // Puts an 8dp gap between the label and the smaller caption.
                Spacer(Modifier.width(8.dp))
                Text(
                    text = "(選填)",
                    style = captionTextStyle,
                    color = textSecondaryColor()
                )
            }

            // Topic input field
            val primaryColorObj = textPrimaryColor()
            // The background and border both use a 12dp rounded shape so the outline follows the
            // filled area. The border colour comes from isSystemInDarkTheme, which is the device
            // setting rather than any in-app theme choice.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(inputBackgroundColor(), RoundedCornerShape(12.dp))
                    .border(
                        1.dp,
                        if (isSystemInDarkTheme()) Color(0xFF3A3A3C) else Color(0xFFE5E5EA),
                        RoundedCornerShape(12.dp)
                    )
                    .padding(12.dp, 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The field is controlled: it always shows the topic parameter, so a keystroke
                // appears only after the caller passes the updated value back in.
                BasicTextField(
                    value = topic,
                    onValueChange = { onTopicChange(it) },
                    modifier = Modifier.weight(1f),
                    textStyle = bodyTextStyle.copy(
                        color = primaryColorObj
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(primaryColorObj),
                    decorationBox = { innerTextField ->
                        Box {
                            // The placeholder is drawn first in the Box so the real text field
                            // sits above it, and it appears only while topic is empty.
                            if (topic.isEmpty()) {
                                Text(
                                    text = "選填 例：魔戒哪個角色最帥",
                                    color = textSecondaryColor(),
                                    style = bodyTextStyle
                                )
                            }
                            // decorationBox must call innerTextField, or the editable text and
                            // cursor are never drawn.
                            innerTextField()
                        }
                    }
                )

                // Clear button, shown while there is text
                AnimatedVisibility(visible = topic.isNotEmpty()) {
                    // Shown only while topic is non-empty, through the surrounding
                    // AnimatedVisibility.
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = null,
                        tint = textSecondaryColor(),
                        modifier = Modifier.clickable {
                            // Clearing goes through onTopicChange, so the topic-keyed effect also
                            // sees the new empty value on the next composition.
                            onTopicChange("")
                            onSubmit()
                        }
                    )
                }
            }
        }

        // Suggestions below the input field
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Label showing what these suggestions are
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start
            ) {
                // With no text the heading names recently used topics, and once text is typed it
                // switches to topics others are using.
                Text(
                    text = if (topic.isEmpty()) "最近被使用的主題" else "其他人正在使用",
                    style = labelTextStyle,
                    color = textPrimaryColor()
                )
            }

            // Show topic suggestions in wrapping rows, or "not found" message
            when {
                // If there are no suggestions and topic is empty, neither branch matches, so only
                // the heading is shown with nothing under it.
                topicSuggestions.isEmpty() && topic.isNotEmpty() -> {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The tag icon is tinted with the secondary colour at half alpha, so it
                        // looks fainter than the message text below it.
                        Icon(
                            imageVector = Icons.Default.Tag,
                            contentDescription = null,
                            tint = textSecondaryColor().copy(alpha = 0.5f),
                            modifier = Modifier.size(24.dp)
                        )
                        Text(
                            text = "沒有找到相關主題",
                            style = captionTextStyle,
                            color = textSecondaryColor()
                        )
                    }
                }
                // Any non-empty suggestion list is shown, whether the field is empty or not.
                topicSuggestions.isNotEmpty() -> {
                    // Rows of up to three chips
                    TopicSuggestionsFlowLayout(
                        topicSuggestions = topicSuggestions,
                        onTopicChange = { onTopicChange(it) }
                    )
                }
            }
        }
    }
}

/**
 * Wrapping flow layout for topic suggestion chips.
 * Each row shows up to 3 chips, wrapping to new rows as needed.
 */
@Composable
fun TopicSuggestionsFlowLayout(
    topicSuggestions: List<TopicSuggestion>,
    onTopicChange: (String) -> Unit
) {
    // Rows are fixed at three chips each, not measured against the available width, so long topics
    // can run past the edge of a row.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Group chips into rows of 3
        val chipsPerRow = 3
        // Seven suggestions give rows of sizes 3, 3 and 1. An empty list leaves rows empty, so no
        // Row is emitted.
        val rows = mutableListOf<List<TopicSuggestion>>()
        var currentRow = mutableListOf<TopicSuggestion>()
        for (suggestion in topicSuggestions) {
            currentRow.add(suggestion)
            // Each full row is copied with toList before a new buffer starts, so stored rows are
            // not affected by later adds.
            if (currentRow.size >= chipsPerRow) {
                rows.add(currentRow.toList())
                currentRow = mutableListOf()
            }
        }
        // Keeps a final partial row of one or two chips.
        if (currentRow.isNotEmpty()) {
            rows.add(currentRow)
        }

        rows.forEach { rowSuggestions ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top
            ) {
                // Each chip's callback captures its own suggestion.topic, so TopicChip only needs
                // a callback that takes no argument.
                rowSuggestions.forEach { suggestion ->
                    TopicChip(
                        suggestion = suggestion,
                        onTopicChange = { onTopicChange(suggestion.topic) }
                    )
                }
            }
        }
    }
}

/**
 * Single topic suggestion chip.
 */
@Composable
fun TopicChip(
    suggestion: TopicSuggestion,
    onTopicChange: () -> Unit
) {
    // Surface's onClick makes the whole rounded chip clickable, not just its text.
    Surface(
        onClick = onTopicChange,
        modifier = Modifier,
        shape = RoundedCornerShape(8.dp),
        color = chipBackgroundColor()
    ) {
        Row(
            modifier = Modifier
                .padding(8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The chip shows only the topic string; other fields of TopicSuggestion are not
            // displayed.
            Text(
                text = suggestion.topic,
                style = captionTextStyle,
                color = textSecondaryColor()
            )
        }
    }
}
