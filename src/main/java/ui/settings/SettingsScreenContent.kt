/*
 * Lays out the settings screen as a scrolling list that fills the space left by the host's
 * padding. It hands every state, callback and helper it receives, unchanged, to
 * ButtonContentLambda, which builds the list content. This composable owns no state; the caller
 * owns all seven MutableState values.
 */
package ui.settings

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.collection.PermissionRequestHandler

@Composable
private fun SettingsScreenContent(
    paddingValues: PaddingValues,
    flag: Boolean,
    primaryState: State<Any?>,
    context: Context,
    permissionHandler: PermissionRequestHandler,
    buttonContent: () -> Unit,
    state: State<Any?>,
    fandomChipContent: FandomChipContent,
    buttonClickAction: () -> Unit,
    firstState: MutableState<Any?>,
    secondState: MutableState<Any?>,
    thirdState: MutableState<Any?>,
    fourthState: MutableState<Any?>,
    fifthState: MutableState<Any?>,
    sixthState: MutableState<Any?>,
    seventhState: MutableState<Any?>,
) {
    // padding(paddingValues) keeps the list clear of the host's bars. contentPadding adds a 16.dp
    // margin inside the scrolling area. spacedBy(24.dp) puts gaps only between items, not before
    // the first one.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        // The arguments go in a different order from this function's own parameters; for example,
        // flag comes last and primaryState follows seventhState. The positions must be checked
        // whenever either signature changes.
        ButtonContentLambda(
            fandomChipContent,
            permissionHandler,
            context,
            firstState,
            secondState,
            thirdState,
            fourthState,
            fifthState,
            sixthState,
            seventhState,
            primaryState,
            state,
            buttonContent,
            buttonClickAction,
            flag
        )
    }
}
