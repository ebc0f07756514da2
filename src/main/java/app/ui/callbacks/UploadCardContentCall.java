/*
 * Holds every argument of one CardInformationSection call and replays that call when invoked with
 * a Composer, so the section can be drawn again with the same inputs. Each field is set once in
 * the constructor and passed straight through in invoke.
 */
package app.ui.callbacks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class UploadCardContentCall implements Function2<Object, Object, Object> {
    public final String $address;
    public final Function1 $onAddressChanged;
    public final String $price;
    public final Function1 $onPriceChanged;
    public final String $propertyName;
    public final Function1 $onPropertyNameChanged;
    public final Set $propertyTypes;
    public final Function1 $onPropertyTypesChanged;
    public final String $series;
    public final Function1 $onSeriesSelect;
    public final List $propertyUnits;
    public final List $selectedGroupIds;
    public final List $visibleGroups;
    /**
     * Change flags of the captured call; invoke sets bit 0 before forwarding them, so 6 becomes 7.
     */
    public final int $$changed;
    /**
     * Default mask of the captured call, passed through updateChangedFlags without the bit-0
     * change applied to $$changed.
     */
    public final int $$default;

    /**
     * The argument order follows CardInformationSection's parameters; swapping two Strings or two
     * Function1s would still compile but would feed the wrong field.
     */
    public UploadCardContentCall(String str, Function1 function1, String str2, Function1 function12, String str3, Function1 function13, Set set, Function1 function14, String str4, Function1 function15, List list, List list2, List list3, int i9, int i10) {
        this.$address = str;
        this.$onAddressChanged = function1;
        this.$price = str2;
        this.$onPriceChanged = function12;
        this.$propertyName = str3;
        this.$onPropertyNameChanged = function13;
        this.$propertyTypes = set;
        this.$onPropertyTypesChanged = function14;
        this.$series = str4;
        this.$onSeriesSelect = function15;
        this.$propertyUnits = list;
        this.$selectedGroupIds = list2;
        this.$visibleGroups = list3;
        this.$$changed = i9;
        this.$$default = i10;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The Integer argument is unboxed and ignored, and only the Composer is used; a second
        // argument that is not an Integer fails the cast.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        UploadCardScreenKt.CardInformationSection(this.$address, this.$onAddressChanged, this.$price, this.$onPriceChanged, this.$propertyName, this.$onPropertyNameChanged, this.$propertyTypes, this.$onPropertyTypesChanged, this.$series, this.$onSeriesSelect, this.$propertyUnits, this.$selectedGroupIds, this.$visibleGroups, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$$default));
        return Unit.INSTANCE;
    }
}
