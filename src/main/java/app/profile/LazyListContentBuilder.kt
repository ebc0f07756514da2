/*
 * Fills a lazy list for one of four screens, chosen by mode, by appending items to the given
 * LazyListScope in a fixed order. Each public constructor sets the mode and stores its arguments
 * in the generic slots in its own order, and invoke casts them back, so a constructor and its
 * branch must stay in step. Most entries are single items whose content is a keyed composable
 * lambda built from the slots. Branches 2 and 3 decide which items appear from state values read
 * while building, and branch 3 also adds one entry per list element.
 */
package app.profile

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusManager
import app.carddetail.CardDetailScreenSingletons
import app.carddetail.CardDetailUiState
import app.carddetail.CardDetailViewModel
import app.carddetail.CardInfoItem
import app.carddetail.CardListItem
import app.carddetail.CardTitleItem
import app.discussion.DiscussionFeedUiState
import app.discussion.DiscussionFeedViewModel
import io.github.jan.supabase.storage.a_2
import kotlinx.coroutines.CoroutineScope
import app.seriesdetail.LazyItemsSpec
import ui.calendar.components.LazyItemContent2
import ui.collection.album.ListIndexAccessor
import ui.feed.DiscussionFeedItem
import ui.feed.DiscussionHeaderItem
import ui.feed.EmptyDiscussionItem
import ui.feed.FeedViewModel
import ui.feed.SearchViewModel
import ui.settings.ChatListItem
import ui.calendar.EventSheetItemContent
import ui.calendar.UploadEventActivityViewModel
import ui.calendar.UploadEventItems

