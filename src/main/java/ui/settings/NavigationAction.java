/*
 * Click action that makes one call on the held NavController, chosen by caseIndex. Most indices
 * call popBackStack(), indices 1, 13 and 15 call navigateUp(), and indices 16 to 19 and 21 to 24
 * navigate to a route. Each index has its own case, so one index can
 * be changed without affecting the others.
 */
package ui.settings;

import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationAction implements Function0<Object> {
  public final int caseIndex;
  public final NavController navController;

  public NavigationAction(NavController navController, int caseIndex) {
    this.caseIndex = caseIndex;
    this.navController = navController;
  }

  @Override
  public final Object invoke() {
    switch (caseIndex) {
      case 0:
        navController.popBackStack();
        break;
      case 1:
        navController.navigateUp();
        break;
      case 2:
        navController.popBackStack();
        break;
      case 3:
        navController.popBackStack();
        break;
      case 4:
        navController.popBackStack();
        break;
      case 5:
        navController.popBackStack();
        break;
      case 6:
        navController.popBackStack();
        break;
      case 7:
        navController.popBackStack();
        break;
      case 8:
        navController.popBackStack();
        break;
      case 9:
        navController.popBackStack();
        break;
      case 10:
        navController.popBackStack();
        break;
      case 11:
        navController.popBackStack();
        break;
      case 12:
        navController.popBackStack();
        break;
      case 13:
        navController.navigateUp();
        break;
      case 14:
        navController.popBackStack();
        break;
      case 15:
        navController.navigateUp();
        break;
      case 16:
        // Indices 16 and 21 both pass the notifications route.
        navController.navigate("notifications");
        break;
      case 17:
        navController.navigate("feed_search");
        break;
      case 18:
        navController.navigate("chat_list");
        break;
      case 19:
        navController.navigate("journal_topic_feed");
        break;
      case 20:
        navController.popBackStack();
        break;
      case 21:
        navController.navigate("notifications");
        break;
      case 22:
        navController.navigate("blocked_users");
        break;
      case 23:
        navController.navigate("my_uploads");
        break;
      case 24:
        navController.navigate("onboarding");
        break;
      case 25:
        navController.popBackStack();
        break;
      case 26:
        navController.popBackStack();
        break;
      case 27:
        navController.popBackStack();
        break;
      case 28:
        navController.popBackStack();
        break;
      // Any unlisted index, including 29 and above and negative values, lands here and calls q().
      default:
        navController.popBackStack();
        break;
    }
    return Unit.INSTANCE;
  }
}
