/*
 * Registers thirty-two ComposableLambda singletons under fixed integer keys so the settings screen
 * composables can reuse constant lambda objects. Each key stays paired with one body, and some
 * bodies are singletons from this package, such as the back-arrow and open-in-new icons.
 */
package ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsScreenLambdas {

    /**
     * composableLambdaInstance takes the group key, the tracked flag and the body. Every entry
     * here passes false and so is created untracked; the singleton bodies shown in this package
     * hold no fields.
     */
    public static final ComposableLambda composableLambda01 = ComposableLambdaKt.composableLambdaInstance(-1732550303, false, ClearSearchAction.INSTANCE);

    /**
     * Key 891276992 is the value SettingsBackIconLambda passes to traceEventStart, so the group
     * key and the trace key match. Change both together.
     */
    public static final ComposableLambda composableLambda02 = ComposableLambdaKt.composableLambdaInstance(891276992, false, SettingsBackIconLambda.instance);

    /**
     * This key and the next one likewise equal the trace keys inside ExternalLinkIconLambda and
     * ExternalLinkIconLambdaSecond. Those two draw identical icons but need distinct groups.
     */
    public static final ComposableLambda composableLambda03 = ComposableLambdaKt.composableLambdaInstance(1749789923, false, ExternalLinkIconLambda.instance);

    public static final ComposableLambda composableLambda04 = ComposableLambdaKt.composableLambdaInstance(-783960702, false, ExternalLinkIconLambdaSecond.instance);

    /**
     * Entries 05 to 21 mix ComposeLambdas constants with ArtistDetailViewModel fields. Each
     * reference is read once during class initialisation, and the resulting lambda is reused from
     * then on.
     */
    public static final ComposableLambda composableLambda05 = ComposableLambdaKt.composableLambdaInstance(-1498546965, false, ComposeLambdas.SETTINGS_LOGOUT_5);

    public static final ComposableLambda composableLambda06 = ComposableLambdaKt.composableLambdaInstance(-1375265299, false, ComposeLambdas.SETTINGS_CANCEL_6);

    public static final ComposableLambda composableLambda07 = ComposableLambdaKt.composableLambdaInstance(746298610, false, ArtistDetailViewModel.lambdaC0);

    public static final ComposableLambda composableLambda08 = ComposableLambdaKt.composableLambdaInstance(-1339544205, false, ArtistDetailViewModel.lambdaD0);

    /**
     * SettingsTextButtonLambda passes composableLambda09 as the content of its warning TextButton,
     * so this body is what that button shows.
     */
    public static final ComposableLambda composableLambda09 = ComposableLambdaKt.composableLambdaInstance(-874471980, false, ComposeLambdas.SETTINGS_DELETE_9);

    public static final ComposableLambda composableLambda10 = ComposableLambdaKt.composableLambdaInstance(1635092054, false, ComposeLambdas.SETTINGS_CANCEL_10);

    public static final ComposableLambda composableLambda11 = ComposableLambdaKt.composableLambdaInstance(348543003, false, ArtistDetailViewModel.lambdaW);

    public static final ComposableLambda composableLambda12 = ComposableLambdaKt.composableLambdaInstance(1603325020, false, ArtistDetailViewModel.lambdaX);

    public static final ComposableLambda composableLambda13 = ComposableLambdaKt.composableLambdaInstance(1691234521, false, ComposeLambdas.SETTINGS_CONFIRM_13);

    public static final ComposableLambda composableLambda14 = ComposableLambdaKt.composableLambdaInstance(146865760, false, ArtistDetailViewModel.lambdaY);

    public static final ComposableLambda composableLambda15 = ComposableLambdaKt.composableLambdaInstance(-589336077, false, ComposeLambdas.SETTINGS_CLEAR_15);

    public static final ComposableLambda composableLambda16 = ComposableLambdaKt.composableLambdaInstance(1920227957, false, ComposeLambdas.SETTINGS_CANCEL_16);

    public static final ComposableLambda composableLambda17 = ComposableLambdaKt.composableLambdaInstance(633678906, false, ArtistDetailViewModel.lambdaZ);

    public static final ComposableLambda composableLambda18 = ComposableLambdaKt.composableLambdaInstance(1888460923, false, ArtistDetailViewModel.lambdaA0);

    public static final ComposableLambda composableLambda19 = ComposableLambdaKt.composableLambdaInstance(-304200174, false, ComposeLambdas.SETTINGS_CONFIRM_19);

    public static final ComposableLambda composableLambda20 = ComposableLambdaKt.composableLambdaInstance(918814809, false, ArtistDetailViewModel.lambdaB0);

    public static final ComposableLambda composableLambda21 = ComposableLambdaKt.composableLambdaInstance(1727077033, false, ComposeLambdas.SETTINGS_DONE_21);

    /**
     * Entry 22 is the only one here backed by AlbumCreationViewModel.INSTANCE.
     */
    public static final ComposableLambda composableLambda22 = ComposableLambdaKt.composableLambdaInstance(46136150, false, AlbumCreationViewModel.INSTANCE);

    /**
     * The ten entries 23 to 32 each wrap their own SETTINGS_POLICY_ITEM constant, one lambda per
     * item. Each has a distinct key even though the entries sit side by side.
     */
    public static final ComposableLambda composableLambda23 = ComposableLambdaKt.composableLambdaInstance(-1401225985, false, ComposeLambdas.SETTINGS_POLICY_ITEM_23);

    public static final ComposableLambda composableLambda24 = ComposableLambdaKt.composableLambdaInstance(1856730910, false, ComposeLambdas.SETTINGS_POLICY_ITEM_24);

    public static final ComposableLambda composableLambda25 = ComposableLambdaKt.composableLambdaInstance(819720509, false, ComposeLambdas.SETTINGS_POLICY_ITEM_25);

    public static final ComposableLambda composableLambda26 = ComposableLambdaKt.composableLambdaInstance(-217289892, false, ComposeLambdas.SETTINGS_POLICY_ITEM_26);

    public static final ComposableLambda composableLambda27 = ComposableLambdaKt.composableLambdaInstance(-1254300293, false, ComposeLambdas.SETTINGS_POLICY_ITEM_27);

    public static final ComposableLambda composableLambda28 = ComposableLambdaKt.composableLambdaInstance(2003656602, false, ComposeLambdas.SETTINGS_POLICY_ITEM_28);

    public static final ComposableLambda composableLambda29 = ComposableLambdaKt.composableLambdaInstance(966646201, false, ComposeLambdas.SETTINGS_POLICY_ITEM_29);

    public static final ComposableLambda composableLambda30 = ComposableLambdaKt.composableLambdaInstance(-70364200, false, ComposeLambdas.SETTINGS_POLICY_ITEM_30);

    public static final ComposableLambda composableLambda31 = ComposableLambdaKt.composableLambdaInstance(-1107374601, false, ComposeLambdas.SETTINGS_POLICY_ITEM_31);

    /**
     * To add another item, add a new field with its own unique key; reusing a key would make two
     * lambdas share a group.
     */
    public static final ComposableLambda composableLambda32 = ComposableLambdaKt.composableLambdaInstance(1181475837, false, ComposeLambdas.SETTINGS_POLICY_ITEM_32);
}
