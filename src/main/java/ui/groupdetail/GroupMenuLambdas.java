/*
 * Holds singleton composable lambdas for the group detail screen. Each one wraps the INSTANCE of a
 * content class under a fixed integer key. All of them are built once, when the class is first
 * loaded, and every caller shares them, so a recomposition gets the same object each time. What a
 * field draws comes from the INSTANCE it wraps: appBarLambda wraps LoadingItemLambda, and
 * dialogLambda wraps UploadCardButtonContent.
 */
package ui.groupdetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GroupMenuLambdas {
    /**
     * The integer is the lambda's key. false marks it as untracked, so it records no recompose
     * scopes for later changes to its block, which fits content that never changes.
     */
    public static final ComposableLambda appBarLambda = ComposableLambdaKt.composableLambdaInstance(-2028926919, false, LoadingItemLambda.INSTANCE);
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-1361159536, false, CardsHeaderItem.INSTANCE);
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(341659037, false, LoadingIndicatorItem.INSTANCE);
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(1657762242, false, LoadingIndicatorItem2.INSTANCE);
    public static final ComposableLambda sectionHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-1241722214, false, BottomSpacerItem.INSTANCE);
    public static final ComposableLambda seriesCardLambda = ComposableLambdaKt.composableLambdaInstance(-1946531501, false, GroupsIconContent.INSTANCE);
    public static final ComposableLambda artistCardLambda = ComposableLambdaKt.composableLambdaInstance(-1814837449, false, BackIconContent.INSTANCE);
    public static final ComposableLambda stickyNavigationLambda = ComposableLambdaKt.composableLambdaInstance(936265759, false, GroupsIconSmallContent.INSTANCE);
    public static final ComposableLambda groupCardLambda = ComposableLambdaKt.composableLambdaInstance(-62425760, false, AddIconContent.INSTANCE);
    public static final ComposableLambda tabLambda = ComposableLambdaKt.composableLambdaInstance(-170982735, false, MoreOptionsIconLambda.INSTANCE);
    public static final ComposableLambda chipLambda = ComposableLambdaKt.composableLambdaInstance(724201063, false, ShareIconTextRow.INSTANCE);
    public static final ComposableLambda dividerLambda = ComposableLambdaKt.composableLambdaInstance(1448025374, false, ReportIconTextRow.INSTANCE);
    public static final ComposableLambda bottomSheetLambda = ComposableLambdaKt.composableLambdaInstance(-1616168435, false, PersonIconContent.INSTANCE);
    public static final ComposableLambda listItemLambda = ComposableLambdaKt.composableLambdaInstance(1158470669, false, CollectionsIconContent.INSTANCE);
    /**
     * fabLambda wraps RetryButtonLabel, so a retry button can take its label from here instead of
     * building it inline.
     */
    public static final ComposableLambda fabLambda = ComposableLambdaKt.composableLambdaInstance(1025670192, false, RetryButtonLabel.INSTANCE);
    public static final ComposableLambda dialogLambda = ComposableLambdaKt.composableLambdaInstance(-826668220, false, UploadCardButtonContent.INSTANCE);
}
