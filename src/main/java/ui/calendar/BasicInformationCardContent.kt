/*
 * Renders the basic-information part of an event upload form as a padded column. It starts with a
 * row of filter chips for choosing the event type, then shows the title field, a date-selection
 * section, and the description and location fields, plus a contact field that appears only for
 * activities. Every displayed value comes from the passed UploadEventActivityUiState, and every
 * edit or chip tap goes out through a callback parameter. The composable keeps no state of its
 * own, so the screen changes only when the caller supplies a new state. The text fields share one
 * FocusManager: a Next action moves focus down to the following field, and a Done action clears
 * focus.
 */
package ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

import com.zalrivel.zalrivel.domain.model.EventType

// Basic information section with type selector, title, description, location, contact
@Composable
private fun BasicInformationCardContent(
    state: UploadEventActivityUiState,
    focusManager: FocusManager,
    onTitleChange: (String) -> Unit,
    onDateChange: (String) -> Unit,
    onLocationChange: (String) -> Unit,
    onNotesChange: (String) -> Unit,
    onCapacityChange: (String) -> Unit,
    onTypeChange: (EventType) -> Unit
) = Column(
    modifier = Modifier.padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.Start
) {
    // Type selector
    Row(
        modifier = Modifier.Companion.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Companion.Top
    ) {

        // Builds one chip per EventType entry, in declaration order. Each chip has weight 1f, so
        // the row splits its width evenly; with three entries, each chip gets a third of the width
        // left after the two 8dp gaps. A chip counts as selected only when state.eventType equals
        // its type. A tap just reports the type through onTypeChange, so the highlight moves only
        // after the caller updates the state. The border is primary when selected and onSurface at
        // 30% alpha otherwise. Labels are kept to one line and cut with an ellipsis so long type
        // names cannot stretch a chip.
        EventType.entries.forEach { type ->
            FilterChip(
                selected = state.eventType == type,
                onClick = { onTypeChange(type) },
                label = {
                    Text(
                        type.toContentString(),
                        style = AppTypography.Body,
                        maxLines = 1,
                        overflow = TextOverflow.Companion.Ellipsis
                    )
                },
                modifier = Modifier.Companion.weight(1f),
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = Color.Transparent,
                    labelColor = AppColors.onSurface(),
                    selectedContainerColor = AppColors.primary.copy(alpha = 0.1f),
                    selectedLabelColor = AppColors.primary
                ),
                border = FilterChipDefaults.filterChipBorder(
                    enabled = true,
                    selected = state.eventType == type,
                    borderColor = if (state.eventType == type) AppColors.primary else AppColors.onSurface()
                        .copy(alpha = 0.3f),
                    selectedBorderColor = AppColors.primary
                )
            )
        }
    }

    // Title field
    OutlinedTextField(
        value = state.title,
        onValueChange = onTitleChange,
        label = CustomTypeSheetLambdas.titleLabel,
        placeholder = CustomTypeSheetLambdas.titlePlaceholder,
        modifier = Modifier.Companion.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Companion.Next),
        keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Companion.Down) }),
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = AppColors.primary,
            unfocusedBorderColor = AppColors.onSurface().copy(alpha = 0.3f),
            focusedLabelColor = AppColors.primary,
            unfocusedLabelColor = AppColors.onSurface()
        ),
        supportingText = {
            BasicInfoFieldLabel(
                state,
                basicInfoFieldLabel = BasicInfoFieldLabel.TITLE
            )
        }
    )


    // Date selection section
    typeSelectionSection(
        state.eventType,
        selectedTypeOption = state.selectedTypeOption,
        onDateSelected = onDateChange
    )

    // Description field
    OutlinedTextField(
        value = state.description,
        onValueChange = onLocationChange,
        label = CustomTypeSheetLambdas.descriptionLabel,
        placeholder = CustomTypeSheetLambdas.descriptionPlaceholder,
        modifier = Modifier.Companion.fillMaxWidth(),
        maxLines = 5,
        minLines = 3,
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Companion.Next),
        keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Companion.Down) }),
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = AppColors.primary,
            unfocusedBorderColor = AppColors.onSurface().copy(alpha = 0.3f),
            focusedLabelColor = AppColors.primary,
            unfocusedLabelColor = AppColors.onSurface()
        ),
        supportingText = {
            BasicInfoFieldLabel(
                state,
                basicInfoFieldLabel = BasicInfoFieldLabel.DESCRIPTION
            )
        }
    )

    // Activities have a further contact field, so location moves on instead of finishing
    val locationNextAction =
        if (state.eventType == EventType.ACTIVITY) ImeAction.Companion.Next else ImeAction.Companion.Done
    // Unlike the title and description, this field has no supportingText. Both onDone and onNext
    // are supplied, but only the one matching locationNextAction fires. For an activity the
    // keyboard offers Next, and pressing it moves focus down to the contact field. For any other
    // type the keyboard offers Done, which clears focus because location is then the last field.
    OutlinedTextField(
        value = state.location,
        onValueChange =  onNotesChange,
        label = CustomTypeSheetLambdas.locationLabel,
        placeholder = CustomTypeSheetLambdas.locationPlaceholder,
        leadingIcon = CustomTypeSheetLambdas.locationLeading,
        modifier = Modifier.Companion.fillMaxWidth(),
        keyboardOptions = KeyboardOptions(imeAction = locationNextAction),
        keyboardActions = KeyboardActions(
            onDone = { focusManager.clearFocus() },
            onNext = { focusManager.moveFocus(FocusDirection.Companion.Down) }
        ),
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = AppColors.primary,
            unfocusedBorderColor = AppColors.onSurface().copy(alpha = 0.3f),
            focusedLabelColor = AppColors.primary,
            unfocusedLabelColor = AppColors.onSurface()
        )
    )

    // This condition must stay the same as the one that sets locationNextAction. If they differed,
    // the location field could offer Next when no field follows it, or offer Done while the
    // contact field is still shown below.
    if (state.eventType == EventType.ACTIVITY) {
        // Contact is the final field whenever it is shown, so it offers only Done, which clears
        // focus rather than moving it.
        OutlinedTextField(
            value = state.contact,
            onValueChange =  onCapacityChange,
            label = CustomTypeSheetLambdas.contactLabel,
            placeholder = CustomTypeSheetLambdas.contactPlaceholder,
            leadingIcon = CustomTypeSheetLambdas.contactLeading,
            modifier = Modifier.Companion.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Companion.Done),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = AppColors.primary,
                unfocusedBorderColor = AppColors.onSurface().copy(alpha = 0.3f),
                focusedLabelColor = AppColors.primary,
                unfocusedLabelColor = AppColors.onSurface()
            )
        )
    }
}