// Shared body of several LazyColumn builders; [mode] selects which one runs.
class LazyListContentBuilder private constructor(
    val mode: Int,
    val captured1: Any?,
    val state: State<*>,
    val captured2: Any?,
    val captured3: Any?,
    val captured4: Any?,
    val captured5: Any?,
    val captured6: Any?,
    val captured7: Any?,
    val captured8: Any?,
) : (LazyListScope) -> Unit {

    /**
     * Builds mode 0. onInfoClick goes to captured1, mutableState to captured2, viewModel to
     * captured3, onActionClick to captured4, and the four handlers to captured5 through captured8
     * in order.
     */
    constructor(
        viewModel: JournalTabViewModel,
        mutableState: MutableState<*>,
        state: State<*>,
        onInfoClick: Function0<*>,
        onActionClick: Function0<*>,
        firstHandler: Function1<*, *>,
        secondHandler: Function1<*, *>,
        thirdHandler: Function1<*, *>,
        fourthHandler: Function1<*, *>,
    ) : this(0, onInfoClick, state, mutableState, viewModel, onActionClick, firstHandler, secondHandler, thirdHandler, fourthHandler)

    /**
     * Holds no state of its own and only appends to scope, so each call rebuilds the layout from
     * the current slot and state values.
     */
    override fun invoke(scope: LazyListScope) {
        when (mode) {
            0 -> {
                val state = this.state
                val mutableState = captured2 as MutableState<*>
                val onInfoClick = captured1 as Function0<*>
                // Mode 0 always adds exactly two unkeyed items: the info card, built from both
                // states and the info callback, then the actions item with the view model, the
                // action callback and the four handlers.
                scope.item(null, null, composableLambdaInstance(1066531000, true, ProfileInfoCardItem(mutableState, state, onInfoClick)))
                val viewModel = captured3 as JournalTabViewModel
                val thirdHandler = captured7 as Function1<*, *>
                val fourthHandler = captured8 as Function1<*, *>
                val onActionClick = captured4 as Function0<*>
                val firstHandler = captured5 as Function1<*, *>
                val secondHandler = captured6 as Function1<*, *>
                scope.item(
                    null, null,
                    composableLambdaInstance(-1495224465, true, ProfileActionsItem(viewModel, onActionClick, firstHandler, secondHandler, thirdHandler, fourthHandler))
                )
            }
            // Mode 1 always adds six unkeyed items in this order. Without keys an item is
            // identified by its index, so inserting or reordering items shifts which saved item
            // state each one gets.
            1 -> {
                val mutableState = captured2 as MutableState<*>
                scope.item(null, null, composableLambdaInstance(-910119528, true, ScreenSectionComposables(mutableState, 3)))
                val viewModel = captured4 as UploadEventActivityViewModel
                val state = this.state
                val focusManager = captured3 as FocusManager
                scope.item(null, null, composableLambdaInstance(-1312050751, true, ComposeScreenLambda(viewModel, focusManager, state, 2)))
                scope.item(null, null, composableLambdaInstance(-1387889312, true, ChatListItem(6, viewModel, state)))
                val firstState = captured5 as MutableState<*>
                // The two UploadEventItems entries share the view model and state, but each gets
                // its own MutableState and a different last argument, 0 then 1.
                scope.item(null, null, composableLambdaInstance(-1463727873, true, UploadEventItems(viewModel, state, firstState, 0)))
                val secondState = captured6 as MutableState<*>
                scope.item(null, null, composableLambdaInstance(-1539566434, true, UploadEventItems(viewModel, state, secondState, 1)))
                val onSubmit = captured7 as Function2<*, *, *>
                val context = captured8 as Context
                val onAction = captured1 as Function0<*>
                scope.item(null, null, composableLambdaInstance(-1615404995, true, EventSheetItemContent(viewModel, context, state, onAction, onSubmit)))
            }
            2 -> {
                // The header and footer are shared singletons and are added on every build,
                // whatever the state says.
                scope.item(null, null, CardDetailScreenSingletons.headerItem)
                val state = this.state
                val floatState = captured1 as MutableFloatState
                val secondState = captured4 as State<*>
                scope.item(null, null, composableLambdaInstance(-241454326, true, ComposeScreenLambda(state, floatState, secondState, 3)))
                // At most one of loading, error or card content appears. isLoading wins, then a
                // non-null errorMessage, then a non-null card. Example: with isLoading false,
                // errorMessage null and card null, the list holds only the header, the
                // ComposeScreenLambda item and the footer.
                if ((state.value as CardDetailUiState).isLoading) {
                    scope.item(null, null, CardDetailScreenSingletons.loadingItem)
                } else {
                    val errorMessage = (state.value as CardDetailUiState).errorMessage
                    val viewModel = captured3 as CardDetailViewModel
                    if (errorMessage != null) {
                        scope.item(null, null, composableLambdaInstance(-70742880, true, CardTitleItem(viewModel, state)))
                    } else if ((state.value as CardDetailUiState).card != null) {
                        val thirdHandler = captured7 as Function1<*, *>
                        val mutableState = captured2 as MutableState<*>
                        val firstHandler = captured5 as Function1<*, *>
                        val secondHandler = captured6 as Function1<*, *>
                        scope.item(
                            null, null,
                            composableLambdaInstance(-465146719, true, CardInfoItem(viewModel, state, firstHandler, secondHandler, thirdHandler, mutableState))
                        )
                        // The recommended list item is added only when recommendedCards has at
                        // least one entry.
                        if (!(state.value as CardDetailUiState).recommendedCards.isEmpty()) {
                            val fourthHandler = captured8 as Function1<*, *>
                            scope.item(null, null, composableLambdaInstance(1829428646, true, CardListItem(fourthHandler, state)))
                        }
                    }
                }
                scope.item(null, null, CardDetailScreenSingletons.footerItem)
            }
            else -> {
                // Mode 3 reads isSearchActive while building; the sort header, keyed sortMenu, is
                // left out during a search.
                val searchViewModel = captured1 as SearchViewModel
                val isSearchActive = searchViewModel.isSearchActive
                val discussionViewModel = captured2 as DiscussionFeedViewModel
                val state = this.state
                if (!isSearchActive) {
                    scope.item("sortMenu", null, composableLambdaInstance(-1601069812, true, DiscussionHeaderItem(discussionViewModel, state)))
                }
                val list = captured4 as List<*>
                // An empty list adds the placeholder item, and the items call below then adds
                // nothing because size is 0.
                if (list.isEmpty()) {
                    scope.item(null, null, composableLambdaInstance(1752004597, true, EmptyDiscussionItem(searchViewModel)))
                }
                // keyFactory supplies each element's key and contentTypeFactory its content type,
                // both over the same list. Lazy lists reject duplicate keys, so element keys must
                // be unique and must not equal sortMenu or loadMoreSkeleton.
                val keyMapper = a_2(28)
                val size = list.size
                val keyFactory = LazyItemsSpec(13, keyMapper, list)
                val contentTypeFactory = ListIndexAccessor(list, 18)
                val feedViewModel = captured3 as FeedViewModel
                val secondHandler = captured6 as Function1<*, *>
                val context = captured7 as Context
                val firstHandler = captured5 as Function1<*, *>
                // Adds one entry per element, counted from size at build time. Each entry's
                // content gets the list, both view models, the two handlers and the context.
                scope.items(
                    size, keyFactory, contentTypeFactory,
                    composableLambdaInstance(-632812321, true, LazyItemContent2(list, searchViewModel, feedViewModel, firstHandler, secondHandler, context))
                )
                val searching = searchViewModel.isSearchActive
                // The load-more flags come from the search view model during a search and from the
                // feed state otherwise. Example: when searching with canLoadMore true and
                // isLoadingMore false, the skeleton item is added with isLoadingMore false. When
                // not searching and the feed's canLoadMore is false, nothing is added.
                val canLoadMore = if (searching) searchViewModel.canLoadMore else (state.value as DiscussionFeedUiState).canLoadMore
                val isLoadingMore = if (searching) searchViewModel.isLoadingMore else (state.value as DiscussionFeedUiState).isLoadingMore
                if (canLoadMore) {
                    val coroutineScope = captured8 as CoroutineScope
                    // The skeleton always comes last under the fixed key loadMoreSkeleton, so it
                    // stays the same entry across rebuilds.
                    scope.item(
                        "loadMoreSkeleton", null,
                        composableLambdaInstance(-121208940, true, DiscussionFeedItem(isLoadingMore, searchViewModel, feedViewModel, coroutineScope, discussionViewModel))
                    )
                }
            }
        }
    }

    /**
     * Builds mode 3. list goes to captured4 and coroutineScope to captured8, matching the casts in
     * branch 3.
     */
    constructor(
        context: Context,
        state: State<*>,
        firstHandler: Function1<*, *>,
        secondHandler: Function1<*, *>,
        list: List<*>,
        searchViewModel: SearchViewModel,
        feedViewModel: FeedViewModel,
        discussionViewModel: DiscussionFeedViewModel,
        coroutineScope: CoroutineScope,
    ) : this(3, searchViewModel, state, discussionViewModel, feedViewModel, list, firstHandler, secondHandler, context, coroutineScope)

    /**
     * Builds mode 1. onAction is stored in captured1, focusManager in captured3, viewModel in
     * captured4 and context in captured8.
     */
    constructor(
        mutableState: MutableState<*>,
        viewModel: UploadEventActivityViewModel,
        focusManager: FocusManager,
        state: State<*>,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        onAction: Function0<*>,
        onSubmit: Function2<*, *, *>,
        context: Context,
    ) : this(1, onAction, state, mutableState, focusManager, viewModel, firstState, secondState, onSubmit, context)

    /**
     * Builds mode 2. floatState goes to captured1, mutableState to captured2, viewModel to
     * captured3 and secondState to captured4, followed by the four handlers.
     */
    constructor(
        state: State<*>,
        floatState: MutableFloatState,
        secondState: State<*>,
        viewModel: CardDetailViewModel,
        firstHandler: Function1<*, *>,
        secondHandler: Function1<*, *>,
        thirdHandler: Function1<*, *>,
        mutableState: MutableState<*>,
        fourthHandler: Function1<*, *>,
    ) : this(2, floatState, state, mutableState, viewModel, secondState, firstHandler, secondHandler, thirdHandler, fourthHandler)
}
