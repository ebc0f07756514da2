/*
 * Attaches a GIF, given as a URL string, to the journal being created and then moves the flow on
 * to settings. invokeSuspend parses the string into a Uri and writes it into the view model's
 * uiStateFlow as the selected media with type IMAGE. Only after that does it call showSettings,
 * logging the state before and after. create ignores its first argument and reuses the captured
 * URL and view model.
 */
package app.ui.journal;

import B6.r0;

import android.net.Uri;
import android.util.Log;

import com.zalrivel.zalrivel.ui.journal.JournalCreationViewModel;

import U4.d_2;

import W4.j_2;

import Q4.B_2;

import V4.a_2;

import y6.C_2;

import e5.n_2;

public final class JournalGifUploadCoroutine extends j_2 implements n_2 {
    public final String mediaUrl;
    public final JournalCreationViewModel viewModel;

    public JournalGifUploadCoroutine(String mediaUrl, JournalCreationViewModel viewModel, d_2 completion) {
        this.mediaUrl = mediaUrl;
        this.viewModel = viewModel;
        super(2, completion);
    }

    @Override
    public final d_2 create(Object o, d_2 completion) {
        return new JournalGifUploadCoroutine(this.mediaUrl, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        JournalGifUploadCoroutine copy = (JournalGifUploadCoroutine) create((C_2) o, (d_2) o1);
        B_2 result = B_2.a;
        copy.invokeSuspend(result);
        return result;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        F.f_2.D(o);
        String url = this.mediaUrl;
        Log.d("JournalCreationViewModel", "Adding GIF media: " + url);
        // The Uri is built from the raw string as given, and that value is what the state update
        // below stores as selectedMediaUri.
        Uri uri = Uri.parse(url);
        Log.d("JournalCreationViewModel", "Parsed GIF Uri: " + uri);
        JournalCreationViewModel viewModel = this.viewModel;
        r0 stateFlow = viewModel.uiStateFlow;
        // Retry until the state update is applied atomically
        while (true) {
            Object value = stateFlow.getValue();
            // Each attempt derives the new state from the value just read, so a change made by
            // another writer between attempts is not replaced by a stale copy.
            if (stateFlow.i(value, JournalCreationUiState.copy((JournalCreationUiState) value, null, false, false, false, null, null, uri, MediaType.IMAGE, null, null, null, null, null, null, null, false, 2096511))) {
                break;
            }
        }
        Log.d("JournalCreationViewModel", "Updated state with GIF, current step: " + ((JournalCreationUiState) stateFlow.getValue()).currentStep);
        Log.d("JournalCreationViewModel", "Selected media URI: " + ((JournalCreationUiState) stateFlow.getValue()).selectedMediaUri);
        // showSettings runs only after the loop has ended, so the new media is already in
        // uiStateFlow when it is called. The next log reads the flow again to report the step it
        // left.
        viewModel.showSettings();
        Log.d("JournalCreationViewModel", "After goToNextStep, current step: " + ((JournalCreationUiState) stateFlow.getValue()).currentStep);
        return B_2.a;
    }
}
