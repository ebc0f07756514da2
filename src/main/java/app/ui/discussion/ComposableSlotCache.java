/*
 * Builds, once, when the class is first loaded, a fixed set of composable lambda wrappers that
 * every caller shares, so no new wrapper is made per composition. Each static field pairs an
 * integer key with a stateless block through ComposableLambdaKt.composableLambdaInstance. For the
 * blocks defined in this package, the key equals the one the block passes to traceEventStart. The
 * fields are final and the class is abstract, so it only holds these statics and is never
 * instantiated.
 */
package app.ui.discussion;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSlotCache {

    public static final ComposableLambda arrowForwardIconLambda;

    public static final ComposableLambda cancelIconLambda;

    public static final ComposableLambda closeIconDefaultLambda;

    public static final ComposableLambda closeIconLambda;

    public static final ComposableLambda composableLambdaA;

    public static final ComposableLambda composableLambdaB;

    public static final ComposableLambda composableLambdaE;

    public static final ComposableLambda composableLambdaF;

    public static final ComposableLambda composableLambdaG;

    public static final ComposableLambda composableLambdaH;

    public static final ComposableLambda composableLambdaI;

    public static final ComposableLambda composableLambdaJ;

    public static final ComposableLambda composableLambdaK;

    public static final ComposableLambda composableLambdaL;

    public static final ComposableLambda composableLambdaM;

    public static final ComposableLambda composableLambdaN;

    public static final ComposableLambda composableLambdaO;

    public static final ComposableLambda composableLambdaP;

    public static final ComposableLambda composableLambdaQ;

    public static final ComposableLambda composableLambdaR;

    public static final ComposableLambda composableLambdaS;

    public static final ComposableLambda composableLambdaT;

    public static final ComposableLambda composableLambdaX;

    public static final ComposableLambda noDescriptionTextLambda;

    public static final ComposableLambda placeholderTextLambda;

    public static final ComposableLambda smallCloseIconLambda;
    static {
        // Reading any one field runs this whole initializer, so every wrapper and every singleton
        // it refers to is created together, in this order. The false argument is the tracked flag,
        // so none of these wrappers is tracked for recomposition.
        composableLambdaA = ComposableLambdaKt.composableLambdaInstance(-1424254920, false, DiscussionTextButtons.lambdaY);
        composableLambdaB = ComposableLambdaKt.composableLambdaInstance(-266722630, false, DiscussionTextButtons.lambdaO);
        // This field and the next wrap the two PlaceholderTextComposable instances. Each uses its
        // own key, 59214207 or 637980352, so the two slots keep separate groups even though they
        // share a class.
        placeholderTextLambda = ComposableLambdaKt.composableLambdaInstance(59214207, false, PlaceholderTextComposable.noneSelectedInstance);
        noDescriptionTextLambda = ComposableLambdaKt.composableLambdaInstance(637980352, false, PlaceholderTextComposable.noDescriptionInstance);
        composableLambdaE = ComposableLambdaKt.composableLambdaInstance(-1644536856, false, PhotoIconContent.INSTANCE);
        composableLambdaF = ComposableLambdaKt.composableLambdaInstance(1755773471, false, PhotoButtonContent.INSTANCE);
        composableLambdaG = ComposableLambdaKt.composableLambdaInstance(1622069408, false, GifButtonContent.INSTANCE);
        composableLambdaH = ComposableLambdaKt.composableLambdaInstance(107444575, false, ActivityButtonContent.INSTANCE);
        composableLambdaI = ComposableLambdaKt.composableLambdaInstance(-664443434, false, MusicButtonContent.INSTANCE);
        composableLambdaJ = ComposableLambdaKt.composableLambdaInstance(-305029097, false, LoadingMusicContent.INSTANCE);
        composableLambdaK = ComposableLambdaKt.composableLambdaInstance(868550655, false, DiscussionTextButtons.lambdaM);
        composableLambdaL = ComposableLambdaKt.composableLambdaInstance(-851823015, false, AddLabelRow.instance);
        composableLambdaM = ComposableLambdaKt.composableLambdaInstance(-115066997, false, DiscussionTextButtons.lambdaN);
        composableLambdaN = ComposableLambdaKt.composableLambdaInstance(-2114430352, false, RemoveCancelIconLambda.INSTANCE);
        composableLambdaO = ComposableLambdaKt.composableLambdaInstance(1633884014, false, RemoveCancelIconLambdaAlt.INSTANCE);
        composableLambdaP = ComposableLambdaKt.composableLambdaInstance(1413081705, false, LoadingIndicatorComposable.INSTANCE);
        composableLambdaQ = ComposableLambdaKt.composableLambdaInstance(1662854932, false, CloseIconLambda.INSTANCE);
        composableLambdaR = ComposableLambdaKt.composableLambdaInstance(-1426725822, false, PlayIconLambda.INSTANCE);
        composableLambdaS = ComposableLambdaKt.composableLambdaInstance(960910571, false, LoadingFavoritesContent.INSTANCE);
        composableLambdaT = ComposableLambdaKt.composableLambdaInstance(3233471, false, DiscussionSlotContent.INSTANCE);
        // From here to the end, each key repeats the trace key inside the icon class it wraps, for
        // example 1498359864 for CloseIconComposable. Change both sides together to keep them in
        // step.
        closeIconLambda = ComposableLambdaKt.composableLambdaInstance(1498359864, false, CloseIconComposable.instance);
        arrowForwardIconLambda = ComposableLambdaKt.composableLambdaInstance(-428434492, false, ArrowForwardIconComposable.instance);
        cancelIconLambda = ComposableLambdaKt.composableLambdaInstance(703925549, false, CancelIconComposable.instance);
        // Placed between the icon wrappers, but it wraps a different block under its own key. Only
        // initialization order depends on where it sits.
        composableLambdaX = ComposableLambdaKt.composableLambdaInstance(-728573687, false, DiscussionExtraSlotContent.INSTANCE);
        closeIconDefaultLambda = ComposableLambdaKt.composableLambdaInstance(1705926318, false, CloseIconDefaultComposable.instance);
        // Java finishes running the static initializer before any other thread can read these
        // fields, so callers never see a null wrapper.
        smallCloseIconLambda = ComposableLambdaKt.composableLambdaInstance(-1351438737, false, SmallCloseIconComposable.instance);
    }
}
