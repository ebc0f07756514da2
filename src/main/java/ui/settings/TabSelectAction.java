/*
 * Click action that writes one of the given items into selectedTab, chosen by caseIndex.
 */
package ui.settings;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TabSelectAction implements Function0 {
  public final int caseIndex;
  public final ProfileItemModel[] items;
  public final MutableState selectedTab;

  public TabSelectAction(ProfileItemModel[] profileItemModelArr, MutableState mutableState, int caseIndex) {
    this.caseIndex = caseIndex;
    this.items = profileItemModelArr;
    this.selectedTab = mutableState;
  }

  @Override
  public final Object invoke() {
    // Indices 0 to 2 select the matching item and any other value selects items[3]. The array must
    // therefore hold at least four entries when such an index is used; otherwise an
    // ArrayIndexOutOfBoundsException is thrown.
    switch (caseIndex) {
      case 0:
        selectedTab.setValue(items[0]);
        break;
      case 1:
        selectedTab.setValue(items[1]);
        break;
      case 2:
        selectedTab.setValue(items[2]);
        break;
      default:
        selectedTab.setValue(items[3]);
        break;
    }
    return Unit.INSTANCE;
  }
}
