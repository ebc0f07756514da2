/*
 * Defers a call to one of two composables that take a label, an item list and a Function1: variant
 * 0 calls UploadCardScreenKt.OptionSelector, and any other variant calls
 * ImageSearchScreenKt.ImageSearchResults. The two constructors differ only in argument order and
 * in the variant they fix.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.ui.imagesearch.ImageSearchScreenKt;

public final class ListComposableLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int variant;
    public final kotlin.jvm.functions.Function1 callback;
    public final int changed;
    public final String label;
    public final List items;

    /**
     * Fixes variant 0. The label comes first here, and the list first in the other constructor.
     */
    public ListComposableLambda(String str, List list, kotlin.jvm.functions.Function1 function1, int i) {
        this.variant = 0;
        this.label = str;
        this.items = list;
        this.callback = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                String str = this.label;
                List list = this.items;
                // Both targets take the adjusted mask and the composer first, then callback, label
                // and items. That is the reverse of the composer-then-mask order used by the other
                // lambdas here.
                UploadCardScreenKt.OptionSelector(iUpdateChangedFlags, composer, this.callback, str, list);
                return kotlin.Unit.INSTANCE;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                List list2 = this.items;
                String str2 = this.label;
                ImageSearchScreenKt.ImageSearchResults(iUpdateChangedFlags2, composer, this.callback, str2, list2);
                return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Fixes variant 1, handled by the default branch. The fields stored are the same as for
     * variant 0.
     */
    public ListComposableLambda(List list, String str, kotlin.jvm.functions.Function1 function1, int i) {
        this.variant = 1;
        this.items = list;
        this.label = str;
        this.callback = function1;
        this.changed = i;
    }
}
