/*
 * Coroutine block run for each query value that reaches it from TagViewModel. An empty query
 * resets the result state, and any other query replaces the running search job with a new
 * CardSearchCoroutine.
 */
package app.search;

import B6.r0;

import androidx.lifecycle.Y_2;

// 搜尋查詢更新效果
public final class SearchQueryUpdateEffect extends W4.j_2 implements e5.n_2 {
    public Object query;
    public final TagViewModel viewModel;

    public SearchQueryUpdateEffect(TagViewModel viewModel, U4.d_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final U4.d_2 create(Object query, U4.d_2 continuation) {
        SearchQueryUpdateEffect effect = new SearchQueryUpdateEffect(this.viewModel, continuation);
        effect.query = query;
        return effect;
    }

    @Override
    public final Object invoke(Object query, Object continuation) {
        return ((SearchQueryUpdateEffect) create((String) query, (U4.d_2) continuation)).invokeSuspend(Q4.B_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        V4.a_2 coroutineSingletons = V4.a_2.COROUTINE_SUSPENDED;
        F.f_2.D(obj);
        String str = (String) this.query;
        // Only a zero-length string counts as empty, so a query made of spaces goes to the search
        // branch.
        if (str.length() == 0) {
            r0 mutableStateFlow = this.viewModel.mutableState;
            // The copy is rebuilt from the latest value on each pass until mutableStateFlow.i
            // returns true.
            while (true) {
                Object value = mutableStateFlow.getValue();
                CardSearchUiState cardSearchUiState = (CardSearchUiState) value;
                if (mutableStateFlow.i(value, CardSearchUiState.copy(cardSearchUiState, R4.B_2.x, R4.B_2.x, R4.B_2.x, null, false, true, 0, null, 8))) {
                    break;
                }
            }
        } else {
            y6.r0 job = this.viewModel.searchJob;
            // Any previous job is cancelled before the new one starts. The new job is then stored
            // so that the next query can cancel it in turn.
            if (job != null) {
                job.cancel(null);
            }
            TagViewModel tagViewModel = this.viewModel;
            tagViewModel.searchJob = y6.E_2.z(Y_2.j(tagViewModel), null, new CardSearchCoroutine(true, this.viewModel, str, null), 3);
        }
        return Q4.B_2.a;
    }
}
