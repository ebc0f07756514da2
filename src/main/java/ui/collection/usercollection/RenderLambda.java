/*
 * Re-invokes UploadedCardsView with the ten arguments and the changed mask captured when the
 * lambda was built. Each call of invoke redraws the view from those same values.
 */
package ui.collection.usercollection;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class RenderLambda implements Function2 {
    public final boolean $enabled;
    public final String $name;
    public final List $items;
    public final boolean $selected;
    public final String $subtitle;
    public final String $message;
    public final CollectionFilter $filter;
    public final Function1 $primaryCallback;
    public final Function1 $secondaryCallback;
    public final Function0 $action;
    public final int $changed;

    /**
     * The fields keep the constructor's argument order, which is also the order UploadedCardsView
     * takes them in invoke. Both lists must stay in step.
     */
    public RenderLambda(boolean z, String str, List list, boolean z2, String str2, String str3, CollectionFilter collectionFilter, Function1 function1, Function1 function12, Function0 function0, int i) {
        this.$enabled = z;
        this.$name = str;
        this.$items = list;
        this.$selected = z2;
        this.$subtitle = str2;
        this.$message = str3;
        this.$filter = collectionFilter;
        this.$primaryCallback = function1;
        this.$secondaryCallback = function12;
        this.$action = function0;
        this.$changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer $composer = (Composer) p0;
        ((Integer) p1).intValue();
        // The composer comes from the call, but every other argument comes from the captured
        // fields. The changed mask gets its lowest bit set before updateChangedFlags.
        UserCollectionScreenKt.UploadedCardsView(this.$enabled, this.$name, this.$items, this.$selected, this.$subtitle, this.$message, this.$filter, this.$primaryCallback, this.$secondaryCallback, this.$action, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
