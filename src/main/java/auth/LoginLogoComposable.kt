/*
 * Holds a reusable composable that centres the app logo image in a box filling its container, with
 * 16 dp padding on every side.
 */
package auth

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zalrivel.zalrivel.R.drawable as AppDrawables

/**
 * 登入 Logo Composable
 */
object LoginLogoComposable {
    /**
     * Typed as a ColumnScope extension so it can be passed directly as a material3 Card's content
     * lambda.
     */
    val instance: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // The image fills the padded box, so its size is set entirely by whatever hosts this
            // lambda.
            Image(
                painter = painterResource(AppDrawables.app_logo),
                contentDescription = "Starmeet Logo",
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
