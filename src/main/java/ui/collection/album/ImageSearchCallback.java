/*
 * A no-argument callback that writes to one captured MutableState, with the tag choosing the
 * write. Most tags set true or false directly, and some go through setter helpers from the image
 * search, group selector and feed action menu screens. One tag toggles an integer between 0 and 1.
 * Because thirty behaviours share one class, a caller's tag number alone fixes the effect, so
 * renumbering the cases changes what every construction site does.
 */
package ui.collection.album;

import androidx.compose.runtime.MutableState;

import app.ui.components.CenterDropdownGroupSelectorKt;
import app.ui.components.FeedActionMenuKt;
import app.ui.imagesearch.ImageSearchScreenKt;

public final class ImageSearchCallback implements e5.a_2 {
    public final /* synthetic */ MutableState $state;
    public final /* synthetic */ int $tag;

    /**
     * The tag is not checked. Any value outside 0 to 28 behaves like the final default case.
     */
    public ImageSearchCallback(MutableState mutableState, int i) {
        this.$tag = i;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.$tag) {
            case 0:
                // Direct writes store a Boolean into a raw MutableState, so a state of the wrong
                // type is not caught here.
                this.$state.setValue(true);
                return Q4.B_2.a;
            case 1:
                this.$state.setValue(false);
                return Q4.B_2.a;
            case 2:
                this.$state.setValue(false);
                return Q4.B_2.a;
            case 3:
                // Tags 3, 5 and 6 go through ImageSearchScreenKt.setStateValue instead of
                // setValue.
                ImageSearchScreenKt.setStateValue(this.$state, false);
                return Q4.B_2.a;
            case 4:
                this.$state.setValue(false);
                return Q4.B_2.a;
            case 5:
                ImageSearchScreenKt.setStateValue(this.$state, true);
                return Q4.B_2.a;
            case 6:
                ImageSearchScreenKt.setStateValue(this.$state, false);
                return Q4.B_2.a;
            case 7:
                MutableState mutableState = this.$state;
                // Toggle: 1 becomes 0, and any other number becomes 1, so for example 0 or 2 both
                // turn into 1. The state must hold a Number or the cast fails.
                int selectedGroupPreset = ((Number) mutableState.getValue()).intValue();
                mutableState.setValue(selectedGroupPreset == 1 ? 0 : 1);
                return Q4.B_2.a;
            case 8:
                this.$state.setValue(true);
                return Q4.B_2.a;
            case 9:
                this.$state.setValue(true);
                return Q4.B_2.a;
            case 10:
                this.$state.setValue(true);
                return Q4.B_2.a;
            case 11:
                this.$state.setValue(true);
                return Q4.B_2.a;
            case 12:
                this.$state.setValue(false);
                return Q4.B_2.a;
            case 13:
                // Tags 13 and 14 set the group selector's expanded state through setExpanded.
                CenterDropdownGroupSelectorKt.setExpanded(this.$state, true);
                return Q4.B_2.a;
            case 14:
                CenterDropdownGroupSelectorKt.setExpanded(this.$state, false);
                return Q4.B_2.a;
            case 15:
                this.$state.setValue(true);
                return Q4.B_2.a;
            case 16:
                this.$state.setValue(false);
                return Q4.B_2.a;
            case 17:
                this.$state.setValue(true);
                return Q4.B_2.a;
            case 18:
                this.$state.setValue(false);
                return Q4.B_2.a;
            case 19:
                this.$state.setValue(true);
                return Q4.B_2.a;
            case 20:
                this.$state.setValue(false);
                return Q4.B_2.a;
            case 21:
                this.$state.setValue(true);
                return Q4.B_2.a;
            case 22:
                // Tags 22, 25 and 28 use setFirstFlag, and 23 and 26 use setSecondFlag. Tags 22
                // and 28 have the same effect.
                FeedActionMenuKt.setFirstFlag(this.$state, false);
                return Q4.B_2.a;
            case 23:
                FeedActionMenuKt.setSecondFlag(this.$state, false);
                return Q4.B_2.a;
            case 24:
                this.$state.setValue(false);
                return Q4.B_2.a;
            case 25:
                FeedActionMenuKt.setFirstFlag(this.$state, true);
                return Q4.B_2.a;
            case 26:
                FeedActionMenuKt.setSecondFlag(this.$state, true);
                return Q4.B_2.a;
            case 27:
                this.$state.setValue(true);
                return Q4.B_2.a;
            case 28:
                FeedActionMenuKt.setFirstFlag(this.$state, false);
                return Q4.B_2.a;
            // Tag 29 and any unlisted tag come here, and all of them clear the second flag.
            default:
                FeedActionMenuKt.setSecondFlag(this.$state, false);
                return Q4.B_2.a;
        }
    }
}
