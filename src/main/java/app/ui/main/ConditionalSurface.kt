/*
 * Shows the category row inside a full-width light surface with an 8 dp shadow, but only while
 * visible is true. When it is false, nothing is composed, so the row and its click handlers are
 * absent rather than just hidden. All other arguments are passed unchanged to CategoryRowContent.
 */
package app.ui.main

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.deeplink.DeepLinkViewModel
import app.ui.theme.AppColors

@Composable
fun ConditionalSurface(
    visible: Boolean,
    items: List<NavTab?>,
    viewModel: DeepLinkViewModel,
    navigator: NavController,
    selectedKey: String
) {
    if (visible) {
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = AppColors.backgroundLight,
            shadowElevation = 8.dp
        ) {
            CategoryRowContent(
                items = items,
                viewModel = viewModel,
                navigator = navigator,
                selectedKey = selectedKey
            )
        }
    }
}
