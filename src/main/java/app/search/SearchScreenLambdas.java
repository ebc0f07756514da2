/*
 * Holds the composable bodies of the card search screen as shared wrappers, one static field each,
 * all built by a single static initializer. Each content singleton goes to
 * composableLambdaInstance with a fixed int key and false, and screens read these fields instead
 * of creating new lambdas.
 */
package app.search;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// 搜尋螢幕 Compose Lambda 容器
public abstract class SearchScreenLambdas {
    public static final ComposableLambda backIconLambda;
    public static final ComposableLambda clearIconLambda;
    public static final ComposableLambda composeLambdaEight;
    public static final ComposableLambda composeLambdaEleven;
    public static final ComposableLambda composeLambdaNine;
    public static final ComposableLambda composeLambdaThirteen;
    public static final ComposableLambda composeLambdaTen;
    public static final ComposableLambda composeLambdaThree;
    public static final ComposableLambda composeLambdaTwelve;
    public static final ComposableLambda emptyHintLambda;
    public static final ComposableLambda errorTextLambda;
    public static final ComposableLambda searchIconLambda;
    public static final ComposableLambda titleLambda;

    static {
        // The wrappers are created once, when the class is first loaded. Each key must equal the
        // one its body passes to traceEventStart, for example 590889777 for BackIconContent on the
        // next line.
        SearchLabelContent searchLabelContent = SearchLabelContent.TITLE_LAMBDA_INSTANCE;
        titleLambda = ComposableLambdaKt.composableLambdaInstance(-731749008, false, searchLabelContent);
        backIconLambda = ComposableLambdaKt.composableLambdaInstance(590889777, false, BackIconContent.INSTANCE);
        // TextButtonLambda supplies two bodies, CONFIRM_INSTANCE here and
        // CLEAR_INSTANCE for composeLambdaNine, and each one is kept apart by its own key.
        composeLambdaThree = ComposableLambdaKt.composableLambdaInstance(-2133804169, false, TextButtonLambda.INSTANCE.getCONFIRM_INSTANCE());
        // SearchLabelContent's three instances feed titleLambda, errorTextLambda and
        // emptyHintLambda, and the kind held by each instance picks the text it draws.
        errorTextLambda = ComposableLambdaKt.composableLambdaInstance(706676670, false, SearchLabelContent.ERROR_LAMBDA_INSTANCE);
        emptyHintLambda = ComposableLambdaKt.composableLambdaInstance(-312245491, false, SearchLabelContent.EMPTY_LAMBDA_INSTANCE);
        searchIconLambda = ComposableLambdaKt.composableLambdaInstance(-1196981298, false, SearchIconContent.INSTANCE);
        clearIconLambda = ComposableLambdaKt.composableLambdaInstance(-623034233, false, ClearIconContent.INSTANCE);
        composeLambdaEight = ComposableLambdaKt.composableLambdaInstance(1765653562, false, SearchEmptyState.INSTANCE);
        composeLambdaNine = ComposableLambdaKt.composableLambdaInstance(526701174, false, TextButtonLambda.INSTANCE.getCLEAR_INSTANCE());
        composeLambdaTen = ComposableLambdaKt.composableLambdaInstance(-1522231249, false, CardLabelItem.INSTANCE);
        composeLambdaEleven = ComposableLambdaKt.composableLambdaInstance(953502857, false, CardLoadingIndicator.INSTANCE);
        composeLambdaTwelve = ComposableLambdaKt.composableLambdaInstance(1352332183, false, CardGridItem.INSTANCE);
        composeLambdaThirteen = ComposableLambdaKt.composableLambdaInstance(-225776335, false, NoMoreResultsItem.INSTANCE);
    }
}
