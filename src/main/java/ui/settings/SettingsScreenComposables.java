/*
 * Holds thirteen ComposableLambda singletons. Each pairs a fixed integer key with a prebuilt body,
 * so callers reuse these constant objects instead of allocating new lambdas.
 */
package ui.settings;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class SettingsScreenComposables {

    /**
     * The first argument is the group key Compose uses to match this lambda across compositions,
     * so every key must stay unique and unchanged. false creates the lambda untracked.
     */
    public static final ComposableLambda composableLambda01 = ComposableLambdaKt.composableLambdaInstance(1897847157, false, ImageSearchViewModel.INSTANCE);

    public static final ComposableLambda composableLambda02 = ComposableLambdaKt.composableLambdaInstance(1920751956, false, CalendarMessageUpdate.INSTANCE);

    /**
     * Bodies come from several holders, such as ComposeLambdas constants and fields on
     * ArtistDetailViewModel. Loading this class reads each reference once and keeps the wrapper
     * for good.
     */
    public static final ComposableLambda composableLambda03 = ComposableLambdaKt.composableLambdaInstance(-2054617661, false, ComposeLambdas.ISSUE_REPORT_CLOSE_3);

    public static final ComposableLambda composableLambda04 = ComposableLambdaKt.composableLambdaInstance(205883290, false, SearchHeaderUpdate.INSTANCE);

    public static final ComposableLambda composableLambda05 = ComposableLambdaKt.composableLambdaInstance(-230102909, false, DeviceInfoCardContent.INSTANCE);

    public static final ComposableLambda composableLambda06 = ComposableLambdaKt.composableLambdaInstance(-1452451439, false, ItemCardContent.INSTANCE);

    /**
     * composableLambda07 and composableLambda10 through 13 all wrap ArtistDetailViewModel fields,
     * each under a separate key.
     */
    public static final ComposableLambda composableLambda07 = ComposableLambdaKt.composableLambdaInstance(432002, false, ArtistDetailViewModel.lambdaU);

    public static final ComposableLambda composableLambda08 = ComposableLambdaKt.composableLambdaInstance(-2131233085, false, ArtistDetailViewModel.lambdaV);

    public static final ComposableLambda composableLambda09 = ComposableLambdaKt.composableLambdaInstance(-1761371137, false, ComposeLambdas.lambdaR);

    public static final ComposableLambda composableLambda10 = ComposableLambdaKt.composableLambdaInstance(-848844154, false, ArtistDetailViewModel.lambdaR);

    public static final ComposableLambda composableLambda11 = ComposableLambdaKt.composableLambdaInstance(99645575, false, ArtistDetailViewModel.lambdaS);

    public static final ComposableLambda composableLambda12 = ComposableLambdaKt.composableLambdaInstance(-668633496, false, ComposeLambdas.ISSUE_REPORT_CONFIRM_12);

    public static final ComposableLambda composableLambda13 = ComposableLambdaKt.composableLambdaInstance(96468783, false, ArtistDetailViewModel.lambdaT);
}
