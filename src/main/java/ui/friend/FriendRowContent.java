/*
 * Builds one ComposableLambda for each reusable piece of friend screen content, all created once
 * when the class is initialized, so every composition reuses the same objects instead of
 * allocating new lambdas. Each instance pairs an int key with the Function2 it draws. Where the
 * wrapped content is shown, as for the icon and title lambdas, the key matches the one that
 * content passes to traceEventStart. Every instance is created with the tracked flag set to false.
 */
package ui.friend;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FriendRowContent {
    public static final ComposableLambda ActionLambdaInstance;
    public static final ComposableLambda BackIconLambdaInstance;
    public static final ComposableLambda SearchIconLambdaInstance;
    public static final ComposableLambda ClearIconLambdaInstance;
    public static final ComposableLambda MoreIconLambdaInstance;
    public static final ComposableLambda Lambda6Instance;
    public static final ComposableLambda PersonIconLambdaInstance;
    public static final ComposableLambda Lambda8Instance;
    public static final ComposableLambda PersonRemoveIconLambdaInstance;
    public static final ComposableLambda RemoveButtonInstance;
    public static final ComposableLambda CancelButtonInstance;
    public static final ComposableLambda Lambda12Instance;
    public static final ComposableLambda Lambda13Instance;
    public static final ComposableLambda AcceptButtonInstance;
    public static final ComposableLambda RejectButtonInstance;
    public static final ComposableLambda CancelInviteButtonInstance;
    public static final ComposableLambda AddFriendButtonInstance;
    public static final ComposableLambda SentButtonInstance;
    public static final ComposableLambda FriendTitleLambdaInstance;

    static {
        ActionLambdaInstance = ComposableLambdaKt.composableLambdaInstance(2114637788, false, ActionLambda.INSTANCE);
        BackIconLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-1831385029, false, BackIconLambda.INSTANCE);
        SearchIconLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1956008761, false, SearchIconLambda.INSTANCE);
        ClearIconLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1649464663, false, ClearIconLambda.INSTANCE);
        MoreIconLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-1525000282, false, MoreIconLambda.INSTANCE);
        Lambda6Instance = ComposableLambdaKt.composableLambdaInstance(999839406, false, FilterChipRowItems.lambda6);
        PersonIconLambdaInstance = ComposableLambdaKt.composableLambdaInstance(-376067151, false, PersonIconLambda.INSTANCE);
        Lambda8Instance = ComposableLambdaKt.composableLambdaInstance(682858085, false, FilterChipRowItems.lambda8);
        PersonRemoveIconLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1286583976, false, PersonRemoveIconLambda.INSTANCE);
        RemoveButtonInstance = ComposableLambdaKt.composableLambdaInstance(1954163273, false, FriendButtonContent.removeButton);
        CancelButtonInstance = ComposableLambdaKt.composableLambdaInstance(-1977337525, false, FriendButtonContent.cancelButton);
        Lambda12Instance = ComposableLambdaKt.composableLambdaInstance(-1009611952, false, FilterChipRowItems.lambda12);
        Lambda13Instance = ComposableLambdaKt.composableLambdaInstance(-827878703, false, FilterChipRowItems.lambda13);
        AcceptButtonInstance = ComposableLambdaKt.composableLambdaInstance(-242185880, false, AcceptButtonContent.INSTANCE);
        RejectButtonInstance = ComposableLambdaKt.composableLambdaInstance(1982461905, false, RejectButtonContent.INSTANCE);
        CancelInviteButtonInstance = ComposableLambdaKt.composableLambdaInstance(-469559681, false, CancelInviteButtonContent.INSTANCE);
        AddFriendButtonInstance = ComposableLambdaKt.composableLambdaInstance(1529083816, false, AddFriendButtonContent.INSTANCE);
        SentButtonInstance = ComposableLambdaKt.composableLambdaInstance(-771148515, false, FriendButtonContent.sentButton);
        FriendTitleLambdaInstance = ComposableLambdaKt.composableLambdaInstance(1753640021, false, FriendTitleLambda.INSTANCE);
    }
}
