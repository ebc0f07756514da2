/*
 * Submits a feed search when invoked. It reads the query text from queryState at that moment and
 * passes it to FeedSearchScreenKt.submitSearch, together with the view model, the c2.E_2 value,
 * the keyboard controller and the DeepLinkViewModel.
 */
package ui.feed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import app.deeplink.DeepLinkViewModel;

public final class SearchSubmitAction implements e5.a_2 {
    public final int variant;
    public final FeedViewModel viewModel;
    public final c2.E_2 repoState;
    public final SoftwareKeyboardController keyboardController;
    public final DeepLinkViewModel searchParams;
    public final MutableState queryState;

    public SearchSubmitAction(FeedViewModel viewModel, c2.E_2 repoState, SoftwareKeyboardController keyboardController, DeepLinkViewModel searchParams, MutableState queryState, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.repoState = repoState;
        this.keyboardController = keyboardController;
        this.searchParams = searchParams;
        this.queryState = queryState;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // The query is read when invoke runs, so the latest typed text is sent, not the
                // text at construction. queryState must hold a String, or the cast fails.
                FeedSearchScreenKt.submitSearch((String) queryState.getValue(), viewModel, repoState, keyboardController, searchParams);
                break;

            default:
                FeedSearchScreenKt.submitSearch((String) queryState.getValue(), viewModel, repoState, keyboardController, searchParams);
                break;
        }

        return Q4.B_2.a;
    }
}
