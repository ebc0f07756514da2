/*
 * Click callback whose meaning depends on mode. Mode 0 resets the shared state to false and shows
 * a fixed short toast message. Any other value opens the state's value as a link through a VIEW
 * intent.
 */
package ui.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToastAction implements Function0 {
    public final Context context;
    /**
     * Holds a Boolean for mode 0 and a String for other modes. The cast in the default branch
     * fails if the state does not hold a String.
     */
    public final MutableState state;
    public final int mode;

    public ToastAction(Context context, MutableState state, int mode) {
        this.mode = mode;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
        case 0:
            this.state.setValue(Boolean.FALSE);
            Toast.makeText(this.context, "\u56de\u5831\u5df2\u63d0\u4ea4\uff0c\u611f\u8b1d\u60a8\u7684\u56de\u5831", Toast.LENGTH_SHORT).show();
            break;
        default: {
            // The state holds the link to open.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse((String) this.state.getValue()));
            this.context.startActivity(intent);
            break;
        }
        }
        return Unit.INSTANCE;
    }
}
