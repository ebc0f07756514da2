/*
 * A Function2 that takes a Composer and a changed value and reruns a composable with the arguments
 * captured when it was first called. The first constructor captures a Feed, a String, a flag,
 * seven Function0 callbacks and a c2.E_2 value, for kinds 0 to 3. The second captures two lists, a
 * flag, six callbacks, a Function1 and one more callback, and fixes kind at 4. invoke casts the
 * generic fields back to the types each target expects and passes them on in their original order,
 * together with refreshed change masks. Kinds 0 and 1 go to DiscussionDetailCard, kinds 2 and 3 to
 * JournalDetailCard, and any other kind to MediaImageSection.
 */
package ui.feed.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.discussion.DiscussionCreationScreenKt;
import com.zalrivel.zalrivel.domain.model.Feed;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FeedContentComposable implements Function2 {
    public final Function0 onThirdAction;
    /**
     * extra holds the c2.E_2 value for kinds 0 to 3 and the Function1 for kind 4. invoke casts it
     * by kind, so an object built by one constructor but given another constructor's kind throws
     * ClassCastException.
     */
    public final Object extra;
    public final Function0 onEdit;
    public final Object secondary;
    public final boolean flag;
    public final Function0 onFourthAction;
    public final Function0 onFirstAction;
    /**
     * primary and secondary hold the Feed and String for kinds 0 to 3, and the two Lists for kind
     * 4.
     */
    public final Object primary;
    public final Function0 onSixthAction;
    public final Function0 onFifthAction;
    public final Function0 onSecondAction;
    /**
     * These are the change masks recorded at the original call. They are handed back on every
     * rerun so the target receives the same parameter information it got the first time.
     */
    public final int changedBits;
    public final int nextChangedBits;
    public final Function0 onSeventhAction;
    public final int kind;

    /**
     * The parameters named composeNodeFactory are stored in order in onFirstAction through
     * onSeventhAction. kind should be 0 to 3 here, because the default branch would cast the
     * stored Feed to List.
     */
    public FeedContentComposable(Feed feed, String str, boolean z, Function0 composeNodeFactory, Function0 composeNodeFactory2, Function0 composeNodeFactory3, Function0 composeNodeFactory4, Function0 composeNodeFactory5, Function0 composeNodeFactory6, Function0 composeNodeFactory7, c2.E_2 navController, int changedBits, int nextChangedBits, int kind) {
        this.kind = kind;
        this.primary = feed;
        this.secondary = str;
        this.flag = z;
        this.onFirstAction = composeNodeFactory;
        this.onSecondAction = composeNodeFactory2;
        this.onThirdAction = composeNodeFactory3;
        this.onFourthAction = composeNodeFactory4;
        this.onFifthAction = composeNodeFactory5;
        this.onSixthAction = composeNodeFactory6;
        this.onSeventhAction = composeNodeFactory7;
        this.extra = navController;
        this.changedBits = changedBits;
        this.nextChangedBits = nextChangedBits;
        this.onEdit = null;
    }

    /**
     * kind is fixed at 4, so invoke always takes the default branch. function1 goes into extra and
     * the last callback into onSeventhAction, which matches the argument order MediaImageSection
     * expects.
     */
    public FeedContentComposable(List list, List list2, boolean z, Function0 composeNodeFactory, Function0 composeNodeFactory2, Function0 composeNodeFactory3, Function0 composeNodeFactory4, Function0 composeNodeFactory5, Function0 composeNodeFactory6, Function1 function1, Function0 composeNodeFactory7, int changedBits, int nextChangedBits) {
        this.kind = 4;
        this.primary = list;
        this.secondary = list2;
        this.flag = z;
        this.onFirstAction = composeNodeFactory;
        this.onSecondAction = composeNodeFactory2;
        this.onThirdAction = composeNodeFactory3;
        this.onFourthAction = composeNodeFactory4;
        this.onFifthAction = composeNodeFactory5;
        this.onSixthAction = composeNodeFactory6;
        this.extra = function1;
        this.onSeventhAction = composeNodeFactory7;
        this.changedBits = changedBits;
        this.nextChangedBits = nextChangedBits;
        this.onEdit = null;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer $composer = (Composer) composer;
        switch (kind) {
            case 0: {
                Feed feed = (Feed) primary;
                String str = (String) secondary;
                boolean z = flag;
                Function0 composeNodeFactory = onFirstAction;
                Function0 composeNodeFactory2 = onSecondAction;
                Function0 composeNodeFactory3 = onThirdAction;
                Function0 composeNodeFactory4 = onFourthAction;
                Function0 composeNodeFactory5 = onFifthAction;
                Function0 composeNodeFactory6 = onSixthAction;
                Function0 composeNodeFactory7 = onSeventhAction;
                c2.E_2 navController = (c2.E_2) extra;
                // OR-ing in 1 sets bit 0 of the mask, which Compose reads as a forced
                // recomposition, so the rerun draws even if the inputs look unchanged.
                // updateChangedFlags then adjusts the mask before it is passed on.
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                // The second mask goes through updateChangedFlags without the force bit and is
                // passed as the last argument.
                int $default = RecomposeScopeImplKt.updateChangedFlags(nextChangedBits);
                // Kind 1 below produces exactly this same call.
                DiscussionDetailScreenKt.DiscussionDetailCard(feed, str, z, composeNodeFactory, composeNodeFactory2, composeNodeFactory3, composeNodeFactory4, composeNodeFactory5, composeNodeFactory6, composeNodeFactory7, navController, $composer, $force, $default);
                return Unit.INSTANCE;
            }
            case 1: {
                Feed feed = (Feed) primary;
                String str = (String) secondary;
                boolean z = flag;
                Function0 composeNodeFactory = onFirstAction;
                Function0 composeNodeFactory2 = onSecondAction;
                Function0 composeNodeFactory3 = onThirdAction;
                Function0 composeNodeFactory4 = onFourthAction;
                Function0 composeNodeFactory5 = onFifthAction;
                Function0 composeNodeFactory6 = onSixthAction;
                Function0 composeNodeFactory7 = onSeventhAction;
                c2.E_2 navController = (c2.E_2) extra;
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                int $default = RecomposeScopeImplKt.updateChangedFlags(nextChangedBits);
                DiscussionDetailScreenKt.DiscussionDetailCard(feed, str, z, composeNodeFactory, composeNodeFactory2, composeNodeFactory3, composeNodeFactory4, composeNodeFactory5, composeNodeFactory6, composeNodeFactory7, navController, $composer, $force, $default);
                return Unit.INSTANCE;
            }
            case 2: {
                Feed feed = (Feed) primary;
                String str = (String) secondary;
                boolean z = flag;
                Function0 composeNodeFactory = onFirstAction;
                Function0 composeNodeFactory2 = onSecondAction;
                Function0 composeNodeFactory3 = onThirdAction;
                Function0 composeNodeFactory4 = onFourthAction;
                Function0 composeNodeFactory5 = onFifthAction;
                Function0 composeNodeFactory6 = onSixthAction;
                Function0 composeNodeFactory7 = onSeventhAction;
                c2.E_2 navController = (c2.E_2) extra;
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                int $default = RecomposeScopeImplKt.updateChangedFlags(nextChangedBits);
                // Kinds 2 and 3 pass the same argument list to JournalDetailCard instead.
                JournalDetailComposables.JournalDetailCard(feed, str, z, composeNodeFactory, composeNodeFactory2, composeNodeFactory3, composeNodeFactory4, composeNodeFactory5, composeNodeFactory6, composeNodeFactory7, navController, $composer, $force, $default);
                return Unit.INSTANCE;
            }
            case 3: {
                Feed feed = (Feed) primary;
                String str = (String) secondary;
                boolean z = flag;
                Function0 composeNodeFactory = onFirstAction;
                Function0 composeNodeFactory2 = onSecondAction;
                Function0 composeNodeFactory3 = onThirdAction;
                Function0 composeNodeFactory4 = onFourthAction;
                Function0 composeNodeFactory5 = onFifthAction;
                Function0 composeNodeFactory6 = onSixthAction;
                Function0 composeNodeFactory7 = onSeventhAction;
                c2.E_2 navController = (c2.E_2) extra;
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                int $default = RecomposeScopeImplKt.updateChangedFlags(nextChangedBits);
                JournalDetailComposables.JournalDetailCard(feed, str, z, composeNodeFactory, composeNodeFactory2, composeNodeFactory3, composeNodeFactory4, composeNodeFactory5, composeNodeFactory6, composeNodeFactory7, navController, $composer, $force, $default);
                return Unit.INSTANCE;
            }
            default: {
                // Every kind other than 0 to 3 lands here, and the casts to List and Function1
                // hold only for objects built by the second constructor.
                List list = (List) primary;
                List list2 = (List) secondary;
                boolean z = flag;
                Function0 composeNodeFactory = onFirstAction;
                Function0 composeNodeFactory2 = onSecondAction;
                Function0 composeNodeFactory3 = onThirdAction;
                Function0 composeNodeFactory4 = onFourthAction;
                Function0 composeNodeFactory5 = onFifthAction;
                Function0 composeNodeFactory6 = onSixthAction;
                Function1 function1 = (Function1) extra;
                Function0 composeNodeFactory7 = onSeventhAction;
                int $force = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                int $default = RecomposeScopeImplKt.updateChangedFlags(nextChangedBits);
                DiscussionCreationScreenKt.MediaImageSection(list, list2, z, composeNodeFactory, composeNodeFactory2, composeNodeFactory3, composeNodeFactory4, composeNodeFactory5, composeNodeFactory6, function1, composeNodeFactory7, $composer, $force, $default);
                return Unit.INSTANCE;
            }
        }
    }
}
