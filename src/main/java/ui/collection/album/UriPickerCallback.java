/*
 * A one-argument callback for choosing an album cover, in three tagged forms. Tags 0 and 2 take a
 * Uri, store it and hand it, with the Context and the saving state, to a load object. Tag 1 takes
 * an integer choice, hands it off and clears the saving flag. Every load object goes to y6.E_2.z
 * with the captured scope.
 */
package ui.collection.album;

import android.content.Context;
import android.net.Uri;

import androidx.compose.runtime.MutableState;

public final class UriPickerCallback implements e5.k_2 {
    public final /* synthetic */ int $tag;
    public final /* synthetic */ y6.C_2 $scope;
    public final /* synthetic */ AlbumCreationViewModel $viewModel;
    public final /* synthetic */ Context $context;
    public final /* synthetic */ MutableState $selectedCoverUri;
    public final /* synthetic */ MutableState $isSaving;

    /**
     * The five-argument form always means tag 1. The first MutableState becomes $selectedCoverUri,
     * which tag 1 passes to CoverLoadAction as its last state.
     */
    public UriPickerCallback(y6.C_2 coroutineScope, AlbumCreationViewModel albumCreationViewModel, Context context, MutableState mutableState, MutableState mutableState2) {
        this.$tag = 1;
        this.$scope = coroutineScope;
        this.$viewModel = albumCreationViewModel;
        this.$context = context;
        this.$selectedCoverUri = mutableState;
        this.$isSaving = mutableState2;
    }

    public UriPickerCallback(y6.C_2 coroutineScope, MutableState mutableState, AlbumCreationViewModel albumCreationViewModel, Context context, MutableState mutableState2, int i) {
        this.$tag = i;
        this.$scope = coroutineScope;
        this.$selectedCoverUri = mutableState;
        this.$viewModel = albumCreationViewModel;
        this.$context = context;
        this.$isSaving = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$tag) {
            case 0:
                Uri uri = (Uri) obj;
                // A null Uri does nothing: no state changes and no load object is built.
                if (uri != null) {
                    // The Uri is stored first, before the load object is built.
                    this.$selectedCoverUri.setValue(uri);
                    y6.E_2.z(this.$scope, null, new UriLoadAction(this.$viewModel, this.$context, uri, this.$isSaving), 3);
                }
                return Q4.B_2.a;
            case 1:
                int value = ((Integer) obj).intValue();
                // In tag 1, $isSaving is set to false in the same call, straight after the
                // hand-off.
                y6.E_2.z(this.$scope, null, new CoverLoadAction(this.$viewModel, this.$context, value, this.$selectedCoverUri), 3);
                this.$isSaving.setValue(false);
                return Q4.B_2.a;
            // Tag 2, and any other value, works like tag 0 but uses CoverPickLambda.
            default:
                Uri uri2 = (Uri) obj;
                if (uri2 != null) {
                    this.$selectedCoverUri.setValue(uri2);
                    y6.E_2.z(this.$scope, null, new CoverPickLambda(this.$viewModel, this.$context, uri2, this.$isSaving), 3);
                }
                return Q4.B_2.a;
        }
    }
}
