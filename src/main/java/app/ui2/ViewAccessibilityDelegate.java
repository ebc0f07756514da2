/*
 * Adds accessibility details for one of several Material views, with kind choosing how target is
 * cast: 0 to MaterialButtonToggleGroup, 1 to CheckableImageButton, 2 to NavigationMenuItemView,
 * and any other value to l_2. Every callback first runs the default behavior and then adds the
 * fields for that view.
 */
package app.ui2;

import K2.h_2;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.datepicker.l_2;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;

import w0.j_2;
import w0.k_2;

public final class ViewAccessibilityDelegate
extends AccessibilityDelegateCompat {
    public final int kind;
    public final Object target;

    public ViewAccessibilityDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
        default: {
            super.onInitializeAccessibilityEvent(view, accessibilityEvent);
            return;
        }
        // Only kind 1 falls through to the code after the switch, which copies the button's N flag
        // into the event's checked state.
        case 1: 
        }
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setChecked(((CheckableImageButton)this.target).N);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, k_2 info) {
        Object owner = this.target;
        switch (this.kind) {
        default: {
            super.onInitializeAccessibilityNodeInfo(host, info);
            l_2 picker = (l_2) owner;
            // Visibility 0 is View.VISIBLE: while V is shown the description is the year-selection
            // string, otherwise the day-selection one.
            CharSequence description = picker.V.getVisibility() == 0 ? picker.getString(h_2.mtrl_picker_toggle_to_year_selection) : picker.getString(h_2.mtrl_picker_toggle_to_day_selection);
            info.l(description);
            return;
        }
        case 1: {
            super.onInitializeAccessibilityNodeInfo(host, info);
            CheckableImageButton button = (CheckableImageButton) owner;
            boolean checkable = button.O;
            info.a.setCheckable(checkable);
            boolean checked = button.N;
            info.a.setChecked(checked);
            return;
        }
        case 0: {
            super.onInitializeAccessibilityNodeInfo(host, info);
            int groupStyle = MaterialButtonToggleGroup.U;
            MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) owner;
            int index;
            if (host instanceof MaterialButton) {
                index = 0;
                // Position among the checkable buttons preceding this one
                for (int i = 0; i < group.getChildCount(); ++i) {
                    if (group.getChildAt(i) == host) {
                        info.k(j_2.a(0, 1, index, 1, ((MaterialButton) host).b0));
                        return;
                    }
                    // Counts only MaterialButton children that pass group.c(i). Example: children
                    // [passing button, plain view, failing button, host] give index 1.
                    if (!(group.getChildAt(i) instanceof MaterialButton) || !group.c(i)) continue;
                    ++index;
                }
            }
            // Reached when host is not a MaterialButton or is not found among the children; -1 is
            // passed in place of a position.
            index = -1;
            info.k(j_2.a(0, 1, index, 1, ((MaterialButton) host).b0));
            return;
        }
        // Kind 2 falls through to mark the node checkable from k0.
        case 2: 
        }
        super.onInitializeAccessibilityNodeInfo(host, info);
        boolean checkable = ((NavigationMenuItemView) owner).k0;
        info.a.setCheckable(checkable);
    }
}
