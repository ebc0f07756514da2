/*
 * Passes the bytes currently in bytesState to onBytes and then calls onDone. All three modes run
 * the same steps, so mode changes nothing in the shown branches.
 */
package app.lambdas;

import androidx.compose.runtime.MutableState;

public final class SelectAlbumAction implements kotlin.jvm.functions.Function0<Object> {
    public final kotlin.jvm.functions.Function1 onBytes;
    public final kotlin.jvm.functions.Function0 onDone;
    public final MutableState bytesState;
    public final int mode;

    public SelectAlbumAction(kotlin.jvm.functions.Function1 onBytes, kotlin.jvm.functions.Function0 onDone, MutableState mutableState, int i) {
        this.mode = i;
        this.onBytes = onBytes;
        this.onDone = onDone;
        this.bytesState = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The state is read at click time rather than at construction, so the latest bytes
                // are delivered, and a null value is passed on as null.
                byte[] bytes = (byte[]) this.bytesState.getValue();
                this.onBytes.invoke(bytes);
                // Runs only after onBytes returns normally; an exception from onBytes skips it.
                this.onDone.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                byte[] bytes2 = (byte[]) this.bytesState.getValue();
                this.onBytes.invoke(bytes2);
                this.onDone.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                byte[] bytes3 = (byte[]) this.bytesState.getValue();
                this.onBytes.invoke(bytes3);
                this.onDone.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
