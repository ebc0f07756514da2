/*
 * Turns one of three reload requests into calls on whichever profile view model is present. Kind 0
 * calls refresh(), kind 1 reloads feeds, and any other kind reloads activities. In each case a
 * non-null JournalTabViewModel is used, and the OtherProfileViewModel is consulted only when it is
 * null. If both are null, nothing happens.
 */
package ui.profile.components;

import app.profile.LoadJournalActivities;
import app.profile.LoadJournalFeeds;
import app.profile.OtherProfileUiState;
import app.profile.JournalTabViewModel;
import app.profile.LoadUserActivities;
import app.profile.LoadUserFeeds;
import app.profile.OtherProfileViewModel;

import B6.r0;

import Q4.B_2;

import androidx.lifecycle.Y_2;

import y6.E_2;

import kotlin.jvm.functions.Function0;

public final class FeedRefreshAction implements a_2 {
    public final OtherProfileViewModel otherViewModel;
    public final JournalTabViewModel viewModel;
    /**
     * 0, 1 or any other value selects refresh, feed load or activity load in invoke().
     */
    public final int kind;

    public FeedRefreshAction(JournalTabViewModel journalTabViewModel, OtherProfileViewModel otherProfileViewModel, int i) {
        this.kind = i;
        this.viewModel = journalTabViewModel;
        this.otherViewModel = otherProfileViewModel;
    }

    @Override
    public final Object invoke() {
        String str;
        r0 uiState;
        Object value;
        switch (this.kind) {
            case 0:
                JournalTabViewModel journalTabViewModel = this.viewModel;
                if (journalTabViewModel != null) {
                    journalTabViewModel.refresh();
                } else {
                    OtherProfileViewModel otherProfileViewModel2 = this.otherViewModel;
                    if (otherProfileViewModel2 != null) {
                        otherProfileViewModel2.refresh();
                    }
                }
                return B_2.a;
            case 1:
                JournalTabViewModel journalTabViewModel2 = this.viewModel;
                if (journalTabViewModel2 != null) {
                    // The work is a new LoadJournalFeeds built from this view model, handed to
                    // E_2.z together with Y_2.j of the same view model.
                    E_2.z(Y_2.j(journalTabViewModel2), null, new LoadJournalFeeds(journalTabViewModel2, null), 3);
                } else {
                    OtherProfileViewModel otherProfileViewModel3 = this.otherViewModel;
                    // Another user's feeds need that user's id; with a null userId the request is
                    // dropped silently.
                    if (otherProfileViewModel3 != null && (str = otherProfileViewModel3.userId) != null) {
                        E_2.z(Y_2.j(otherProfileViewModel3), null, new LoadUserFeeds(otherProfileViewModel3, str, null), 3);
                    }
                }
                return B_2.a;
            default:
                JournalTabViewModel journalTabViewModel3 = this.viewModel;
                if (journalTabViewModel3 != null) {
                    E_2.z(Y_2.j(journalTabViewModel3), null, new LoadJournalActivities(journalTabViewModel3, null), 3);
                } else {
                    OtherProfileViewModel otherProfileViewModel4 = this.otherViewModel;
                    if (otherProfileViewModel4 != null) {
                        String str2 = otherProfileViewModel4.userId;
                        if (str2 != null) {
                            uiState = otherProfileViewModel4.uiState;
                            // Private activities: show the message instead of loading them
                            if (!((OtherProfileUiState) uiState.getValue()).canViewActivities) {
                                // Rebuilds the copy from a fresh getValue() on each pass and loops
                                // for as long as uiState.i returns false for that value and its
                                // copy.
                                do {
                                    value = uiState.getValue();
                                } while (!uiState.i(value, OtherProfileUiState.copy((OtherProfileUiState) value, null, null, false, false, null, null, false, null, null, false, null, false, null, R4.B_2.x, false, "此用戶的活動為私人內容", null, null, false, null, null, null, false, false, false, false, false, -163841)));
                            } else {
                                // Activities load only when userId is non-null and the current
                                // state allows viewing them.
                                E_2.z(Y_2.j(otherProfileViewModel4), null, new LoadUserActivities(otherProfileViewModel4, str2, null), 3);
                            }
                        }
                    }
                }
                return B_2.a;
        }
    }
}
