/*
 * Click action that makes one call on the held c2.E_2 instance, chosen by caseIndex. Most indices
 * call q(), indices 1, 13 and 15 call p(), and indices 16 to 19 and 21 to 24 pass a route name to
 * the static c2.E_2.o helper along with null and 6. Each index has its own case, so one index can
 * be changed without affecting the others.
 */
package ui.settings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0 {
  public final int caseIndex;
  public final c2.E_2 navController;

  public NavigationAction(c2.E_2 navController, int caseIndex) {
    this.caseIndex = caseIndex;
    this.navController = navController;
  }

  @Override
  public final Object invoke() {
    switch (caseIndex) {
      case 0:
        navController.q();
        break;
      case 1:
        navController.p();
        break;
      case 2:
        navController.q();
        break;
      case 3:
        navController.q();
        break;
      case 4:
        navController.q();
        break;
      case 5:
        navController.q();
        break;
      case 6:
        navController.q();
        break;
      case 7:
        navController.q();
        break;
      case 8:
        navController.q();
        break;
      case 9:
        navController.q();
        break;
      case 10:
        navController.q();
        break;
      case 11:
        navController.q();
        break;
      case 12:
        navController.q();
        break;
      case 13:
        navController.p();
        break;
      case 14:
        navController.q();
        break;
      case 15:
        navController.p();
        break;
      case 16:
        // Indices 16 and 21 both pass the notifications route.
        c2.E_2.o(navController, "notifications", null, 6);
        break;
      case 17:
        c2.E_2.o(navController, "feed_search", null, 6);
        break;
      case 18:
        c2.E_2.o(navController, "chat_list", null, 6);
        break;
      case 19:
        c2.E_2.o(navController, "journal_topic_feed", null, 6);
        break;
      case 20:
        navController.q();
        break;
      case 21:
        c2.E_2.o(navController, "notifications", null, 6);
        break;
      case 22:
        c2.E_2.o(navController, "blocked_users", null, 6);
        break;
      case 23:
        c2.E_2.o(navController, "my_uploads", null, 6);
        break;
      case 24:
        c2.E_2.o(navController, "onboarding", null, 6);
        break;
      case 25:
        navController.q();
        break;
      case 26:
        navController.q();
        break;
      case 27:
        navController.q();
        break;
      case 28:
        navController.q();
        break;
      // Any unlisted index, including 29 and above and negative values, lands here and calls q().
      default:
        navController.q();
        break;
    }
    return Unit.INSTANCE;
  }
}
