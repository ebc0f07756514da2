/*
 * Holds ComposableLambda wrappers as static singletons: each field pairs a fixed int key with a
 * singleton body, such as the close-icon bodies defined alongside, so each wrapper object exists
 * once per class load and is shared by every composition that reads it. All 46 are created once,
 * in declaration order, when the class is first initialized. The class is abstract and has only
 * static members, so it acts only as a holder and is not instantiated directly.
 */
package ui.calendar;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Keys match the trace keys used by the wrapped composable bodies.
public abstract class GroupCardComposables {
    /**
     * Every field passes false as the tracked argument of composableLambdaInstance, and since the
     * fields are static final with singleton blocks, no wrapper here is ever given a different
     * block. Reading a holder's singleton during this class's initialization also triggers
     * initialization of the holder class, if it has not happened yet.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1356563980, false, ComposableLambdaSingletons.lambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1802458870, false, ComposableLambdaSingletons.lambda2);
    /**
     * Whichever holder supplies the body, the body's field name matches this field's number; for
     * example, lambda3 here uses ComposableSingletonLambda.lambda3 and lambda25 uses
     * ComposableLambdaSingletons.lambda25.
     */
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1515662331, false, ComposableSingletonLambda.lambda3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(947690108, false, ComposableSingletonLambda.lambda4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(1082222354, false, ComposableLambdaSingletons.lambda5);
    /**
     * EventTypeInfoContent exposes its singleton through a lowercase instance field, unlike most
     * bodies here, which use INSTANCE; a new field must use whichever name the body class
     * declares.
     */
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(1150511596, false, EventTypeInfoContent.instance);
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-22436301, false, UploadEventTipLambda.INSTANCE);
    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1564909519, false, ComposableSingletonLambda.lambda8);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-332778224, false, ComposableSingletonLambda.lambda9);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-1314613464, false, ComposableSingletonLambda.lambda10);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(1647554631, false, ComposableSingletonLambda.lambda11);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(845943081, false, ComposableSingletonLambda.lambda12);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(-486856120, false, ComposableSingletonLambda.lambda13);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-1819655321, false, HelpTextContent.INSTANCE);
    public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(1093935180, false, ComposableSingletonLambda.lambda15);
    public static final ComposableLambda lambda16 = ComposableLambdaKt.composableLambdaInstance(-1780241813, false, ComposableSingletonLambda.lambda16);
    public static final ComposableLambda lambda17 = ComposableLambdaKt.composableLambdaInstance(-359451510, false, TipsSheetContent.INSTANCE);
    public static final ComposableLambda lambda18 = ComposableLambdaKt.composableLambdaInstance(1913776891, false, RetakeButtonContent.INSTANCE);
    public static final ComposableLambda lambda19 = ComposableLambdaKt.composableLambdaInstance(1803913074, false, RemoveButtonLabel.INSTANCE);
    public static final ComposableLambda lambda20 = ComposableLambdaKt.composableLambdaInstance(2039518860, false, CameraButtonLabel.INSTANCE);
    public static final ComposableLambda lambda21 = ComposableLambdaKt.composableLambdaInstance(-1454244082, false, AlbumButtonContent.instance);
    public static final ComposableLambda lambda22 = ComposableLambdaKt.composableLambdaInstance(1537860193, false, ManageCommentsLabelContent.INSTANCE);
    public static final ComposableLambda lambda23 = ComposableLambdaKt.composableLambdaInstance(-2054746231, false, ComposableSingletonLambda.lambda23);
    /**
     * Wraps CloseIconSingleton, the close icon in primary text color with no size modifier.
     */
    public static final ComposableLambda lambda24 = ComposableLambdaKt.composableLambdaInstance(-1721444854, false, CloseIconSingleton.INSTANCE);
    public static final ComposableLambda lambda25 = ComposableLambdaKt.composableLambdaInstance(-579341948, false, ComposableLambdaSingletons.lambda25);
    public static final ComposableLambda lambda26 = ComposableLambdaKt.composableLambdaInstance(75050221, false, ComposableLambdaSingletons.lambda26);
    public static final ComposableLambda lambda27 = ComposableLambdaKt.composableLambdaInstance(-59532468, false, ComposableLambdaSingletons.lambda27);
    public static final ComposableLambda lambda28 = ComposableLambdaKt.composableLambdaInstance(-194115157, false, ComposableLambdaSingletons.lambda28);
    public static final ComposableLambda lambda29 = ComposableLambdaKt.composableLambdaInstance(-328697846, false, ComposableLambdaSingletons.lambda29);
    public static final ComposableLambda lambda30 = ComposableLambdaKt.composableLambdaInstance(-1856750440, false, UploadEventListContent.INSTANCE);
    /**
     * Wraps CloseIconSized, the 20 dp close icon in secondary text color.
     */
    public static final ComposableLambda lambda31 = ComposableLambdaKt.composableLambdaInstance(567066644, false, CloseIconSized.INSTANCE);
    public static final ComposableLambda lambda32 = ComposableLambdaKt.composableLambdaInstance(1542698150, false, ComposableSingletonLambda.lambda32);
    public static final ComposableLambda lambda33 = ComposableLambdaKt.composableLambdaInstance(-217025163, false, EmojiPickerButtonContent.INSTANCE);
    public static final ComposableLambda lambda34 = ComposableLambdaKt.composableLambdaInstance(2104869640, false, ComposableLambdaSingletons.lambda34);
    public static final ComposableLambda lambda35 = ComposableLambdaKt.composableLambdaInstance(2085383498, false, ComposableLambdaSingletons.lambda35);
    /**
     * Wraps CloseIconSmall, the 18 dp white close icon.
     */
    public static final ComposableLambda lambda36 = ComposableLambdaKt.composableLambdaInstance(-346378940, false, CloseIconSmall.INSTANCE);
    public static final ComposableLambda lambda37 = ComposableLambdaKt.composableLambdaInstance(-1018350713, false, ComposableLambdaSingletons.lambda37);
    public static final ComposableLambda lambda38 = ComposableLambdaKt.composableLambdaInstance(-1338938295, false, PhotoIconLambda.INSTANCE);
    public static final ComposableLambda lambda39 = ComposableLambdaKt.composableLambdaInstance(-685735951, false, ComposableSingletonLambda.lambda39);
    /**
     * SwitchCameraIconComposable, like AlbumButtonContent, is also read through a lowercase
     * instance field.
     */
    public static final ComposableLambda lambda40 = ComposableLambdaKt.composableLambdaInstance(608253073, false, SwitchCameraIconComposable.instance);
    public static final ComposableLambda lambda41 = ComposableLambdaKt.composableLambdaInstance(985259053, false, ComposableLambdaSingletons.lambda41);
    public static final ComposableLambda lambda42 = ComposableLambdaKt.composableLambdaInstance(720611563, false, ComposableLambdaSingletons.lambda42);
    public static final ComposableLambda lambda43 = ComposableLambdaKt.composableLambdaInstance(1822263839, false, ComposableLambdaSingletons.lambda43);
    public static final ComposableLambda lambda44 = ComposableLambdaKt.composableLambdaInstance(-2046148959, false, ComposableLambdaSingletons.lambda44);
    public static final ComposableLambda lambda45 = ComposableLambdaKt.composableLambdaInstance(670142054, false, ComposableSingletonLambda.lambda45);
    /**
     * A wrapper added after this one needs its own key, because composableLambdaInstance uses the
     * key to start the wrapper's group in composition.
     */
    public static final ComposableLambda lambda46 = ComposableLambdaKt.composableLambdaInstance(1740416139, false, ComposableLambdaSingletons.lambda46);
}
