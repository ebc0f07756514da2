/*
 * Runs two captured callbacks in a fixed order, $first then $second, and returns Unit; every
 * classId branch does the same.
 */
package app.carddetail;

import kotlin.jvm.functions.Function0;

public final class SequentialAction implements Function0 {
    public final int classId;
    public final Function0 $first;
    public final Function0 $second;

    public SequentialAction(Function0 first, Function0 second, int classId) {
        this.classId = classId;
        this.$first = first;
        this.$second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // If $first throws, $second never runs and the exception reaches the caller, so
                // the order matters when $second relies on what $first did.
                this.$first.invoke();
                this.$second.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.$first.invoke();
                this.$second.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.$first.invoke();
                this.$second.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
