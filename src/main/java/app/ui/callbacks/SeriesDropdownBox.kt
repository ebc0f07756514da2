/*
 * Supplies the body of an exposed dropdown box for choosing a Series. A read-only outlined text
 * field shows the current choice, and a menu built by SeriesDropdownMenuContent lists the options.
 * The expanded flag is shared state: the toggle icon, menu dismissal and each menu item all write
 * it. When enabled is false, the field gets no menu anchor and the menu is not composed, so the
 * box cannot open.
 */
package app.ui.callbacks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.ui.theme.AppColors.cardBackground as cardBackgroundColor
import app.ui.theme.AppColors.mutedTextColor
import com.zalrivel.zalrivel.domain.model.Series

@OptIn(ExperimentalMaterial3Api::class)
internal fun SeriesDropdownBox(
    selectedSeries: Series?,
    enabled: Boolean,
    expanded: MutableState<Boolean>,
    onSeriesSelected: (Series?) -> Unit,
    seriesList: List<Series>
): @Composable ExposedDropdownMenuBoxScope.() -> Unit {
    return {
    // Typing is ignored (read-only with a no-op change handler), so the text changes only through
    // selectedSeries. A null selection shows an empty value, which lets the placeholder appear.
    OutlinedTextField(
        value = selectedSeries?.name ?: "",
        onValueChange = {},
        modifier = Modifier
            .fillMaxWidth()
            .then(if (enabled) Modifier.menuAnchor() else Modifier),
        enabled = enabled,
        readOnly = true,
        label = UploadScreenLambdas.seriesFieldLabel,
        placeholder = { SelectionBox(enabled) },
        trailingIcon = { DropdownToggleIcon(expanded, enabled) },
        colors = OutlinedTextFieldDefaults.colors(
            disabledTextColor = mutedTextColor(),
            disabledPlaceholderColor = mutedTextColor()
        )
    )

    // This check matches the conditional menuAnchor above, so a disabled field has neither an
    // anchor nor a menu.
    if (enabled) {
        // Closing on dismiss covers taps outside the menu. Item clicks close it separately through
        // the same expanded state.
        ExposedDropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            modifier = Modifier
                .background(cardBackgroundColor()),
            content = SeriesDropdownMenuContent(onSeriesSelected, seriesList, expanded)
        )
    }
    }
}
