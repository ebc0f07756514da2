package app.ui.collection

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Empty space at the end of the list.
val BottomSpacerLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(120.dp))
}
