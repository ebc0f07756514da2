/*
 * Holds the comment detail screen state for one event or activity (its id and type) in a mutable
 * flow and exposes that state read-only.
 */
package ui.calendar;

import androidx.lifecycle.ViewModel;

import com.zalrivel.zalrivel.data.repository.CalendarRepository;
import com.zalrivel.zalrivel.data.repository.CommentRepository;

import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CalendarCommentDetailViewModel extends ViewModel {

    public final UUID id;

    public final CalendarRepository calendarRepository;

    public final String eventType;

    public final MutableStateFlow<CalendarCommentDetailUiState> uiState;

    public final StateFlow<CalendarCommentDetailUiState> uiStateFlow;

    public CalendarCommentDetailViewModel(UUID id, String eventId) {
        super();
        this.id = id;
        this.calendarRepository = new CalendarRepository();
        new CommentRepository();
        this.eventType = eventId;
        // Starts from empty text fields, null references, an empty collection and all three flags
        // false. This gives the screen a complete state before any data arrives.
        this.uiState = StateFlowKt.MutableStateFlow(new CalendarCommentDetailUiState("", "", null, null, CollectionsKt.emptyList(), "", false, false, false, null));
        // Consumers collect uiStateFlow; only code holding uiState can change the value.
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
    }

}
