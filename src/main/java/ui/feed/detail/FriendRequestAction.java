/*
 * A click handler that builds the other_profile/ route from the captured profile's id and passes
 * it, with navController, to c2.E_2.o. Every value of kind does the same and returns
 * Unit.INSTANCE.
 */
package ui.feed.detail;

import app.util.StringFormatter;
import com.zalrivel.zalrivel.domain.model.UserProfile;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FriendRequestAction implements Function0 {
    public final c2.E_2 navController;
    public final UserProfile profile;
    public final int kind;

    public FriendRequestAction(c2.E_2 navController, UserProfile profile, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.profile = profile;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The id is read when the handler runs, not when it is built, and a null profile
                // throws NullPointerException at that point.
                String str = StringFormatter.format( "other_profile/", profile.getId());
                c2.E_2.o(navController, str, null, 6);
                return Unit.INSTANCE;
            }
            default: {
                String str = StringFormatter.format( "other_profile/", profile.getId());
                c2.E_2.o(navController, str, null, 6);
                return Unit.INSTANCE;
            }
        }
    }
}
