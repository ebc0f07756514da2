/*
 * Draws one list item in one of six layouts picked by mode, reading the element at the given index
 * from items and casting it to that layout's type. The class is a four-argument function: invoke
 * builds the item content, then runs it with the scope, index, Composer and change flags taken
 * from its untyped arguments. Each branch passes the element to a row or card composable and wires
 * its two clicks to onPrimaryAction and onSecondaryAction, each wrapped with the element and a
 * small integer tag.
 */
package ui.calendar

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.History
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.seriesdetail.CardActionLambda
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Feed
import com.zalrivel.zalrivel.domain.model.Friend
import com.zalrivel.zalrivel.domain.model.UserSearchResult
import ui.collection.usercollection.UserCollectionCardView
import ui.feed.FeedActionHandler
import ui.feed.SearchHistoryItem
import ui.feed.detail.RecommendedDiscussionCard
import ui.friend.FriendActionHandler2
import ui.friend.FriendRow
import ui.friend.UserSearchActionHandler
import ui.friend.UserSearchRow

/**
 * One instance serves every index, so items must be the list the item count came from; an index
 * past its end throws from the list lookup.
 */
class ItemContent(

    val mode: Int,

    val items: List<Any?>,

    val onPrimaryAction: (Any?) -> Unit,

    val onSecondaryAction: (Any?) -> Unit,

) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * index and changed must be Numbers and composer a Composer, or the conversions below throw
     * ClassCastException before anything is drawn.
     */
    override fun invoke(

        scope: Any?,

        index: Any?,

        composer: Any?,

        changed: Any?,

    ) {

        // Once compiled, a composable lambda also takes the Composer and the change flags,
        // so the item content can be run with the ones handed in here.
        val content: @Composable (Any?, Int) -> Unit = { _, index ->

            when (mode) {

                // Mode 0: clicking the row sends the query to onPrimaryAction, and the trailing
                // button sends it to onSecondaryAction.
                0 -> {

                    // Modes 0 and 2 need String elements; any other element fails this cast.
                    val query = items[index] as String

                    // clip comes before clickable so the press ripple keeps the 8dp rounded
                    // corners, and padding comes after it so the 8 by 12 dp inset stays inside the
                    // touch area.
                    Row(

                        modifier = Modifier

                            .fillMaxWidth()

                            .clip(RoundedCornerShape(8.dp))

                            .clickable(onClick = FandomTag(0, query, onPrimaryAction))

                            .padding(horizontal = 8.dp, vertical = 12.dp),

                        horizontalArrangement = Arrangement.Start,

                        verticalAlignment = Alignment.CenterVertically,

                    ) {

                        Icon(

                            imageVector = Icons.Default.History,

                            contentDescription = null,

                            tint = AppColors.textSecondary,

                            modifier = Modifier.size(16.dp),

                        )

                        Spacer(Modifier.width(12.dp))

                        // weight(1f) gives the text all the width left after the 16dp icon, 12dp
                        // spacer and 24dp button, which keeps the button at the right edge.
                        Text(

                            text = query,

                            style = AppTypography.listItem,

                            color = AppColors.textPrimary,

                            modifier = Modifier.weight(1f),

                        )

                        IconButton(

                            onClick = FandomTag(1, query, onSecondaryAction),

                            modifier = Modifier.size(24.dp),

                            content = CalendarSearchComposables.trailingButtonContent,

                        )

                    }

                }

                // Mode 1: share goes to onPrimaryAction with tag 7 and a plain click goes to
                // onSecondaryAction with tag 8, both carrying the card.
                1 -> {

                    val card = items[index] as Card

                    UserCollectionCardView(

                        card = card,

                        onShareClick = CardActionLambda(onPrimaryAction, card, 7),

                        onClick = CardActionLambda(onSecondaryAction, card, 8),

                    )

                }

                // Mode 2 uses tags 4 and 5 to tell an item click from a delete.
                2 -> {

                    val query = items[index] as String

                    SearchHistoryItem(

                        query = query,

                        onItemClick = FandomTag(4, query, onPrimaryAction),

                        onDeleteClick = FandomTag(5, query, onSecondaryAction),

                    )

                }

                // The two FeedActionHandler calls take their arguments in different orders:
                // callback then feed for the first, feed then callback for the second.
                3 -> {

                    val feed = items[index] as Feed

                    RecommendedDiscussionCard(

                        feed = feed,

                        onClick = FeedActionHandler(onPrimaryAction, feed, 3),

                        onClickEpisode = FeedActionHandler(feed, onSecondaryAction, 4),

                    )

                }

                4 -> {

                    val friend = items[index] as Friend

                    FriendRow(

                        friend = friend,

                        onClick = FriendActionHandler2(onPrimaryAction, friend, 0),

                        onActionClick = FriendActionHandler2(onSecondaryAction, friend, 1),

                    )

                }

                else -> {

                    // Every mode outside 0 to 4 lands here and needs UserSearchResult elements.
                    val user = items[index] as UserSearchResult

                    UserSearchRow(

                        user = user,

                        onClick = UserSearchActionHandler(onPrimaryAction, user, 0),

                        onActionClick = UserSearchActionHandler(onSecondaryAction, user, 1),

                    )

                }

            }

        }

        // The Int index made here is the one the content reads from items, while the scope is
        // passed along but ignored by the content.
        @Suppress("UNCHECKED_CAST")
        (content as (Any?, Int, Composer, Int) -> Unit).invoke(

            scope,

            (index as Number).toInt(),

            composer as Composer,

            (changed as Number).toInt(),

        )

    }

}
