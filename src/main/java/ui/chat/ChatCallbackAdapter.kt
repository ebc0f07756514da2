/*
 * Wraps a String callback as a Function1 and passes each userId straight through.
 */
package ui.chat

class ChatCallbackAdapter(
    private val delegate: (String) -> Unit
) : Function1<String, Unit> {
    override fun invoke(userId: String) {
        delegate(userId)
    }
}
