/*
 * Runs a captured no-argument callback once per invocation and returns Unit. The classId switch
 * has thirty branches that all make the same call, so the outcome never depends on the id.
 */
package app.carddetail;

import kotlin.jvm.functions.Function0;

public final class PresetClickCallback implements Function0 {
    /**
     * Any int is accepted: values 0 to 28 match a case, and every other value, negative or larger,
     * falls to default, which behaves identically.
     */
    public final int classId;
    /**
     * Called exactly once per invoke on the caller's thread, and its result is dropped. If it
     * throws, the exception reaches the caller and Unit is not returned.
     */
    public final Function0 $onPresetClick;

    public PresetClickCallback(int classId, Function0 function0) {
        this.classId = classId;
        this.$onPresetClick = function0;
    }

    @Override
    public final Object invoke() {
        // Each case ends in break, so no branch falls through into the next and the callback is
        // never called twice.
        switch (this.classId) {
            case 0:
                this.$onPresetClick.invoke();
                break;
            case 1:
                this.$onPresetClick.invoke();
                break;
            case 2:
                this.$onPresetClick.invoke();
                break;
            case 3:
                this.$onPresetClick.invoke();
                break;
            case 4:
                this.$onPresetClick.invoke();
                break;
            case 5:
                this.$onPresetClick.invoke();
                break;
            case 6:
                this.$onPresetClick.invoke();
                break;
            case 7:
                this.$onPresetClick.invoke();
                break;
            case 8:
                this.$onPresetClick.invoke();
                break;
            case 9:
                this.$onPresetClick.invoke();
                break;
            case 10:
                this.$onPresetClick.invoke();
                break;
            case 11:
                this.$onPresetClick.invoke();
                break;
            case 12:
                this.$onPresetClick.invoke();
                break;
            case 13:
                this.$onPresetClick.invoke();
                break;
            case 14:
                this.$onPresetClick.invoke();
                break;
            case 15:
                this.$onPresetClick.invoke();
                break;
            case 16:
                this.$onPresetClick.invoke();
                break;
            case 17:
                this.$onPresetClick.invoke();
                break;
            case 18:
                this.$onPresetClick.invoke();
                break;
            case 19:
                this.$onPresetClick.invoke();
                break;
            case 20:
                this.$onPresetClick.invoke();
                break;
            case 21:
                this.$onPresetClick.invoke();
                break;
            case 22:
                this.$onPresetClick.invoke();
                break;
            case 23:
                this.$onPresetClick.invoke();
                break;
            case 24:
                this.$onPresetClick.invoke();
                break;
            case 25:
                this.$onPresetClick.invoke();
                break;
            case 26:
                this.$onPresetClick.invoke();
                break;
            case 27:
                this.$onPresetClick.invoke();
                break;
            case 28:
                this.$onPresetClick.invoke();
                break;
            // Covers ids outside 0 to 28 with the same call, so an unexpected id still runs the
            // callback rather than doing nothing.
            default:
                this.$onPresetClick.invoke();
                break;
        }
        // Returned after the switch for every id, to fill Function0's Object result.
        return kotlin.Unit.INSTANCE;
    }
}
