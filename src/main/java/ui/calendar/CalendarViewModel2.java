/*
 * Holds one event's chat state, starting empty, and exposes it as a read-only flow. The
 * LaunchLambda coroutines launch LoadParticipants in this view model's scope.
 */
package ui.calendar;

import androidx.lifecycle.ViewModel;

import java.util.UUID;

import com.zalrivel.zalrivel.data.repository.CalendarRepository;

import app.viewmodel.flow.FlowKt;
import app.viewmodel.flow.MutableStateFlow;
import app.viewmodel.flow.StateFlow;
import collections.EmptyCollection;

public final class CalendarViewModel2 extends ViewModel {

    public static final CalendarViewModel2Companion Companion = new CalendarViewModel2Companion();

    public final UUID eventId;

    public final String title;

    public final CalendarRepository repository;

    public final MutableStateFlow uiState;

    public final StateFlow uiStateFlow;

    public CalendarViewModel2(UUID eventId, String title) {
        super();
        CalendarRepository repository = new CalendarRepository();
        this.eventId = eventId;
        this.title = title;
        this.repository = repository;
        // The first state has null in its first slot, an empty collection and a false flag, so
        // collectors always receive a complete state.
        this.uiState = FlowKt.mutableStateFlow(new ChatState(null, EmptyCollection.INSTANCE, false));
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
    }

}
