/*
 * Builds a full-height sheet with a top bar above an embedded Android view made by UiLambda. The
 * same title and pageTitle state objects go both to the bar's title content and to the view
 * factory, and pageTitle also goes to the actions, so values the factory writes into them can
 * reach the bar. errorState is handed only to the factory.
 */
package app.ui.components

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.profile.CallbackContent
import app.ui.UiLambda
import app.ui.theme.AppColors
import ui.settings.ChatListItem

@OptIn(ExperimentalMaterial3Api::class)
internal class WebViewSheetContent(
    private val url: String,
    private val title: MutableState<String?>,
    private val pageTitle: MutableState<String?>,
    private val onBack: () -> Unit,
    private val context: Context,
    private val errorState: MutableState<Boolean?>,
) {
    @Composable
    operator fun invoke(columnScopeValue: ColumnScope) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The bar's background comes from AppColors.topBar(), and its navigation icon content
            // receives onBack.
            TopAppBar(
                title = { SheetTitleContent(title, pageTitle)() },
                navigationIcon = { CallbackContent(18, onBack)() },
                actions = { ChatListItem(context, pageTitle, 0x9)(this) },
                colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.topBar()),
            )
            // The web view is only rebuilt when the URL changes.
            val webViewFactory = remember(url) { UiLambda(url, title, pageTitle, errorState) }
            // Inside the Column, weight(1f) gives the view all the height left after the top bar.
            AndroidView(modifier = Modifier
                .fillMaxSize()
                .weight(1f), factory = webViewFactory)
        }
    }
}
