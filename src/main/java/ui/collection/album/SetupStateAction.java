/*
 * The action of the album creation flow's step button. A press in SETUP moves the step state to
 * PREVIEW. A press in any other step builds an AlbumSaveLambda and passes it to y6.E_2.z on the
 * captured scope.
 */
package ui.collection.album;

import androidx.compose.runtime.MutableState;

public final class SetupStateAction implements e5.a_2 {
    public final /* synthetic */ y6.C_2 $scope;

    public final /* synthetic */ MutableState $stateA;

    public final /* synthetic */ MutableState $stateB;

    public final /* synthetic */ MutableState $stateC;

    public final /* synthetic */ MutableState $phase;

    public final /* synthetic */ AlbumCreationViewModel $viewModel;

    public final /* synthetic */ e5.k_2 $onDone;

    /**
     * The second argument is the step state. The last three states become $stateA, $stateB and
     * $stateC in that order and reach AlbumSaveLambda the same way.
     */
    public SetupStateAction(y6.C_2 coroutineScope, MutableState mutableState, AlbumCreationViewModel albumCreationViewModel, e5.k_2 function1, MutableState mutableState2, MutableState mutableState3, MutableState mutableState4) {
        this.$scope = coroutineScope;
        this.$phase = mutableState;
        this.$viewModel = albumCreationViewModel;
        this.$onDone = function1;
        this.$stateA = mutableState2;
        this.$stateB = mutableState3;
        this.$stateC = mutableState4;
    }

    @Override
    public final Object invoke() {
        MutableState phase = this.$phase;
        // The step is compared by reference with AlbumCreationStep.SETUP. Any other value, null
        // included, leads to the save.
        if (phase.getValue() == AlbumCreationStep.SETUP) {
            phase.setValue(AlbumCreationStep.PREVIEW);
        } else {
            y6.E_2.z(this.$scope, null, new AlbumSaveLambda(this.$viewModel, this.$onDone, this.$stateA, this.$stateB, this.$stateC, null), 3);
        }
        return Q4.B_2.a;
    }
}
