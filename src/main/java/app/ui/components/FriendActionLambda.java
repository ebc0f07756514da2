/*
 * Holds one of two no-argument actions, picked by switching_field. Each sets the shared selection
 * state to false, then wraps the sending-state holder and the onGroupSelected callback in a new
 * block and hands it, with the captured scope, to y6.E_2.z.
 */
package app.ui.components;

import androidx.compose.runtime.MutableState;

public final class FriendActionLambda implements kotlin.jvm.functions.Function0<Object> {
    public final int switching_field;
    public final MutableState $isGroupSending$delegate;
    public final kotlin.jvm.functions.Function1 $onGroupSelected;
    public final kotlinx.coroutines.CoroutineScope $scope;
    public final MutableState $selectedGroupid$delegate;

    public FriendActionLambda(kotlinx.coroutines.CoroutineScope coroutineScope, MutableState mutableState, kotlin.jvm.functions.Function1 function1, MutableState mutableState2, int i) {
        this.switching_field = i;
        this.$scope = coroutineScope;
        this.$selectedGroupid$delegate = mutableState;
        this.$onGroupSelected = function1;
        this.$isGroupSending$delegate = mutableState2;
        super();
    }

    // Clears the selection, then launches the group action in the given scope.
    @Override
    public final Object invoke() {
        // Only 0 picks the first block type; every other value falls to the default branch, which
        // differs only in building BuildersKt2.
        return switch (this.switching_field) {
            case 0 -> {
                // The reset is written before the block is created, so anything reading this state
                // after the hand-off sees FALSE.
                this.$selectedGroupid$delegate.setValue(Boolean.FALSE);
                kotlinx.coroutines.CoroutineScope coroutineScope = this.$scope;
                BuildersCoroutineOutlined buildersCoroutineOutlined = new BuildersCoroutineOutlined(this.$isGroupSending$delegate, this.$onGroupSelected, null);
                y6.E_2.z(coroutineScope, null, buildersCoroutineOutlined, 3);
                yield kotlin.Unit.INSTANCE;
            }
            default -> {
                this.$selectedGroupid$delegate.setValue(Boolean.FALSE);
                kotlinx.coroutines.CoroutineScope coroutineScope2 = this.$scope;
                BuildersKt2 buildersKt2 = new BuildersKt2(this.$isGroupSending$delegate, this.$onGroupSelected, null);
                y6.E_2.z(coroutineScope2, null, buildersKt2, 3);
                yield kotlin.Unit.INSTANCE;
            }
        };
    }
}
