/*
 * Renders one fixed Compose Text label, hint or placeholder for the calendar screens, chosen by an
 * integer index that each instance stores. Each instance is a two-argument function that a Compose
 * host calls with its Composer and a changed-bits integer. invoke first checks whether the group
 * can be skipped. If not, it opens a trace section when tracing is on, emits the Text for its
 * index and closes the section. The companion object holds twenty prebuilt instances, indices 0 to
 * 19, so callers share one object per label instead of creating new lambdas.
 */
package ui.calendar

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * Shared text lambdas of the calendar screens, selected by index.
 */
class ComposableSingletonLambda(private val index: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Both parameters are typed Any? to fit Function2, but the body needs a Composer first and a
     * Number second. Any other argument, including null, makes a cast below throw before anything
     * is drawn. Every path that finishes returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as Composer
        // Only the lowest two bits of this value are read below. For example, changed 2 gives 2
        // and 3 = 2, so the skip test can pass, while changed 0 or 3 give 0 or 3, so the label is
        // emitted.
        val changed = (p2 as Number).toInt()

        // Nothing changed and recomposition may be skipped
        if (changed and 3 == 2 && composer.skipping) {
            // skipToGroupEnd lets the composer keep the Text it emitted before. Returning here
            // also bypasses traceEventStart, so this path owes no traceEventEnd.
            composer.skipToGroupEnd()
            return Unit
        }

        // Indices 0 to 18 each have their own branch. Any other value, such as 19 from
        // eventNameHint or a negative number, falls through to the else branch.
        when (index) {
            0 -> {
                // The tracing call is guarded, so its key and description reach the tracer only
                // while a trace is recording. Each branch passes its own fixed key, the changed
                // bits and -1.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1003213560, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$CalendarCommentDetailScreenKt.lambda-1.<anonymous> (CalendarCommentDetailScreen.kt:52)"
                    )
                }
                // Titles such as this one pair titleStyle with labelColor. Hint texts further down
                // use hintStyle or bodyStyle with hintColor instead.
                Text(
                    text = "留言",
                    style = AppTypography.titleStyle,
                    color = AppColors.labelColor
                )
            }

            1 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1496694169, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$CalendarCommentDetailScreenKt.lambda-3.<anonymous> (CalendarCommentDetailScreen.kt:91)"
                    )
                }
                // No style or colour is passed, so this Text uses the material3 defaults supplied
                // by the surrounding theme rather than AppTypography or AppColors.
                Text(text = "留言...")
            }

            2 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -628437797, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$CalendarSearchScreenKt.lambda-1.<anonymous> (CalendarSearchScreen.kt:50)"
                    )
                }
                Text(
                    text = "搜尋行事曆",
                    style = AppTypography.titleStyle,
                    color = AppColors.labelColor
                )
            }

            3 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        874302355, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$CalendarSearchScreenKt.lambda-4.<anonymous> (CalendarSearchScreen.kt:190)"
                    )
                }
                Text(
                    text = "搜尋活動、聚會、地點",
                    style = AppTypography.bodyStyle,
                    color = AppColors.hintColor
                )
            }

            4 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        579558925, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$EventDetailScreenKt.lambda-11.<anonymous> (EventDetailScreen.kt:1700)"
                    )
                }
                Text(
                    text = "請提供更多詳細資訊...",
                    style = AppTypography.hintStyle,
                    color = AppColors.hintColor
                )
            }

            5 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        602912693, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$EventDetailScreenKt.lambda-3.<anonymous> (EventDetailScreen.kt:234)"
                    )
                }
                Text(
                    text = "確認刪除",
                    style = AppTypography.titleStyle,
                    color = AppColors.labelColor
                )
            }

            6 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1314613464, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-10.<anonymous> (UploadEventActivitySheet.kt:592)"
                    )
                }
                Text(text = "活動說明 *")
            }

            7 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1647554631, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-11.<anonymous> (UploadEventActivitySheet.kt:593)"
                    )
                }
                Text(text = "請詳細描述活動內容")
            }

            8 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        845943081, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-12.<anonymous> (UploadEventActivitySheet.kt:623)"
                    )
                }
                Text(text = "活動地點")
            }

            9 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -486856120, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-13.<anonymous> (UploadEventActivitySheet.kt:624)"
                    )
                }
                Text(text = "請輸入活動地點（選填）")
            }

            10 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1093935180, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-15.<anonymous> (UploadEventActivitySheet.kt:654)"
                    )
                }
                Text(text = "聯絡方式")
            }

            11 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1780241813, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-16.<anonymous> (UploadEventActivitySheet.kt:655)"
                    )
                }
                Text(text = "請輸入聯絡方式（選填）")
            }

            12 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2054746231, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-23.<anonymous> (UploadEventActivitySheet.kt:1188)"
                    )
                }
                Text(
                    text = "填寫小技巧",
                    style = AppTypography.titleStyle,
                    color = AppColors.labelColor
                )
            }

            13 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1515662331, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-3.<anonymous> (UploadEventActivitySheet.kt:154)"
                    )
                }
                Text(
                    text = "未儲存的變更",
                    style = AppTypography.warningStyle,
                    color = AppColors.labelColor
                )
            }

            14 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1542698150, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-32.<anonymous> (UploadEventActivitySheet.kt:1431)"
                    )
                }
                // copy(alpha = 0.7f) keeps the colour channels of hintColor at 70 percent opacity,
                // so this hint is fainter than the ones that use hintColor directly.
                Text(
                    text = "輸入自訂類型名稱...",
                    style = AppTypography.hintStyle,
                    color = AppColors.hintColor.copy(alpha = 0.7f)
                )
            }

            // Empty content
            15 -> {
                if (isTraceInProgress()) {
                    // This branch only opens a trace section and emits no UI, so callers get an
                    // empty composable. The shared end block after the when still closes the
                    // section.
                    traceEventStart(
                        -685735951, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-39.<anonymous> (UploadEventActivitySheet.kt:1964)"
                    )
                }
            }

            16 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        947690108, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-4.<anonymous> (UploadEventActivitySheet.kt:161)"
                    )
                }
                Text(
                    text = "您有未儲存的變更。確定要離開嗎？",
                    style = AppTypography.hintStyle,
                    color = AppColors.hintColor
                )
            }

            17 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        670142054, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-45.<anonymous> (UploadEventActivitySheet.kt:2337)"
                    )
                }
                Text(
                    text = "選擇時間",
                    style = AppTypography.labelStyle,
                    color = AppColors.labelColor
                )
            }

            18 -> {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1564909519, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-8.<anonymous> (UploadEventActivitySheet.kt:556)"
                    )
                }
                Text(text = "活動名稱 *")
            }

            else -> {
                // Reached for index 19 and for any index outside 0 to 18, so an unexpected index
                // still renders this text instead of failing.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -332778224, changed, -1,
                        "com.zalrivel.zalrivel.ui.calendar.ComposableSingletons\$UploadEventActivitySheetKt.lambda-9.<anonymous> (UploadEventActivitySheet.kt:557)"
                    )
                }
                Text(text = "請輸入活動名稱")
            }
        }
        // Closes the section opened by whichever branch ran. It is placed after the when so that
        // one call covers every branch, the empty one included.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Unit is returned as Any? to meet the Function2 signature; the caller uses only the UI
        // emitted into the composer.
        return Unit
    }

    /**
     * Each val is created once, when the companion is initialised, so every use of a name such as
     * searchTitle refers to the same instance. Only the index passed here links a name to its
     * text, so an index must match the branch in invoke that renders the text the name describes.
     */
    companion object {
        val commentLabel = ComposableSingletonLambda(0)
        val commentPlaceholder = ComposableSingletonLambda(1)
        val searchTitle = ComposableSingletonLambda(2)
        val searchHint = ComposableSingletonLambda(3)
        val moreDetailsHint = ComposableSingletonLambda(4)
        val confirmDeleteLabel = ComposableSingletonLambda(5)
        val eventDescriptionLabel = ComposableSingletonLambda(6)
        val eventDescriptionHint = ComposableSingletonLambda(7)
        val eventLocationLabel = ComposableSingletonLambda(8)
        val eventLocationHint = ComposableSingletonLambda(9)
        val contactLabel = ComposableSingletonLambda(10)
        val contactHint = ComposableSingletonLambda(11)
        val writingTipsLabel = ComposableSingletonLambda(12)
        val unsavedChangesLabel = ComposableSingletonLambda(13)
        val customTypeHint = ComposableSingletonLambda(14)
        /**
         * Index 15 selects the branch that emits nothing, so this instance fits slots where the
         * host expects a composable but nothing should be shown.
         */
        val placeholderContent = ComposableSingletonLambda(15)
        val unsavedChangesWarning = ComposableSingletonLambda(16)
        val selectTimeLabel = ComposableSingletonLambda(17)
        val eventNameLabel = ComposableSingletonLambda(18)
        /**
         * Index 19 has no branch of its own and is handled by the else branch in invoke.
         */
        val eventNameHint = ComposableSingletonLambda(19)
    }
}
