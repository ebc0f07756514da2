/*
 * Fills the screen with a Surface painted in the current theme's background color, and places the
 * kind 0 MainActivityContent, the navigation graph, inside it.
 */
package app.startup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zalrivel.zalrivel.MainActivity

class ThemedSurfaceContent(
    val activity: MainActivity
) {
    @Composable
    operator fun invoke() {
        // The color comes from the nearest enclosing theme, which is ZalrivelTheme when reached
        // through MainActivityContent.
        val surfaceColor = MaterialTheme.colorScheme.background
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = surfaceColor,
            content = { MainActivityContent(activity, 0)() }
        )
    }
}
