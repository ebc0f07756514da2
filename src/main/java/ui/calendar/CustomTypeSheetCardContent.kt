/*
 * Wraps the custom-type creator sheet in a full-width, rounded card with a light background. State
 * and all seven callbacks pass straight through to CustomTypeCreatorSheetContent, and the card
 * adds no behaviour of its own.
 */
package ui.calendar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import com.zalrivel.zalrivel.domain.model.CustomTypeState
import java.time.DayOfWeek

@Composable
internal fun CustomTypeSheetCardContent(
    state: CustomTypeState,
    onBackClick: () -> Unit,
    onFieldChange: (String) -> Unit,
    onPrimaryAction: () -> Unit,
    onSelectionChange: (DayOfWeek) -> Unit,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // Padding comes after fillMaxWidth, so the card first takes the full width and is then inset
    // by 16dp on every side instead of touching the screen edges.
    val cardModifier = Modifier
        .fillMaxWidth()
        .padding(16.dp)
    val cardShape = RoundedCornerShape(20.dp)
    val cardColors = CardDefaults.cardColors(containerColor = AppColors.backgroundLight)

    Card(
        modifier = cardModifier,
        shape = cardShape,
        colors = cardColors
    ) {
        CustomTypeCreatorSheetContent(
            state = state,
            onBackClick = onBackClick,
            onFieldChange = onFieldChange,
            onPrimaryAction = onPrimaryAction,
            onSelectionChange = onSelectionChange,
            onDismiss = onDismiss,
            onConfirm = onConfirm
        )
    }
}
