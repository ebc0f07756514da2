/*
 * Zero-argument callback whose behaviour is picked by id. Each branch hands the launcher one
 * argument and sets the shared state to false, then returns the shared kotlin.Unit.INSTANCE value.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

public final class ProfileImageAction implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final d.j_2 launcher;
    public final MutableState state;

    public ProfileImageAction(d.j_2 launcher, MutableState state, int i) {
        this.id = i;
        this.launcher = launcher;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.launcher.a("image/*");
                this.state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.state.setValue(Boolean.FALSE);
                this.launcher.a(null);
                return kotlin.Unit.INSTANCE;
            default:
                this.state.setValue(Boolean.FALSE);
                // The default branch passes a fresh f.j_2 whose field a is set to g.c_2.a, not a
                // string or null.
                f.j_2 request = new f.j_2();
                request.a = g.c_2.a;
                this.launcher.a(request);
                return kotlin.Unit.INSTANCE;
        }
    }
}
