/*
 * Adds a fixed 100 dp blank item to a lazy list, leaving empty space after the items placed before
 * it.
 */
package ui.groupdetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.BottomSpacerItem() {
    Spacer(Modifier.height(100.dp))
}
