/*
 * Keeps one store value, a read-only StateFlow over a MutableStateFlow of an empty set built in the
 * constructor, plus a volatile static slot for a shared instance.
 */
package app.image.share;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import java.util.Map;

public final class GifStore {

    public static volatile GifStore instance;
    public final StateFlow store;

    public static final GifStoreCompanion Companion = new GifStoreCompanion();

    public static final class GifStoreCompanion {
    }

    public GifStore() {
        this.store = FlowKt.asStateFlow(StateFlowKt.MutableStateFlow(SetsKt.emptySet()));
        Map emptyValue = MapsKt.emptyMap();
        StateFlowKt.MutableStateFlow(emptyValue);
        StateFlowKt.MutableStateFlow(emptyValue);
    }
}
