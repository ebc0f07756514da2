/*
 * Replays one of two composable calls with captured arguments, and $switching_field picks whether
 * SeriesSelectionDropdown or GroupSelectionSection runs. The two constructors differ only in
 * parameter order and fix the mode, so the constructor a caller uses decides which composable
 * runs. Both branches pass the changed flags with bit 0 set, the supplied Composer and the same
 * four captured values.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.ui.imagesearch.ImageSearchScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper implements Function2<Object, Object, Object> {
    public final List $groups_delegate;
    public final Function1 $onSelect;
    public final boolean $showEmptyOption;
    public final String $title;
    public final int $$changed;
    public final int $switching_field;

    /**
     * Mode 0, for SeriesSelectionDropdown; the arguments arrive as title, list, callback and flag.
     */
    public ComposableCallWrapper(String str, List list, Function1 function1, boolean z9, int i9) {
        this.$switching_field = 0;
        this.$title = str;
        this.$groups_delegate = list;
        this.$onSelect = function1;
        this.$showEmptyOption = z9;
        this.$$changed = i9;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switching_field) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                UploadCardScreenKt.SeriesSelectionDropdown(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$onSelect, this.$title, this.$groups_delegate, this.$showEmptyOption);
                return Unit.INSTANCE;
            // Any mode other than 0 lands here; only the two constructors set the mode, so in
            // practice this is mode 1.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                ImageSearchScreenKt.GroupSelectionSection(updateChangedFlags, composer2, this.$onSelect, this.$title, this.$groups_delegate, this.$showEmptyOption);
                return Unit.INSTANCE;
        }
    }

    /**
     * Mode 1, for GroupSelectionSection; the arguments arrive as list, title, flag and callback,
     * an order different from mode 0.
     */
    public ComposableCallWrapper(List list, String str, boolean z9, Function1 function1, int i9) {
        this.$switching_field = 1;
        this.$groups_delegate = list;
        this.$title = str;
        this.$showEmptyOption = z9;
        this.$onSelect = function1;
        this.$$changed = i9;
    }
}
