/*
 * A no-argument action that runs one stored kotlin.jvm.functions.Function0 and returns kotlin.Unit.INSTANCE. Every branch, including
 * default, does exactly the same thing. The variant therefore has no effect on behaviour, and any
 * int, negative or above 28, is accepted.
 */
package app.profile;

public final class ClickAction implements kotlin.jvm.functions.Function0 {
    private final int variant;
    /**
     * Invoked on every run; a null here would throw on the first call, because invoke never checks
     * it.
     */
    private final kotlin.jvm.functions.Function0 action;

    /**
     * The variant comes first here, while the other actions in this package take it as the last
     * argument. Swapping the order at a call site would not compile, because action is not an int.
     */
    public ClickAction(int variant, kotlin.jvm.functions.Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // To give one variant its own behaviour, change only that case; the others, and default,
        // will still just forward to action.
        switch (this.variant) {
            case 0:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 3:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 4:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 5:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 10:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 11:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 14:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 15:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 16:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 17:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 18:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 19:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 20:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 21:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 22:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 23:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 24:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 25:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 26:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 27:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            case 28:
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                // Catches 29 and every value outside 0 to 28, with the same forwarding as the
                // numbered cases.
                this.action.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
