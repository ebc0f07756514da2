/*
 * Adds the rows of either a feedback form or an issue report form to a LazyList. Both branches
 * follow the same pattern: fixed header items, then one item for each input state, then a submit
 * item that gets all three input states along with the ui state, the actions and the coroutine
 * scope. The input rows and the submit item share the same MutableState objects. Unlike the other
 * classes here, this is a plain function of LazyListScope rather than a composable, and it runs
 * whenever the list's content builder runs.
 */
package ui.settings

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

// kind 0 builds the feedback form, any other kind the issue report form
@Suppress("UNCHECKED_CAST")
class FeedbackListContent(
    val selectedState: MutableState<*>,
    val subjectState: MutableState<String>,
    val messageState: MutableState<String>,
    val coroutineScope: CoroutineScope,
    val actions: FeedbackActions,
    val uiState: State<FeedbackUiState>,
    val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // Each scope.item call adds exactly one item, and items appear in the order they are
        // called, so moving a call reorders the form on screen.
        when (kind) {
            0 -> {
                scope.item(
                    content = ComposableSlotCache.contentLambdaD
                )
                scope.item {
                    SelectFandomAction(selectedState as MutableState<ProfileItemModel>)
                }
                scope.item {
                    FeedbackSubjectField(subjectState)
                }
                scope.item {
                    FeedbackDetailsField(messageState)
                }
                scope.item {
                    FeedbackSubmitItem(
                        coroutineScope,
                        actions,
                        subjectState,
                        messageState,
                        uiState,
                        selectedState as MutableState<ProfileItemModel>
                    )
                }
            }
            else -> {
                scope.item(
                    content = ComposableSlotCache.issueHeader
                )
                scope.item {
                    ItemCardContent()
                }
                scope.item {
                    SeverityPickerItem(selectedState as MutableState<SeverityLevel>)
                }
                scope.item {
                    TitleItem(subjectState)
                }
                scope.item {
                    DescriptionItem(messageState)
                }
                scope.item {
                    SubmitButtonItem(
                        coroutineScope,
                        actions,
                        subjectState,
                        messageState,
                        uiState,
                        selectedState as MutableState<SeverityLevel>
                    )
                }
            }
        }
    }
}
