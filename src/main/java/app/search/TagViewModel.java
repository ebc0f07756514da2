/*
 * View model for the card search screen. It holds the query text and the search UI state as
 * observable flows and routes query changes through a flow chain into SearchQueryUpdateEffect. It
 * also keeps the recent-searches key that the add and clear effects use. The state flows must be
 * created before the chain that reads them, so constructor order matters.
 */
package app.search;

import B6.p0_2;
import B6.r0;

import androidx.lifecycle.Y_2;
import androidx.lifecycle.d0_2;

import app.common.Initializer;

import com.zalrivel.zalrivel.data.repository.CollectionRepository;

import y6.y0_2;

public final class TagViewModel extends d0_2 {
    public static final ChatListContent Companion = new ChatListContent();

    //-- Fields ----------------------------------------
    public final G0.h_2 dataStore;
    /**
     * Built once from the fixed name "recent_searches". AddRecentSearchEffect and
     * ClearRecentSearchesEffect read and write under this key.
     */
    public final L0.f_2 recentSearchesKey;
    /**
     * Holds the latest search launched by SearchQueryUpdateEffect, which cancels it before
     * starting the next one. It stays null until the first non-empty query.
     */
    public y0_2 searchJob;

    //-- State Flows ----------------------------------------
    public final r0 mutableQuery;
    public final r0 mutableState;
    //-- Dependencies ----------------------------------------
    public final CollectionRepository repository;

    //-- UI State ----------------------------------------
    public final B6.d0_2 query;
    public final B6.d0_2 uiState;

    public TagViewModel(G0.h_2 dataStore) {
        this.dataStore = dataStore;
        this.repository = new CollectionRepository();

        // mutableState — stores the full card search UI state
        this.mutableState = B6.u_2.c(new CardSearchUiState(R4.B_2.x, R4.B_2.x, R4.B_2.x, R4.B_2.x, false, true, 0, null));

        // uiState — exposes non-mutable view of CardSearchUiState
        this.uiState = B6.u_2.g(this.mutableState);

        // mutableQuery — stores the raw query string
        this.mutableQuery = B6.u_2.c("");

        // query — exposed non-mutable view of the query flow
        this.query = B6.u_2.g(this.mutableQuery);

        // recentSearches — DataStore preference key for recent search queries
        this.recentSearchesKey = android.support.v4.media.session.b_2.P("recent_searches");

        Initializer initializer = new Initializer(5);

        // Flow built from the query text
        B6.s_2 searchFlow = new B6.s_2(initializer, this.mutableQuery, null);

        B6.h_2 debouncedFlow = new B6.k_2(searchFlow, 3);

        B6.h_2 distinctFlow = debouncedFlow;
        if (!(debouncedFlow instanceof p0_2)) {
            B6.t_2 lazyKeyFactory = B6.u_2.a;
            distinctFlow = new B6.g_2(debouncedFlow, lazyKeyFactory);
        }

        // Every emitted query is handled by SearchQueryUpdateEffect
        SearchQueryUpdateEffect searchQueryUpdateEffect = new SearchQueryUpdateEffect(this, null);
        B6.z coroutineCallback = new B6.z(1, distinctFlow, searchQueryUpdateEffect);
        // The chain does nothing until it is launched here; without this launch, changes to
        // mutableQuery would never reach SearchQueryUpdateEffect.
        y6.E_2.z(Y_2.j(this), null, new B6.m_2(coroutineCallback, null), 3);

        // A second coroutine on the same scope runs CollectSearchDataBlock, separate from the
        // query chain.
        y6.E_2.z(Y_2.j(this), null, new CollectSearchDataBlock(this, null), 3);
    }

    public final void resetState() {
        r0 stateFlow = this.mutableState;
        while (true) {
            Object value = stateFlow.getValue();
            CardSearchUiState uiState = (CardSearchUiState) value;
            // Reads the state again whenever stateFlow.i returns false, so the reset is always
            // applied to the latest state rather than an older read.
            if (stateFlow.i(value, CardSearchUiState.copy(uiState, null, null, null, null, false, false, 0, null, 127))) {
                break;
            }
        }
    }
}
