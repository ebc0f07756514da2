/*
 * A Function0 that wraps another Function0. invoke calls the wrapped action and returns
 * Unit.INSTANCE. kind, whether 0 to 12 or any other value, selects a branch, but every branch
 * makes the same call, so the only effect is delegation.
 */
package ui.feed.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GroupCardClickAction implements Function0 {
    /**
     * action must be non-null. A null here throws NullPointerException when the click runs, not
     * when the wrapper is built.
     */
    public final Function0 action;
    public final int kind;

    /**
     * Note the argument order: kind comes first and the wrapped event second.
     */
    public GroupCardClickAction(int kind, Function0 event) {
        this.kind = kind;
        this.action = event;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Whatever the wrapped action returns is discarded, and callers always receive
                // Unit.INSTANCE.
                action.invoke();
                return Unit.INSTANCE;
            }
            case 1: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 2: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 3: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 4: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 5: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 7: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 9: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 10: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 11: {
                action.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                action.invoke();
                return Unit.INSTANCE;
            }
            default: {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
