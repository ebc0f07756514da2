/*
 * A no-argument action that calls one stored e5.k_2 with a value chosen by variant. Variants 0 to
 * 6 pass a FriendAction, and every other variant passes the empty string. The same callback type
 * can therefore receive either a FriendAction or a String, so the callback supplied must accept
 * whatever its variant passes.
 */
package app.profile;

public final class RequestActionCallback implements e5.a_2 {
    private final int variant;
    private final e5.k_2 callback;

    /**
     * The variant is fixed at construction, so an instance passes the same value on every run.
     */
    public RequestActionCallback(e5.k_2 callback, int variant) {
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
                    return Q4.B_2.a;
                }
            case 1:
                {
                    FriendAction friendAction = FriendAction.CANCEL_REQUEST;
                    callback.invoke(friendAction);
                    return Q4.B_2.a;
                }
            case 2:
                {
                    FriendAction friendAction = FriendAction.ACCEPT_REQUEST;
                    callback.invoke(friendAction);
                    return Q4.B_2.a;
                }
            case 3:
                {
                    FriendAction friendAction = FriendAction.DECLINE_REQUEST;
                    callback.invoke(friendAction);
                    return Q4.B_2.a;
                }
            case 4:
                {
                    FriendAction friendAction = FriendAction.SEND_MESSAGE;
                    callback.invoke(friendAction);
                    return Q4.B_2.a;
                }
            case 5:
                {
                    FriendAction friendAction = FriendAction.UNBLOCK_USER;
                    callback.invoke(friendAction);
                    return Q4.B_2.a;
                }
            case 6:
                {
                    FriendAction friendAction = FriendAction.SEND_REQUEST;
                    callback.invoke(friendAction);
                    return Q4.B_2.a;
                }
            case 7:
                {
                    // Variants 7, 8 and 9, and any value outside 0 to 9, all pass "", which makes
                    // them interchangeable.
                    callback.invoke("");
                    return Q4.B_2.a;
                }
            case 8:
                {
                    callback.invoke("");
                    return Q4.B_2.a;
                }
            case 9:
                {
                    callback.invoke("");
                    return Q4.B_2.a;
                }
            default:
                {
                    callback.invoke("");
                    return Q4.B_2.a;
                }
        }
    }
}
