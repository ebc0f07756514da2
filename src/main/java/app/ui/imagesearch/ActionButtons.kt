/*
 * Renders two full-width text buttons stacked top-left in a column, wiring each click to a handler
 * built from shared screen state. Both handlers get the same imageUriState, so they act on one
 * picked-image URI. Handlers are held with remember so recomposition reuses them.
 */
package app.ui.imagesearch

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.common.AddTagAction
import app.profile.ShareActions
import app.ui.login.LoginContent

class ActionButtons(
    private val actions: LoginContent,
    private val imageUriState: MutableState<Uri?>,
    private val imageBytesState: MutableState<ByteArray?>,
    private val errorState: MutableState<String?>,
) {
    @Composable
    fun Content() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextButton(
                onClick = remember { AddTagAction(imageUriState, imageBytesState, 17) },
                modifier = Modifier.fillMaxWidth(),
                content = ImageSearchLabels.updateLabel,
            )
            TextButton(
                onClick =
                    remember(actions) {
                        ShareActions(
                            actions,
                            imageUriState,
                            errorState,
                            16,
                            false,
                        )
                    },
                modifier = Modifier.fillMaxWidth(),
                content = ImageSearchLabels.launchLabel,
            )
        }
    }
}
