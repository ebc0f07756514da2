/*
 * Function0 that runs $onChangeGroup depending on a flag captured at construction, with the mode
 * inverting the test.
 */
package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final Function0 $onChangeGroup;
    public final boolean $try_block$inlined;
    public final int $switching_field;

    public ConditionalAction(boolean z9, Function0 function0, int i9) {
        this.$switching_field = i9;
        this.$try_block$inlined = z9;
        this.$onChangeGroup = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 runs the callback when the flag is true; any other mode runs it when the flag is
        // false. For example, mode 1 with the flag false calls it once, and with the flag true
        // does nothing.
        switch (this.$switching_field) {
            case 0:
                if (this.$try_block$inlined) {
                    this.$onChangeGroup.invoke();
                    break;
                }
                break;
            default:
                if (!this.$try_block$inlined) {
                    this.$onChangeGroup.invoke();
                    break;
                }
                break;
        }
        // Returns Unit whether or not the callback ran.
        return Unit.INSTANCE;
    }
}
