/*
 * Renders an editor for up to three free-text tags, backed by two MutableState holders that the
 * caller owns: tags holds the committed list and inputState holds the text being typed. Each
 * recomposition reads both states and shows either the existing tags as chips or an empty-state
 * message. Below that is an input row whose field and add button are gated on the three-tag limit.
 * Pressing add trims the input, appends it to tags and clears inputState, and these state writes
 * recompose the chip row and the limit notice. Each chip's content comes from TagChipContent,
 * which receives the tag and the same tags state.
 */
package app.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import functions.ComposableFunction3

/**
 * Implements the three-argument composable function type over ColumnScope, Composer and change
 * flags; the body never reads scope, composer or changed and lays out its own Column.
 */
internal class TagEditorSection(
    val tags: MutableState<List<String>>,
    val focusRequester: FocusRequester,
    val inputState: MutableState<String>
) : ComposableFunction3<ColumnScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "興趣標籤",
                style = MaterialTheme.typography.titleMedium.copy(
                    color = AppColors.titleTextColor(),
                    fontWeight = FontWeight.Bold
                )
            )

            Text(
                text = "興趣標籤 (選填)",
                style = MaterialTheme.typography.labelSmall,
                color = AppColors.secondaryTextColor()
            )

            // An empty list shows placeholder text instead of an empty chip row.
            if (tags.value.isNotEmpty()) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Every entry, duplicates included, gets its own chip, in the order the tags
                    // were added.
                    tags.value.forEach { tag ->
                        Surface(
                            shape = RoundedCornerShape(4.dp),
                            color = AppColors.chipBackgroundColor()
                        ) {
                            TagChipContent(tag, tags)
                        }
                    }
                }
            } else {
                Text(
                    text = "尚未新增任何標籤",
                    style = MaterialTheme.typography.bodyMedium,
                    color = AppColors.secondaryTextColor()
                )
            }

            // Input and add button are disabled once three tags exist
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Every keystroke is written straight into inputState; focusRequester is attached
                // here so the caller can move focus into this field.
                OutlinedTextField(
                    value = inputState.value,
                    onValueChange = { inputState.value = it },
                    modifier = Modifier
                        .weight(1.0f)
                        .focusRequester(focusRequester),
                    placeholder = MenuComposables.tagInputPlaceholder,
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedBorderColor = AppColors.accentColor,
                        unfocusedBorderColor = AppColors.borderColor()
                    ),
                    enabled = tags.value.size < 3
                )

                Spacer(Modifier.width(8.dp))
                // The click handler repeats the enabled check, so a click cannot add a fourth tag.
                // Example: with two tags and input "  kotlin ", the text trims to "kotlin", is
                // appended to make three tags, and the field is cleared.
                IconButton(
                    onClick = {
                        if (inputState.value.trim().length > 0 && tags.value.size < 3) {
                            // Assigning a new list, rather than mutating the old one, is the state
                            // write that triggers recomposition.
                            tags.value = tags.value + inputState.value.trim()
                            inputState.value = ""
                        }
                    },
                    enabled = inputState.value.trim().length > 0 && tags.value.size < 3
                ) {
                    // The tint depends only on the trimmed input being non-empty, so
                    // whitespace-only text shows the secondary colour.
                    Icon(
                        imageVector = Icons.Filled.Add,
                        contentDescription = "新增標籤",
                        tint = if (inputState.value.trim().length > 0) AppColors.accentColor else AppColors.secondaryTextColor()
                    )
                }
            }

            // Uses >= so that a list supplied with more than three tags also shows the notice.
            if (tags.value.size >= 3) {
                Text(
                    text = "最多只能新增 3 個標籤。",
                    style = MaterialTheme.typography.labelSmall,
                    color = AppColors.secondaryTextColor()
                )
            }
        }
    }
}
