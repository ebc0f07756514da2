/*
 * A click handler for an edit menu entry. It builds a route string from a prefix and the feed's
 * id, passes it with the nav controller to c2.E_2.o, and then sets showMenu to false. kind 0 uses
 * the create_discussion prefix and any other value uses create_journal.
 */
package ui.feed.detail;

import androidx.compose.runtime.MutableState;

import app.util.StringFormatter;
import com.zalrivel.zalrivel.domain.model.Feed;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class EditFeedNavigation implements Function0 {
    public final MutableState showMenu;
    public final c2.E_2 navController;
    public final Feed feed;
    public final int kind;

    public EditFeedNavigation(c2.E_2 navController, Feed feed, MutableState showMenu, int kind) {
        this.kind = kind;
        this.navController = navController;
        this.feed = feed;
        this.showMenu = showMenu;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // feed must be non-null, because getId is called at click time and a null feed
                // throws NullPointerException there.
                String str = StringFormatter.format( "create_discussion?editFeedId=", feed.getId());
                c2.E_2.o(navController, str, null, 6);
                // showMenu is cleared only after the route call returns, so if c2.E_2.o throws,
                // the menu state stays true.
                showMenu.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
            default: {
                String str = StringFormatter.format( "create_journal?editFeedId=", feed.getId());
                c2.E_2.o(navController, str, null, 6);
                showMenu.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            }
        }
    }
}
