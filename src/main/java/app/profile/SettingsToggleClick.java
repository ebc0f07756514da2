/*
 * Click handler with two behaviours chosen by index. The constructor stores its callback argument
 * in state and its state argument in second, so each branch casts them differently.
 */
package app.profile;

import android.content.Context;
import android.util.Log;

import androidx.compose.runtime.MutableState;

import com.zalrivel.zalrivel.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.collection.PermissionRequestHandler;
import app.collection.ToggleNotificationsAction;

public final class SettingsToggleClick implements Function0 {
    public final Object second;
    public final Object state;
    public final boolean enabled;
    public final int index;

    public SettingsToggleClick(int i, Object callback, boolean enabled, Object state) {
        this.index = i;
        this.enabled = enabled;
        this.second = state;
        this.state = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Index 0: when enabled is true, second is a MutableState that is set to true;
                // otherwise state is a Function0 that is called. CloseIconContent builds it this
                // way with onBack.
                if (this.enabled) {
                    ui.chat.ChatRoomKt.setBooleanState((MutableState) this.second, true);
                } else {
                    ((Function0) this.state).invoke();
                }
                return Unit.INSTANCE;
            default:
                // In this branch enabled is only logged; it does not change what happens.
                Log.d("SettingsScreen", "Toggle clicked - current enabled: " + this.enabled);
                Context context = (Context) this.state;
                // Any index other than 0: state is a Context, and anything other than a
                // MainActivity only logs an error and does nothing else.
                MainActivity activity = context instanceof MainActivity ? (MainActivity) context : null;
                if (activity != null) {
                    PermissionRequestHandler handler = (PermissionRequestHandler) this.second;
                    ToggleNotificationsAction action = new ToggleNotificationsAction(handler, activity, null);
                    kotlinx.coroutines.BuildersKt.launch(handler.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, action);
                } else {
                    Log.e("SettingsScreen", "Could not cast context to MainActivity");
                }
                return Unit.INSTANCE;
        }
    }
}
