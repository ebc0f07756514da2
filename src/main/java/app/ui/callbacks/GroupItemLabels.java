/*
 * Holds one shared ComposableLambda per content slot. Each is created once, when the class is
 * initialised, by wrapping a singleton block with composableLambdaInstance under a fixed key and
 * with tracked set to false. Where the block is shown, its traceEventStart key equals the key
 * given here, which ties trace events to the registered lambda. Callers read these static fields
 * instead of building new lambdas, so every use of a slot shares the same instance.
 */
package app.ui.callbacks;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public abstract class GroupItemLabels {
    /**
     * Every entry passes false as the tracked argument, and the keys given here are all distinct
     * from one another.
     */
    public static final ComposableLambda CheckIconLambdaA = ComposableLambdaKt.composableLambdaInstance(-667187195, false, ActionLambda.INSTANCE);
    /**
     * Key 930463750 is the same key CloseIconSlot traces.
     */
    public static final ComposableLambda CloseIconLambda = ComposableLambdaKt.composableLambdaInstance(930463750, false, CloseIconSlot.INSTANCE);
    public static final ComposableLambda PreviewLambdaC = ComposableLambdaKt.composableLambdaInstance(-750447321, false, (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
        UploadSpacerItemComposable.INSTANCE.Content(scope, composer, changed);
        return Unit.INSTANCE;
    });
    public static final ComposableLambda PreviewLambdaD = ComposableLambdaKt.composableLambdaInstance(798148587, false, ChatListUiState.INSTANCE);
    public static final ComposableLambda PreviewLambdaE = ComposableLambdaKt.composableLambdaInstance(-1830945014, false, FilterChipRowItems.lambdaP);
    public static final ComposableLambda PreviewLambdaF = ComposableLambdaKt.composableLambdaInstance(-1399826751, false, FlowContentLambda.INSTANCE);
    public static final ComposableLambda PreviewLambdaG = ComposableLambdaKt.composableLambdaInstance(-821060606, false, FilterChipRowItems.lambdaQ);
    public static final ComposableLambda PreviewLambdaH = ComposableLambdaKt.composableLambdaInstance(1466081925, false, FeedTab.INSTANCE);
    public static final ComposableLambda PreviewLambdaI = ComposableLambdaKt.composableLambdaInstance(313960140, false, FilterChipRowItems.lambdaR);
    public static final ComposableLambda SearchLambdaJ = ComposableLambdaKt.composableLambdaInstance(-1337407523, false, ClearIconLambda.INSTANCE);
    public static final ComposableLambda PreviewLambdaK = ComposableLambdaKt.composableLambdaInstance(310264380, false, FilterChipRowItems.lambdaY);
    public static final ComposableLambda PreviewLambdaL = ComposableLambdaKt.composableLambdaInstance(-657696549, false, SearchIconLambda.INSTANCE);
    public static final ComposableLambda PreviewLambdaM = ComposableLambdaKt.composableLambdaInstance(-1453797006, false, (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
        EmptyRelatedGroupItemKt.EmptyRelatedGroupItem(scope, composer, changed);
        return Unit.INSTANCE;
    });
    public static final ComposableLambda PreviewLambdaN = ComposableLambdaKt.composableLambdaInstance(2127208726, false, (Function3<LazyItemScope, Composer, Integer, Unit>) (scope, composer, changed) -> {
        TrackingLabelItemKt.TrackingLabelItem(scope, composer, changed);
        return Unit.INSTANCE;
    });
    /**
     * Wraps CheckIconSlot under 2009249110, its trace key, just as CheckIconAltLambda below pairs
     * -807478835 with CheckIconAltSlot.
     */
    public static final ComposableLambda CheckIconLambdaO = ComposableLambdaKt.composableLambdaInstance(2009249110, false, CheckIconSlot.INSTANCE);
    public static final ComposableLambda PreviewLambdaP = ComposableLambdaKt.composableLambdaInstance(41213544, false, DividerItemKt.getDividerItem());
    public static final ComposableLambda PreviewLambdaQ = ComposableLambdaKt.composableLambdaInstance(882562445, false, OtherGroupLabelItemKt.getOtherGroupLabelItem());
    public static final ComposableLambda CheckIconAltLambda = ComposableLambdaKt.composableLambdaInstance(-807478835, false, CheckIconAltSlot.INSTANCE);
    public static final ComposableLambda PreviewLambdaS = ComposableLambdaKt.composableLambdaInstance(1320921177, false, FilterChipRowItems.lambdaM);
    public static final ComposableLambda PreviewLambdaT = ComposableLambdaKt.composableLambdaInstance(-2110108504, false, FilterChipRowItems.lambdaN);
    /**
     * ClearSearchLambda and SearchLambda wrap the clear-search and search icon slots under their
     * matching trace keys -198806257 and 1447595727.
     */
    public static final ComposableLambda ClearSearchLambda = ComposableLambdaKt.composableLambdaInstance(-198806257, false, ClearSearchIconSlot.INSTANCE);
    public static final ComposableLambda PreviewLambdaV = ComposableLambdaKt.composableLambdaInstance(-764820210, false, FilterChipRowItems.lambdaO);
    public static final ComposableLambda SearchLambda = ComposableLambdaKt.composableLambdaInstance(1447595727, false, SearchIconSlot.INSTANCE);
    /**
     * Both remove entries wrap slots that draw the same white 20 dp close icon; only the key and
     * the wrapped singleton differ.
     */
    public static final ComposableLambda RemoveLambda = ComposableLambdaKt.composableLambdaInstance(-793687823, false, RemoveIconSlot.INSTANCE);
    public static final ComposableLambda RemoveAltLambda = ComposableLambdaKt.composableLambdaInstance(1050148392, false, RemoveIconAltSlot.INSTANCE);
}
