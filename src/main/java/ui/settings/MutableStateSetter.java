/*
 * Zero-argument callback that writes a fixed value into one MutableState, with the value chosen by
 * variant. Many UI callbacks share this class instead of each defining its own. Most variants
 * write true or false and two write an empty string.
 */
package ui.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MutableStateSetter implements Function0 {
    public final int variant;
    /**
     * Holds whatever state the caller passed, whatever its name says; variants 20 and 21 write a
     * string into it, so it need not hold a Boolean.
     */
    public final MutableState $showAppInfoDetails;

    /**
     * variant fixes the action for the life of the instance; any value above 28 falls to the
     * default branch and writes false.
     */
    public MutableStateSetter(MutableState mutableState, int variant) {
        this.variant = variant;
        this.$showAppInfoDetails = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variants 0–9 write false, 10–16 true, 17 false, 18 true, 19 false,
        // 20–21 an empty string, 22 false, 23 true, 24 false, 25 true, and 26–28 and the default
        // false. Example: variant 12 writes true.
        switch (this.variant) {
            case 0:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 1:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 2:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 3:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 4:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 5:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 6:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 7:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 8:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 9:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 10:
                this.$showAppInfoDetails.setValue(Boolean.TRUE);
                break;
            case 11:
                this.$showAppInfoDetails.setValue(Boolean.TRUE);
                break;
            case 12:
                this.$showAppInfoDetails.setValue(Boolean.TRUE);
                break;
            case 13:
                this.$showAppInfoDetails.setValue(Boolean.TRUE);
                break;
            case 14:
                this.$showAppInfoDetails.setValue(Boolean.TRUE);
                break;
            case 15:
                this.$showAppInfoDetails.setValue(Boolean.TRUE);
                break;
            case 16:
                this.$showAppInfoDetails.setValue(Boolean.TRUE);
                break;
            case 17:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 18:
                this.$showAppInfoDetails.setValue(Boolean.TRUE);
                break;
            case 19:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 20:
                // Writes an empty string, so the caller must pass state that holds text for this
                // variant.
                this.$showAppInfoDetails.setValue("");
                break;
            case 21:
                this.$showAppInfoDetails.setValue("");
                break;
            case 22:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 23:
                this.$showAppInfoDetails.setValue(Boolean.TRUE);
                break;
            case 24:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 25:
                this.$showAppInfoDetails.setValue(Boolean.TRUE);
                break;
            case 26:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 27:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            case 28:
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
            default:
                // Also reached by any variant value outside 0–28.
                this.$showAppInfoDetails.setValue(Boolean.FALSE);
                break;
        }
        // Every branch returns Unit; no branch reads the previous value before writing.
        return Unit.INSTANCE;
    }
}
