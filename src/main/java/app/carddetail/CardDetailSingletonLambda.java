/*
 * Five shared composable text lambdas, one per kind, exposed as static instances. Each invoke
 * either skips when Compose reports nothing changed or emits one Text with a fixed label, wrapped
 * in trace events while tracing is active. Kinds 0 to 2 style the label with
 * AppTypography.labelStyle, and kinds 1 and 2 also tint it with AppColors.warning. Kinds 3 and 4
 * pass neither a color nor a style.
 */
package app.carddetail;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import app.ui.theme.AppColors;
import app.ui.theme.AppTypography;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardDetailSingletonLambda implements Function2 {
    /**
     * Each instance's kind must match a branch in both switches below; any kind above 3, or a
     * negative one, lands in the default branches and shows the kind 4 message.
     */
    public static final CardDetailSingletonLambda shareTextLambda = new CardDetailSingletonLambda(0);
    public static final CardDetailSingletonLambda deleteTextLambda = new CardDetailSingletonLambda(1);
    public static final CardDetailSingletonLambda reviewTextLambda = new CardDetailSingletonLambda(2);
    public static final CardDetailSingletonLambda confirmDeleteTitleLambda = new CardDetailSingletonLambda(3);
    public static final CardDetailSingletonLambda confirmDeleteMessageLambda = new CardDetailSingletonLambda(4);
    public final int kind;

    public CardDetailSingletonLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changed is the mask Compose passes for this call, unlike the restart lambdas, which
        // reuse captured flags.
        int changed = ((Number) changedArg).intValue();
        // Skips only when the low two bits equal 2 and the composer is skipping: changed 6 gives 6
        // & 3 = 2 and may skip, while 7 gives 3 and always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String labelStr;
            if (ComposerKt.isTraceInProgress()) {
                int traceKey;
                String traceMsg;
                // Each kind has its own trace key and label. traceEventStart runs only while
                // tracing is active, and the matching traceEventEnd below uses the same check.
                switch (kind) {
                    case 0:
                        traceKey = 903443062;
                        traceMsg = "com.zalrivel.zalrivel.ui.card.detail.ComposableSingletons$CardDetailScreenKt.lambda-12.<anonymous> (CardDetailScreen.kt:565)";
                        break;
                    case 1:
                        traceKey = 1828454331;
                        traceMsg = "com.zalrivel.zalrivel.ui.card.detail.ComposableSingletons$CardDetailScreenKt.lambda-14.<anonymous> (CardDetailScreen.kt:589)";
                        break;
                    case 2:
                        traceKey = -597830318;
                        traceMsg = "com.zalrivel.zalrivel.ui.card.detail.ComposableSingletons$CardDetailScreenKt.lambda-16.<anonymous> (CardDetailScreen.kt:600)";
                        break;
                    case 3:
                        traceKey = 2088073420;
                        traceMsg = "com.zalrivel.zalrivel.ui.card.detail.ComposableSingletons$CardDetailScreenKt.lambda-6.<anonymous> (CardDetailScreen.kt:271)";
                        break;
                    default:
                        traceKey = 2097843981;
                        traceMsg = "com.zalrivel.zalrivel.ui.card.detail.ComposableSingletons$CardDetailScreenKt.lambda-7.<anonymous> (CardDetailScreen.kt:272)";
                        break;
                }
                ComposerKt.traceEventStart(traceKey, changed, -1, traceMsg);
            }
            // Uses the same kind mapping as the trace switch above; the two must stay aligned so
            // the trace labels describe the text actually drawn.
            switch (kind) {
                case 0:
                    labelStr = "\u5206\u4eab";   // 分享
                    TextKt.Text__4IGK_g(labelStr, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.labelStyle, composer, 6, 1572864, 65534);
                    break;
                case 1:
                    labelStr = "\u522a\u9664";   // 刪除
                    TextKt.Text__4IGK_g(labelStr, null, AppColors.warning, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.labelStyle, composer, 390, 1572864, 65530);
                    break;
                case 2:
                    labelStr = "\u6aa2\u8209";   // 檢舉
                    TextKt.Text__4IGK_g(labelStr, null, AppColors.warning, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.labelStyle, composer, 390, 1572864, 65530);
                    break;
                case 3:
                    labelStr = "\u78ba\u8a8d\u522a\u9664";   // 確認刪除
                    TextKt.Text__4IGK_g(labelStr, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
                default:
                    labelStr = "\u78ba\u5b9a\u8981\u522a\u9664\u9019\u5f35\u5c0f\u5361\u55ce\uff1f\u6b64\u64cd\u4f5c\u7121\u6cd5\u5fa9\u539f\u3002";     // 確定要刪除這張小卡嗎？此操作無法復原。
                    TextKt.Text__4IGK_g(labelStr, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
                    break;
            }
            // Mirrors the check before traceEventStart so that each start gets a matching end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
