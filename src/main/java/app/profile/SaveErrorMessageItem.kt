/*
 * Supplies the content of one lazy list item that reports a failed save. The item is a single line
 * of text across the full width, centered, in the warning color with the labelMedium style.
 */
package app.profile

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.ui.theme.AppColors

/**
 * message is captured at construction, so showing a different message needs a new instance.
 */
class SaveErrorMessageItem(val message: String) : (Any?, Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val `$this$item` = p1 as LazyItemScope
        val `$composer` = p2 as Composer
        val `$dirty` = (p3 as Number).toInt()

        // The group is skipped only when the flags masked with 0x11 equal 16 and the composer is
        // skipping. For example, 16 skips and 17 runs again.
        if ((`$dirty` and 0x11) == 16 && `$composer`.skipping)
            `$composer`.skipToGroupEnd()
        else {
            if (isTraceInProgress())
                traceEventStart(
                    52803612,
                    `$dirty`,
                    -1,
                    "com.zalrivel.zalrivel.ui.profile.EditProfileScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditProfileScreen.kt:549)"
                )

            // The shown text is the fixed save-failure prefix followed by message exactly as
            // given. An empty message leaves only the prefix.
            Text(
                "儲存失敗: " + message,
                Modifier.fillMaxWidth(),
                AppColors.warning,
                0L,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                MaterialTheme.getTypography(`$composer`, MaterialTheme.`$stable`).labelMedium,
                `$composer`,
                432,
                0,
                65016
            )
            // Closes the trace section opened above, and only when tracing is active.
            if (isTraceInProgress()) traceEventEnd()
        }

        return Unit
    }
}
