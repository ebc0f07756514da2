/*
 * Shows one of several clickable controls chosen by kind, all calling the same onClick. Kinds 0 to
 * 2 are text buttons and kind 3 is an icon button, each using shared prebuilt content; kind 4
 * shows addGroupCard, and any other value, negatives included, falls back to
 * CreateAlbumBookButton. Because the receiver is Any, an instance can be invoked from any
 * composable scope.
 */
package ui.settings

import androidx.compose.material3.IconButton
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.carddetail.PresetClickCallback
import app.ui.collection.addGroupCard
import ui.calendar.CalendarSearchLambdas
import ui.chat.ChatListLambdas
import ui.collection.album.CreateAlbumBookButton

// kind picks which top bar button or grid item is shown for onClick
class EmptyStateItem(
    val kind: Int,
    val onClick: () -> Unit,
) : @Composable Any.() -> Unit {
    @Composable
    override fun Any.invoke() {
        when (kind) {
            0 -> {
                TextButton(
                    onClick = onClick,
                    content = ComposableSlotCache.contentLambdaC
                )
            }
            1 -> {
                TextButton(
                    onClick = onClick,
                    content = SettingsScreenComposables.composableLambda03
                )
            }
            2 -> {
                TextButton(
                    onClick = onClick,
                    content = CalendarSearchLambdas.textButtonContent
                )
            }
            3 -> {
                IconButton(
                    onClick = onClick,
                    content = ChatListLambdas.iconButtonContent
                )
            }
            4 ->{
                // Keying remember on onClick rebuilds the PresetClickCallback only when a new
                // callback arrives, so the card never keeps an outdated click handler.
                val onAddClick = remember(onClick) { PresetClickCallback(8, onClick) }
                addGroupCard(onAddClick)
            }
            else -> {
                CreateAlbumBookButton(onClick)
            }
        }
    }
}
