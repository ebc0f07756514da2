/*
 * A suspend block that does a view model's one-time startup: it restarts the refresh job, then
 * loads the saved search history from preferences into the UI state. The initialized flag on the
 * view model guards the work, so later runs do nothing.
 */
package ui.calendar;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class InitialDataLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public final CalendarViewModel viewModel;

    public InitialDataLoader(CalendarViewModel calendarViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = calendarViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((InitialDataLoader) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return new InitialDataLoader(this.viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        CalendarViewModel calendarViewModel = this.viewModel;
        if (!calendarViewModel.initialized) {
            // The flag is set before any work, so every later run finds it true and skips the
            // whole block.
            calendarViewModel.initialized = true;
            Log.d("CalendarViewModel", "First time initialization - loading initial data");
            this.viewModel.restartRefreshJob();
            CalendarViewModel calendarViewModel2 = this.viewModel;
            // A missing key yields null. Both null and an empty string leave the history in the UI
            // state untouched.
            String stringPreference = calendarViewModel2.prefs.getString(calendarViewModel2.historyKey, null);
            if (stringPreference != null && stringPreference.length() != 0) {
                // Stored history is a "|"-separated list; drop empty entries
                Iterable parts = v6.l_2.H0(stringPreference, new String[]{"|"}, 0, 6);
                Collection arrayList = new ArrayList();
                for (Object obj2 : parts) {
                    // For example, pieces "a", "" and "b" keep only "a" and "b", so stray
                    // separators never add blank history entries.
                    if (((String) obj2).length() > 0) {
                        arrayList.add(obj2);
                    }
                }
                List list = (List) arrayList;
                B6.r0 stateFlow = this.viewModel.mutableUiState;
                // The loop rereads the current state and retries until i accepts the copy built
                // from it. The mask -131073 has only bit 17 clear, matching the list given at
                // position 17, so only that field changes and every other field keeps its value.
                while (true) {
                    Object value = stateFlow.getValue();
                    if (stateFlow.i(value, CalendarUiState.copy$default((CalendarUiState) value, null, null, null, null, null, null, null, null, null, null, null, false, 0, null, null, null, null, list, false, null, null, null, null, false, false, false, false, false, null, 0L, 0, 0, 0, -131073, 31))) {
                        break;
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
