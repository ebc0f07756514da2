/*
 * A no-argument action that calls one stored kotlin.jvm.functions.Function1 with a value chosen by variant. Variants 0 to
 * 6 pass a FriendAction, and every other variant passes the empty string. The same callback type
 * can therefore receive either a FriendAction or a String, so the callback supplied must accept
 * whatever its variant passes.
 */
package app.profile;

public final class RequestActionCallback implements kotlin.jvm.functions.Function0 {
    private final int variant;
    private final kotlin.jvm.functions.Function1 callback;

    /**
     * The variant is fixed at construction, so an instance passes the same value on every run.
     */
    public RequestActionCallback(kotlin.jvm.functions.Function1 callback, int variant) {
        this.variant = variant;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Variants 0 and 6 both pass SEND_REQUEST, so two call sites with different
                    // variant numbers produce the same outcome.
                    FriendAction friendAction = FriendAction.SEND_REQUEST;
                    callback.invoke(friendAction);
                    return kotlin.Unit.INSTANCE;
                }
            case 1:
                {
                    FriendAction friendAction = FriendAction.CANCEL_REQUEST;
                    callback.invoke(friendAction);
                    return kotlin.Unit.INSTANCE;
                }
            case 2:
                {
                    FriendAction friendAction = FriendAction.ACCEPT_REQUEST;
                    callback.invoke(friendAction);
                    return kotlin.Unit.INSTANCE;
                }
            case 3:
                {
                    FriendAction friendAction = FriendAction.DECLINE_REQUEST;
                    callback.invoke(friendAction);
                    return kotlin.Unit.INSTANCE;
                }
            case 4:
                {
                    FriendAction friendAction = FriendAction.SEND_MESSAGE;
                    callback.invoke(friendAction);
                    return kotlin.Unit.INSTANCE;
                }
            case 5:
                {
                    FriendAction friendAction = FriendAction.UNBLOCK_USER;
                    callback.invoke(friendAction);
                    return kotlin.Unit.INSTANCE;
                }
            case 6:
                {
                    FriendAction friendAction = FriendAction.SEND_REQUEST;
                    callback.invoke(friendAction);
                    return kotlin.Unit.INSTANCE;
                }
            case 7:
                {
                    // Variants 7, 8 and 9, and any value outside 0 to 9, all pass "", which makes
                    // them interchangeable.
                    callback.invoke("");
                    return kotlin.Unit.INSTANCE;
                }
            case 8:
                {
                    callback.invoke("");
                    return kotlin.Unit.INSTANCE;
                }
            case 9:
                {
                    callback.invoke("");
                    return kotlin.Unit.INSTANCE;
                }
            default:
                {
                    callback.invoke("");
                    return kotlin.Unit.INSTANCE;
                }
        }
    }
}
