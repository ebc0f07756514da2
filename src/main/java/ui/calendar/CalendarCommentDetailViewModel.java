/*
 * Holds the comment detail screen state for one event id in a mutable flow and exposes that state
 * read-only.
 */
package ui.calendar;

import androidx.lifecycle.ViewModel;

import com.zalrivel.zalrivel.data.repository.CalendarRepository;
import com.zalrivel.zalrivel.data.repository.CommentRepository;

import java.util.UUID;

import app.viewmodel.flow.FlowKt;
import app.viewmodel.flow.MutableStateFlow;
import app.viewmodel.flow.StateFlow;
import collections.EmptyCollection;

public final class CalendarCommentDetailViewModel extends ViewModel {

    public static final CalendarCommentDetailViewModelCompanion Companion = new CalendarCommentDetailViewModelCompanion();

    public final String eventId;

    public final MutableStateFlow uiState;

    public final StateFlow uiStateFlow;

    public CalendarCommentDetailViewModel(UUID id, String eventId) {
        super();
        new CalendarRepository();
        new CommentRepository();
        this.eventId = eventId;
        // Starts from empty text fields, null references, an empty collection and all three flags
        // false. This gives the screen a complete state before any data arrives.
        this.uiState = FlowKt.mutableStateFlow(new CommentDetailState("", "", null, null, EmptyCollection.INSTANCE, "", false, false, false, null));
        // Consumers collect uiStateFlow; only code holding uiState can change the value.
        this.uiStateFlow = FlowKt.asStateFlow(this.uiState);
    }

}
