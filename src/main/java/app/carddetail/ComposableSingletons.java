/*
 * Holds one ComposableLambda per fixed piece of screen content, each wrapping a stateless function
 * object under its own key. The same lambda object is reused rather than rebuilt on every
 * composition. The class is abstract with only static fields, so callers read the fields directly
 * and never create an instance.
 */
package app.carddetail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    /**
     * Java runs static initialisers in textual order, so this field is set before the static
     * block. Every field is set once class initialisation finishes, before any caller can read it.
     */
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(134206625, false, TopInsetSpacerItem.INSTANCE);
    public static final ComposableLambda fabLambda;
    public static final ComposableLambda snackbarLambda;
    public static final ComposableLambda bodyLambda;
    public static final ComposableLambda emptyStateLambda;
    public static final ComposableLambda confirmDeleteTitleLambda;
    public static final ComposableLambda confirmDeleteMessageLambda;
    public static final ComposableLambda closeIconLambda;
    public static final ComposableLambda chatSearchStylesLambda;
    public static final ComposableLambda fandomTagLambda;
    public static final ComposableLambda submitUiStateLambda;
    public static final ComposableLambda shareTextLambda;
    public static final ComposableLambda calendarUiStateLambda;
    public static final ComposableLambda deleteTextLambda;
    public static final ComposableLambda submitReportLambda;
    public static final ComposableLambda reviewTextLambda;
    public static final ComposableLambda flagIconLambda;
    public static final ComposableLambda listItemLambda;

    static {
        // The false argument creates each lambda untracked, which fits blocks whose wrapped object
        // never changes. Each key is distinct, and flagIconLambda's 315007343 also appears in
        // FlagIconLambda's trace call.
        fabLambda = ComposableLambdaKt.composableLambdaInstance(-1339303511, false, LoadingIndicatorItem.INSTANCE);
        snackbarLambda = ComposableLambdaKt.composableLambdaInstance(-377481623, false, BottomSpacerItem.INSTANCE);
        // bodyLambda, emptyStateLambda and listItemLambda wrap static members of UserInfo2, and
        // four others wrap members of CardDetailSingletonLambda, rather than an INSTANCE field.
        bodyLambda = ComposableLambdaKt.composableLambdaInstance(-883142523, false, UserInfo2.bodyLambda);
        emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-863601401, false, UserInfo2.emptyStateLambda);
        confirmDeleteTitleLambda = ComposableLambdaKt.composableLambdaInstance(2088073420, false, CardDetailSingletonLambda.confirmDeleteTitleLambda);
        confirmDeleteMessageLambda = ComposableLambdaKt.composableLambdaInstance(2097843981, false, CardDetailSingletonLambda.confirmDeleteMessageLambda);
        closeIconLambda = ComposableLambdaKt.composableLambdaInstance(860809126, false, CloseIconLambda.INSTANCE);
        chatSearchStylesLambda = ComposableLambdaKt.composableLambdaInstance(-1570476770, false, ChatSearchStyles.INSTANCE);
        fandomTagLambda = ComposableLambdaKt.composableLambdaInstance(-1267957539, false, FandomTag.INSTANCE);
        submitUiStateLambda = ComposableLambdaKt.composableLambdaInstance(1871882732, false, SubmitUiState.INSTANCE);
        shareTextLambda = ComposableLambdaKt.composableLambdaInstance(903443062, false, CardDetailSingletonLambda.shareTextLambda);
        calendarUiStateLambda = ComposableLambdaKt.composableLambdaInstance(-456479853, false, ShareIconLambda.INSTANCE);
        deleteTextLambda = ComposableLambdaKt.composableLambdaInstance(1828454331, false, CardDetailSingletonLambda.deleteTextLambda);
        // DeleteIconLambda.INSTANCE is passed here as the composable body; its trace call carries
        // the same key, -1402849128.
        submitReportLambda = ComposableLambdaKt.composableLambdaInstance(-1402849128, false, DeleteIconLambda.INSTANCE);
        reviewTextLambda = ComposableLambdaKt.composableLambdaInstance(-597830318, false, CardDetailSingletonLambda.reviewTextLambda);
        flagIconLambda = ComposableLambdaKt.composableLambdaInstance(315007343, false, FlagIconLambda.INSTANCE);
        listItemLambda = ComposableLambdaKt.composableLambdaInstance(239438006, false, UserInfo2.listItemLambda);
    }
}
