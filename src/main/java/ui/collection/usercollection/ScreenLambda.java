/*
 * Re-invokes one of three composables with the arguments it captured when it was built: the
 * wishlist content view, the feed header, or the friend-request list. The constructor that was
 * called sets mode. Each of the nine shared fields then holds a different argument depending on
 * mode. invoke casts those fields back to the types that branch expects.
 */
package ui.collection.usercollection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zalrivel.zalrivel.domain.model.FriendRequestFilter;

import java.util.List;

import ui.feed.FeedScreenKt;

import ui.friend.FriendListScreenKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by three composables; mode selects which one is re-invoked.
public final class ScreenLambda implements Function2 {
    /**
     * Set only by the constructors: 0 for the wishlist view, 1 for the feed header, 2 for the
     * request list. It is never changed afterwards.
     */
    public final int mode;
    public final Function content;
    public final Object subtitle;
    public final Object message;
    public final Object items;
    public final boolean flag;
    public final Object title;
    public final Function primaryAction;
    public final Object secondaryAction;
    public final int changed;

    /**
     * Mode 0 stores the wishlist arguments. The Function0 goes into content, and the two Function1
     * callbacks go into primaryAction and secondaryAction.
     */
    public ScreenLambda(boolean z, String str, List list, String str2, String str3, Function1 function1, Function1 function12, Function0 function0, int i) {
        this.mode = 0;
        this.flag = z;
        this.title = str;
        this.items = list;
        this.subtitle = str2;
        this.message = str3;
        this.primaryAction = function1;
        this.secondaryAction = function12;
        this.content = function0;
        this.changed = i;
    }

    /**
     * Mode 1 stores the feed header arguments. Four of its Function0 callbacks land in the Object
     * fields subtitle, message and items. The Modifier lands in secondaryAction, which the mode 1
     * branch casts back to Modifier.
     */
    public ScreenLambda(Function0 function0, Function0 function02, Function0 function03, Function0 function04, boolean z, String str, Function0 function05, Modifier modifier, int i) {
        this.mode = 1;
        this.content = function0;
        this.subtitle = function02;
        this.message = function03;
        this.items = function04;
        this.flag = z;
        this.title = str;
        this.primaryAction = function05;
        this.secondaryAction = modifier;
        this.changed = i;
    }

    /**
     * Mode 2 stores the request-list arguments, and the FriendRequestFilter lands in title. If a
     * field is moved in a constructor, the cast for the same field in invoke must move with it, or
     * a ClassCastException is thrown at recomposition.
     */
    public ScreenLambda(List list, boolean z, FriendRequestFilter friendRequestFilter, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, int i) {
        this.mode = 2;
        this.items = list;
        this.flag = z;
        this.title = friendRequestFilter;
        this.primaryAction = function1;
        this.secondaryAction = function12;
        this.subtitle = function13;
        this.message = function14;
        this.content = function15;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Any mode other than 0 or 1 falls to the request-list branch. Because only the
        // constructors set mode, that branch runs only for mode 2.
        switch (this.mode) {
            case 0:
                Composer $composer = (Composer) p0;
                ((Integer) p1).intValue();
                // The captured changed mask gets its lowest bit set before it goes through
                // updateChangedFlags. For example, a captured 0 is passed in as 1.
                UserCollectionScreenKt.WishlistContentView(this.flag, (String) this.title, (List) this.items, (String) this.subtitle, (String) this.message, (Function1) this.primaryAction, (Function1) this.secondaryAction, (Function0) this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer $composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                // The arguments go back to feedHeader in the same order the mode 1 constructor
                // received them, with a cast to each original type.
                FeedScreenKt.feedHeader((Function0) this.content, (Function0) this.subtitle, (Function0) this.message, (Function0) this.items, this.flag, (String) this.title, (Function0) this.primaryAction, (Modifier) this.secondaryAction, $composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer $composer3 = (Composer) p0;
                ((Integer) p1).intValue();
                // Every Function1 field is cast back from the same slots the mode 2 constructor
                // filled, including subtitle and message.
                FriendListScreenKt.RequestsListContent((List) this.items, this.flag, (FriendRequestFilter) this.title, (Function1) this.primaryAction, (Function1) this.secondaryAction, (Function1) this.subtitle, (Function1) this.message, (Function1) this.content, $composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
