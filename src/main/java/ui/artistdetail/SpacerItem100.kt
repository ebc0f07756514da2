/*
 * Adds a fixed 100 dp blank gap as a lazy list item; private, so only this file can use it.
 */
package ui.artistdetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.SpacerItem100() {
    Spacer(modifier = Modifier.height(100.dp))
}
