/*
 * Wraps caller-supplied content in a nested Column with top arrangement, for use inside another
 * column.
 */
package ui.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
internal fun ColumnScope.SettingsSectionContent(content: @Composable ColumnScope.() -> Unit) {
    // content is passed directly as the Column's lambda, so it runs in the inner Column's scope,
    // not the outer receiver.
    Column(verticalArrangement = Arrangement.Top, content = content)
}
