/*
 * Zero-argument callback whose behaviour is picked by id. Each branch hands the launcher one
 * argument and sets the shared state to false, then returns the shared Q4.B_2.a value.
 */
package app.profile;

import androidx.compose.runtime.MutableState;

public final class ProfileImageAction implements e5.a_2 {
    public final int id;
    public final d.j_2 launcher;
    public final MutableState state;

    public ProfileImageAction(d.j_2 launcher, MutableState state, int i) {
        this.id = i;
        this.launcher = launcher;
        this.state = state;
    }

    @Override // e5.a_2
    public final Object invoke() {
        switch (this.id) {
            case 0:
                this.launcher.a("image/*");
                this.state.setValue(Boolean.FALSE);
                return Q4.B_2.a;
            case 1:
                this.state.setValue(Boolean.FALSE);
                this.launcher.a(null);
                return Q4.B_2.a;
            default:
                this.state.setValue(Boolean.FALSE);
                // The default branch passes a fresh f.j_2 whose field a is set to g.c_2.a, not a
                // string or null.
                f.j_2 request = new f.j_2();
                request.a = g.c_2.a;
                this.launcher.a(request);
                return Q4.B_2.a;
        }
    }
}
