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
import y6.C_2

// kind 0 builds the feedback form, any other kind the issue report form
class FeedbackListContent(
    val selectedState: MutableState<FeedbackCategory?>,
    val subjectState: MutableState<String>,
    val messageState: MutableState<String>,
    val coroutineScope: C_2,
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
                scope.item(
                    content = SelectFandomAction(selectedState)
                )
                scope.item(
                    content = DateFormats(subjectState)
                )
                scope.item(
                    content = ButtonContent(messageState)
                )
                scope.item(
                    content = FeedbackSubmitItem(
                        actions,
                        subjectState,
                        messageState,
                        selectedState,
                        uiState,
                        coroutineScope
                    )
                )
            }
            else -> {
                scope.item(
                    content = SettingsScreenComposables.composableLambda04
                )
                scope.item(
                    content = SettingsScreenComposables.composableLambda06
                )
                scope.item(
                    content = SeverityPickerItem(selectedState)
                )
                scope.item(
                    content = TitleItem(subjectState)
                )
                scope.item(
                    content = DescriptionItem(messageState)
                )
                scope.item(
                    content = SubmitButtonItem(
                        actions,
                        subjectState,
                        messageState,
                        selectedState,
                        uiState,
                        coroutineScope
                    )
                )
            }
        }
    }
}
