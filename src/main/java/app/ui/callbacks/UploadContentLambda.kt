/*
 * Keeps the values captured by one of three upload-screen callbacks in untyped fields and casts
 * them back in invoke according to kind. The nine-argument constructor takes kind from its caller.
 * The eight-argument constructor fixes kind 0 and puts the scope, states, context and notifier in
 * the slots that branch 0 reads. Each branch relies on the constructor having stored the right
 * type in each slot; otherwise a cast fails when the callback runs.
 */
package app.ui.callbacks

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import components.UploadActionsItem
import content.ItemContentType
import flows.ItemKeySelector
import items.FailedUploadsBanner
import items.ImageGridItem
import keys.ItemKeyFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import shared.SharedViewModel
import uploadlist.GridItemSpec
import uploadlist.PlaceholderItem
import uploadlist.UploadListFooter
import uploadlist.UploadListHeader
import uploadlist.UploadListSingletons
import uploadlist.UploadListState
import uploadlist.UploadListViewModel
import uploadlist.UploadProgressItem
import uploadstate.UploadQueue
import uploadstate.UploadQueueState

/**
 * Callback shared by the upload screen: handles a picked [Uri] (kind 0), fills the image grid
 * (kind 1) or fills the upload list (other kinds).
 */
class UploadContentLambda : (Any?) -> Unit {
  val kind: Int
  /**
   * Holds the coroutine scope for kind 0, the image list for kind 1, and the UploadListState for
   * other kinds.
   */
  val data: Any?
  val state: Any?
  val state1: Any?
  val state2: Any?
  val state3: Any?
  val state4: Any?
  val captured: Any?
  val state6: Any?

  constructor(
    data: Any?,
    state: Function<*>,
    state1: Function<*>,
    state2: androidx.lifecycle.d0_2,
    state3: Any?,
    state4: Any?,
    captured: Any?,
    state6: Any?,
    kind: Int,
  ) {
    this.kind = kind
    this.data = data
    this.state = state
    this.state1 = state1
    this.state2 = state2
    this.state3 = state3
    this.state4 = state4
    this.captured = captured
    this.state6 = state6
  }

  /**
   * Kind-0 constructor: state4 receives the validation state and state6 the notifier, which
   * matches the casts in branch 0.
   */
  constructor(
    data: CoroutineScope,
    state: MutableState<*>,
    state1: MutableState<*>,
    captured: Context,
    state2: MutableState<*>,
    state3: MutableState<*>,
    state6: UploadNotifier,
    state4: MutableState<*>,
  ) {
    kind = 0
    this.data = data
    this.state = state
    this.state1 = state1
    this.captured = captured
    this.state2 = state2
    this.state3 = state3
    this.state6 = state6
    this.state4 = state4
  }

  @Suppress("UNCHECKED_CAST")
  override fun invoke(input: Any?) {
    when (kind) {
      0 -> {
        // A null Uri means nothing was picked. Nothing is stored or launched.
        val uri = input as Uri?
        if (uri != null) {
          (state as MutableState<Any?>).value = uri
          (state1 as MutableState<Any?>).value = null

          // The Uri is stored and state1 cleared before validation starts. ImageValidationTask
          // then runs in the captured scope with the context, the snackbar, upload and validation
          // states, and the notifier.
          val notifier = state6 as UploadNotifier
          val validationState = state4 as MutableState<*>
          val context = captured as Context
          val snackbarState = state2 as MutableState<*>
          val uploadState = state3 as MutableState<*>
          (data as CoroutineScope).launch(
            block = ImageValidationTask(context, uri, snackbarState, uploadState, notifier, validationState)
          )
        }
      }

      // The grid is filled in a fixed order: an actions item, a progress item, a section divider,
      // one item per image, and placeholders while loading.
      1 -> {
        val scope = input as LazyGridScope
        val viewModel = state2 as SharedViewModel
        val onAction = state as Function0<*>
        val onSelect = state1 as Function1<*, *>
        scope.item(
          span = io.github.jan.supabase.storage.a_2(29),
          content = composableLambdaInstance(1749954486, true, UploadActionsItem(onAction, onSelect, viewModel, 7))
        )

        val queue = state3 as UploadQueue
        val queueState = state4 as State<*>
        scope.item(
          span = GridItemSpec(0),
          content = composableLambdaInstance(-976550803, true, UploadProgressItem(queue, viewModel, queueState))
        )

        // The divider content is a shared instance from UploadListSingletons, not a new lambda for
        // each call.
        scope.item(span = GridItemSpec(1), content = UploadListSingletons.sectionDivider)

        // Item keys come from ItemKeyFactory over the image list through ItemKeySelector(8);
        // ItemContentType gives each image's content type.
        val keySelector = ItemKeySelector(8)
        val images = data as List<*>
        scope.items(
          images.size,
          ItemKeyFactory(14, keySelector, images),
          null,
          ItemContentType(images, 19),
          composableLambdaInstance(1229287273, true, ImageGridItem(images, queue, images, onSelect, 1))
        )

        val listState = captured as State<*>
        // When the list state usesOwnProgress, both loading flags come from UploadListState,
        // otherwise from UploadQueueState. For example, usesOwnProgress false and queue isLoading
        // true shows placeholders even if the list itself is not loading.
        val showPlaceholders = if ((listState.value as UploadListState).usesOwnProgress) {
          (listState.value as UploadListState).isLoading
        } else {
          (queueState.value as UploadQueueState).isLoading
        }
        val loadingMore = if ((listState.value as UploadListState).usesOwnProgress) {
          (listState.value as UploadListState).isLoadingMore
        } else {
          (queueState.value as UploadQueueState).isLoadingMore
        }

        // Exactly six placeholders are added. loadingMore does not decide whether they appear; it
        // is passed into each PlaceholderItem.
        if (showPlaceholders) {
          val listViewModel = state6 as UploadListViewModel
          scope.items(
            count = 6,
            key = GridItemSpec(2),
            itemContent = composableLambdaInstance(
              -549732360,
              true,
              PlaceholderItem(loadingMore, listState, listViewModel, queue)
            )
          )
        }
      }

      else -> {
        // The list gets a failed-uploads banner only when failedUploads is non-empty, then always
        // a header and a footer.
        val scope = input as LazyListScope
        val listState = data as UploadListState

        if (!listState.failedUploads.isEmpty()) {
          val onFailedAction = state as Function1<*, *>
          scope.item(
            content = composableLambdaInstance(-183553771, true, FailedUploadsBanner(10, listState, onFailedAction))
          )
        }

        val listViewModel = state2 as UploadListViewModel
        val viewModel = state4 as SharedViewModel
        val onAction = state1 as Function0<*>
        val onSelect = state3 as Function1<*, *>
        scope.item(
          content = composableLambdaInstance(
            -344888496,
            true,
            UploadListHeader(onAction, listViewModel, listState, onSelect, viewModel)
          )
        )

        // The footer receives both action callbacks plus onSelect, which is the same callback the
        // header gets.
        val onFirstAction = captured as Function1<*, *>
        val onSecondAction = state6 as Function1<*, *>
        scope.item(
          content = composableLambdaInstance(
            1789231545,
            true,
            UploadListFooter(listViewModel, listState, onFirstAction, onSecondAction, onSelect)
          )
        )
      }
    }
  }
}
