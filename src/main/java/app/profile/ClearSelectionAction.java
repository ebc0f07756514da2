/*
 * A no-argument action that updates two caller-owned MutableState holders, with the variant
 * choosing which values to write. Most variants are one-step resets or flag flips, for example
 * lowering first to false and raising second to true. Case 0 validates text from one state and
 * moves it into a list in the other, and case 11 toggles a flag and forwards the new value. Every
 * write goes through setValue, so Compose readers of those states see the change.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

import java.util.List;

import app.lambdas.CardDetectionView;
import app.ui.callbacks.UploadCardScreenKt;

public final class ClearSelectionAction implements e5.a_2 {
    /**
     * Picks the branch in invoke; values above 22 and below 0 all take the default branch.
     */
    private final int variant;
    private final MutableState first;
    private final MutableState second;

    public ClearSelectionAction(MutableState first, MutableState second, int variant) {
        this.variant = variant;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Adds the trimmed input to the list (at most 3 entries, no duplicates) and clears the input.
                    MutableState input = this.first;
                    // s is the string that v6.l_2.V0 derives from the input; when it is empty,
                    // neither state changes.
                    String s = v6.l_2.V0((String) input.getValue()).toString();
                    if (s.length() > 0) {
                        MutableState state = second;
                        // Both tests read the list before any write. A second copy of s, or a list
                        // that already holds 3 entries, leaves the list unchanged and also keeps
                        // the input text. Example: with 2 entries and a new s, 2 is under 3, so
                        // the list becomes R4.t_2.N0 of the list and s, and the input is set to
                        // "".
                        if (!((List) state.getValue()).contains(s) && ((List) state.getValue()).size() < 3) {
                            state.setValue(R4.t_2.N0((List) state.getValue(), s));
                            input.setValue("");
                        }
                    }
                    return Q4.B_2.a;
                }
            case 1:
                {
                    this.first.setValue("");
                    R4.B_2 empty = R4.B_2.x;
                    second.setValue(empty);
                    return Q4.B_2.a;
                }
            case 2:
                // Cases 2, 3 and 5 make the same pair of writes through OtherUserProfileScreenKt
                // helpers, passing false for first and true for second.
                OtherUserProfileScreenKt.setStateValue(this.first, false);
                OtherUserProfileScreenKt.setStateFlag(second, true);
                return Q4.B_2.a;
            case 3:
                OtherUserProfileScreenKt.setStateValue(this.first, false);
                OtherUserProfileScreenKt.setStateFlag(second, true);
                return Q4.B_2.a;
            case 4:
                {
                    this.first.setValue(Boolean.FALSE);
                    Boolean b = Boolean.TRUE;
                    second.setValue(b);
                    return Q4.B_2.a;
                }
            case 5:
                OtherUserProfileScreenKt.setStateValue(this.first, false);
                OtherUserProfileScreenKt.setStateFlag(second, true);
                return Q4.B_2.a;
            case 6:
                {
                    Boolean b = Boolean.TRUE;
                    this.first.setValue(b);
                    // Cases 6 and 7 differ only in the value written to first; both pass true for
                    // second through UploadCardScreenKt.setFlag.
                    UploadCardScreenKt.setFlag(second, true);
                    return Q4.B_2.a;
                }
            case 7:
                {
                    Boolean b = Boolean.FALSE;
                    this.first.setValue(b);
                    UploadCardScreenKt.setFlag(second, true);
                    return Q4.B_2.a;
                }
            case 8:
                {
                    this.first.setValue(Boolean.FALSE);
                    Boolean b = Boolean.TRUE;
                    second.setValue(b);
                    return Q4.B_2.a;
                }
            case 9:
                {
                    this.first.setValue(Boolean.FALSE);
                    Boolean b = Boolean.TRUE;
                    second.setValue(b);
                    return Q4.B_2.a;
                }
            case 10:
                {
                    this.first.setValue(Boolean.FALSE);
                    Boolean b = Boolean.TRUE;
                    second.setValue(b);
                    return Q4.B_2.a;
                }
            case 11:
                {
                    // Toggles the flag and passes the new value on to the held object's controller.
                    MutableState toggle = this.first;
                    // first must hold a non-null Boolean, because the cast unboxes it for
                    // negation.
                    toggle.setValue(!(Boolean) toggle.getValue());
                    B.l_2 value = (B.l_2) second.getValue();
                    if (value != null) {
                        D.p_2 control = value.a();
                        if (control != null) {
                            // The flag is read again after the write, so control.V receives the
                            // new value. If second holds null or a() returns null, only the toggle
                            // happens.
                            control.V((Boolean) toggle.getValue());
                        }
                    }
                    return Q4.B_2.a;
                }
            case 12:
                this.first.setValue(Boolean.FALSE);
                // Cases 12 to 16 set one or both states to null, so anything reading these states
                // must accept null.
                second.setValue(null);
                return Q4.B_2.a;
            case 13:
                this.first.setValue(Boolean.FALSE);
                second.setValue(null);
                return Q4.B_2.a;
            case 14:
                this.first.setValue(null);
                second.setValue(null);
                return Q4.B_2.a;
            case 15:
                this.first.setValue(null);
                second.setValue(null);
                return Q4.B_2.a;
            case 16:
                {
                    this.first.setValue(null);
                    Boolean b = Boolean.FALSE;
                    second.setValue(b);
                    return Q4.B_2.a;
                }
            case 17:
                this.first.setValue(Boolean.FALSE);
                second.setValue(Boolean.TRUE);
                return Q4.B_2.a;
            case 18:
                // Cases 18 and 19 route the same false/true pair through CardDetectionView helpers
                // instead of calling setValue directly.
                CardDetectionView.setFlagValue(this.first, false);
                CardDetectionView.setToggleValue(second, true);
                return Q4.B_2.a;
            case 19:
                CardDetectionView.setFlagValue(this.first, false);
                CardDetectionView.setToggleValue(second, true);
                return Q4.B_2.a;
            case 20:
                {
                    Boolean b = Boolean.FALSE;
                    this.first.setValue(b);
                    second.setValue(Boolean.TRUE);
                    return Q4.B_2.a;
                }
            case 21:
                {
                    Boolean b = Boolean.FALSE;
                    this.first.setValue(b);
                    Boolean b1 = Boolean.TRUE;
                    second.setValue(b1);
                    return Q4.B_2.a;
                }
            case 22:
                {
                    this.first.setValue(Boolean.FALSE);
                    Boolean b = Boolean.TRUE;
                    second.setValue(b);
                    return Q4.B_2.a;
                }
            default:
                {
                    // Like case 1, this resets first to the empty string, but it stores R4.D_2.x
                    // in second instead of R4.B_2.x.
                    this.first.setValue("");
                    R4.D_2 empty = R4.D_2.x;
                    second.setValue(empty);
                    return Q4.B_2.a;
                }
        }
    }
}
