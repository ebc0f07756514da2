package app.profile

/** What a user can do to another user from that user's profile; OtherProfileViewModel.onAction dispatches on the order. */
enum class FriendAction { SEND_REQUEST, ACCEPT_REQUEST, DECLINE_REQUEST, CANCEL_REQUEST, REMOVE_FRIEND, BLOCK_USER, UNBLOCK_USER, SEND_MESSAGE }
