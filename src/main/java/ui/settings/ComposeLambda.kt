/*
 * Renders one of several small UI pieces chosen by kind, with captured and extra holding that
 * piece's inputs, which are cast when used. invoke is the entry point: kind 5 only compares its
 * two arguments with captured and extra, while any other kind treats the arguments as a Composer
 * and an int and runs the content lambda, which calls Content. Kinds 0, 1, 3 and 4 draw a
 * TextButton with a remembered ClickDispatcher, kind 2 draws a top app bar with a back arrow, and
 * any other kind draws a clear icon button for a nonempty query.
 */
package ui.settings

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.font.FontWeight
import androidx.navigation.NavController
import app.ui.theme.AppColors
import app.profile.ClickDispatcher
import app.profile.SearchHeaderUpdate
import kotlinx.coroutines.CoroutineScope
import ui.calendar.GroupCardComposables

class ComposeLambda(
    private val kind: Int,
    private val captured: Any,
    private val extra: Any?
) : Function2<Any, Any?, Any?> {
    // Composable content, invoked through its compiled (Composer, Int) form.
    private val content: @Composable () -> Unit = { Content() }

    /**
     * Kind 5 returns a Boolean instead of composing: with captured x and extra null, invoke(x,
     * null) gives true and invoke(x, 1) gives false.
     */
    override fun invoke(p1: Any, p2: Any?): Any? {
        if (kind == 5) {
            return p1 == captured && p2 == extra
        }
        // p1 must be the active Composer and p2 a Number, or these casts throw; for every kind but
        // 5 the result is Unit.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Content() {
        when (kind) {
            0 -> {
                val scope = captured as CoroutineScope
                // Keyed on scope and extra, so the same dispatcher is reused across recompositions
                // until either of them changes.
                val onClick = remember(scope, extra) { ClickDispatcher(3, scope, extra) }
                TextButton(
                    onClick = onClick,
                    content = FeedTab.textButtonContent
                )
            }
            1 -> {
                val viewModel = captured as AccountDeletionViewModel
                val dialogState = extra as MutableState<*>
                // Keyed only on viewModel, so a new dialogState object on its own does not rebuild
                // the dispatcher.
                val onClick = remember(viewModel) { ClickDispatcher(5, viewModel, dialogState) }
                TextButton(
                    onClick = onClick,
                    colors = ButtonDefaults.textButtonColors(contentColor = AppColors.accent),
                    content = SettingsComposables.textButtonContent
                )
            }
            // captured must be the title String and extra a NavController; tapping the arrow pops
            // one entry off that controller's back stack.
            2 -> TopAppBar(
                title = {
                    Text(
                        text = captured as String,
                        fontWeight = FontWeight.SemiBold
                    )
                },
                navigationIcon = {
                    val navController = extra as NavController
                    IconButton(
                        onClick = { navController.popBackStack() }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "返回"
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = AppColors.topBarContainer
                )
            )
            3 -> {
                val datePickerState = captured as DatePickerState
                val onConfirm = extra as Function1<*, *>
                // Rebuilt whenever the picker state or the confirm callback changes; kind 4 does
                // the same with a time picker.
                val onClick = remember(datePickerState, onConfirm) { ClickDispatcher(onConfirm, 18, datePickerState) }
                TextButton(
                    onClick = onClick,
                    content = GroupCardComposables.datePickerButtonContent
                )
            }
            4 -> {
                val timePickerState = captured as TimePickerState
                val onConfirm = extra as Function1<*, *>
                val onClick = remember(timePickerState, onConfirm) { ClickDispatcher(onConfirm, 19, timePickerState) }
                TextButton(
                    onClick = onClick,
                    content = GroupCardComposables.timePickerButtonContent
                )
            }
            else -> {
                val query = captured as String
                // With an empty query nothing is composed, so the clear button only appears once
                // text has been entered.
                if (query.length > 0) {
                    val onQueryChange = extra as Function1<*, *>
                    val onClick = remember(onQueryChange) { SearchHeaderUpdate(onQueryChange, 7) }
                    IconButton(
                        onClick = onClick
                    ) {
                        Icon(
                            imageVector = Icons.Default.Clear,
                            contentDescription = "清除"
                        )
                    }
                }
            }
        }
    }
}
