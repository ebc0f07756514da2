/*
 * Lays out a pair of 40dp previous and next icon buttons in a padded row. Each enabled flag goes
 * both to its button, which stops clicks, and to its chevron, which dims the tint, so the two
 * always agree.
 */
package ui.feed.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Callers decide navigation: this class only forwards the click lambdas and never works out
 * whether a neighbouring item exists.
 */
data class FloatingNavButtons(
    val onPreviousClick: () -> Unit,
    val onNextClick: () -> Unit,
    val previousEnabled: Boolean,
    val nextEnabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.Top,
            modifier = Modifier.padding(4.dp)
        ) {
            IconButton(
                onClick = onPreviousClick,
                enabled = previousEnabled,
                modifier = Modifier.size(40.dp)
            ) {
                // A fresh icon instance is built and invoked on each recomposition with the
                // current flag.
                PreviousChevronIcon(previousEnabled)()
            }
            IconButton(
                onClick = onNextClick,
                enabled = nextEnabled,
                modifier = Modifier.size(40.dp)
            ) {
                NextChevronIcon(nextEnabled)()
            }
        }
    }
}
