package app.ui.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.Send
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.zalrivel.zalrivel.R
import app.ui.theme.AppColors
import app.ui.theme.AppTypography

/**
 * A UI component that serves as the comment input bar.
 *
 * This bar contains text input field, buttons for various actions,
 * a reply header, and an image preview area.
 *
 * @param feedId The ID of the feed being commented on.
 * @param onSendComment Callback triggered when the comment is sent.
 * @param onLikeClick Callback triggered when the like button is clicked.
 * @param onShareClick Callback triggered when the share button is clicked.
 * @param time A timestamp for the feed.
 * @param isLiked Indicates if the feed is currently liked.
 * @param parentUsername The username of the user being replied to.
 * @param onReplyClick Callback triggered when the button in the reply header is clicked.
 * @param onMoreClick Callback triggered when the first button of the bottom row is clicked.
 * @param imageUrl Optional URL of the selected image, shown as a preview.
 * @param onRemoveImage Callback triggered when the button next to the image preview is clicked.
 * @param isForwarding Indicates if the comment is being forwarded.
 * @param isReadOnly Indicates if the comment bar is in read-only mode.
 * @param modifier Modifier for styling or positioning this composable.
 */
@Composable
fun CommentInputBar(
    feedId: String,
    onSendComment: (
        comment: String,
    ) -> Unit,
    onLikeClick: () -> Unit,
    onShareClick: () -> Unit,
    time: Long,
    isLiked: Boolean,
    parentUsername: String?,
    onReplyClick: () -> Unit,
    onMoreClick: () -> Unit,
    imageUrl: String? = null,
    onRemoveImage: () -> Unit,
    isForwarding: Boolean,
    isReadOnly: Boolean,
    modifier: Modifier = Modifier
) {
    // Mutable state to hold the current comment text
    var commentText by remember { mutableStateOf("") }
    // Controller for software keyboard actions
    val keyboardController = LocalSoftwareKeyboardController.current

    // Inset modifiers consume the insets they apply. The navigation bar padding is therefore not
    // added a second time on top of the keyboard height while the IME is open.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColors.barBackground()) // Set background color
            .imePadding() // Handle padding for IME (Input Method Editor)
            .navigationBarsPadding(), // Handle padding for navigation bars
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        /**
         * Reply to header, displayed if parentUsername is not null.
         */
        if (parentUsername != null) {
            // This header appears only while replying, that is, when parentUsername is non-null.
            // Its close button reports through onReplyClick, and clearing parentUsername is left
            // to the caller.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp), // Padding around the row
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // parentUsername is interpolated as given, and null is excluded by the enclosing
                // check.
                Text(
                    text = "回覆 @$parentUsername", // Dynamic text based on username
                    color = AppColors.Accent,
                    style = AppTypography.label // Text style
                )
                TextButton(
                    onClick = { onReplyClick() },
                    content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
                )
            }
        }
        /**
         * Image preview area, displayed if imageUrl is not null.
         */
        if (imageUrl != null) {
            // This preview is shown only while imageUrl is non-null. The image is 150 dp tall, and
            // ContentScale.Fit keeps its aspect ratio, so its width follows from that. The
            // weighted spacer pushes the remove button to the end of the row.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp) // Padding around the row
                    .padding(top = 8.dp) // Top padding
            ) {
                // Display the image
                Image(
                    painter = rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current)
                            .data(imageUrl) // Load image from URL
                            .build()
                    ),
                    contentDescription = "Selected image",
                    modifier = Modifier
                        .height(150.dp) // Set height for the image
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Fit // Scale to fit
                )
                // Spacer to push the button to the end
                Spacer(modifier = Modifier.weight(1f))
                // Removal is delegated to onRemoveImage, and this composable keeps no image state
                // of its own.
                IconButton(
                    onClick = { onRemoveImage() },
                    content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
                )
            }
        }

        /**
         * Bottom action row containing buttons and text input field.
         */
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp, // Horizontal padding
                    vertical = 16.dp  // Vertical padding
                ),
            horizontalArrangement = Arrangement.spacedBy(8.dp), // Space between items
            verticalAlignment = Alignment.CenterVertically
        ) {
            // onMoreClick fires regardless of isReadOnly or isForwarding.
            IconButton(
                onClick = {
                    onMoreClick()
                },
                modifier = Modifier
                    .size(36.dp), // Set size of the button
                content = {
                    Icon(imageVector = Icons.Default.Add, contentDescription = null)
                }
            )

            // commentText is held with remember, so it survives recomposition but starts empty
            // again whenever this bar re-enters composition. The field grows from 1 to 6 lines,
            // then scrolls its content.
            BasicTextField(
                value = commentText,
                onValueChange = {
                    commentText = it // Update state on text change
                },
                modifier = Modifier
                    .weight(1f) // Take up remaining space
                    .clip(RoundedCornerShape(18.dp))
                    .background(AppColors.inputBackground()) // Background color
                    .padding(
                        horizontal = 12.dp, // Horizontal padding
                        vertical = 10.dp // Vertical padding
                    ),
                textStyle = AppTypography.body.copy(
                    color = AppColors.inputText() // Text color
                ),
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences, // Capitalize sentences
                    imeAction = ImeAction.Send // Set action for IME (Input Method Editor)
                ),
                keyboardActions = KeyboardActions(
                    onSend = {
                        if ((commentText.trim().isNotEmpty() || imageUrl != null) &&
                            !isReadOnly && !isForwarding
                        ) {
                            // Logic for sending the comment
                            onSendComment(
                                commentText, // Pass current comment text
                            )
                            commentText = "" // Clear text after sending
                            keyboardController?.hide() // Hide the keyboard
                        }
                    }
                ),
                singleLine = false,  // Allow for multiple lines
                maxLines = 6, // Set maximum number of lines
                minLines = 1, // Set minimum number of lines
                cursorBrush = SolidColor(AppColors.Accent), // Set cursor color
                decorationBox = { innerTextField ->
                    if (parentUsername != null && "" == commentText) {
                        // Display placeholder text if username is provided and comment is empty
                        Text(
                            text = "回复 @$parentUsername",
                            color = Color.Gray,
                        )
                    } else if ("" == commentText) {
                        // Display default placeholder text if comment is empty
                        Text(
                            text = "留下精彩评论", // Default prompt
                            color = Color.Gray, // Prompt color
                        )
                    }
                    // Display the inner text field content
                    innerTextField()
                }
            )

            // Sending is possible with non-blank text or an image, unless forwarding or read-only
            val canSend = (commentText.trim().isNotEmpty() || imageUrl != null) &&
                    !isReadOnly && !isForwarding

            // Button to send the comment, or to share the feed when there is nothing to send
            IconButton(
                onClick = {
                    if (canSend) {
                        // Logic for sending the comment
                        onSendComment(
                            commentText, // Pass current comment text
                        )
                        // The callback receives the text as typed, untrimmed, before it is reset.
                        // Resetting to "" brings back the default placeholder. The image preview
                        // is not cleared here, since imageUrl is a parameter and stays until the
                        // caller passes null.
                        commentText = "" // Clear text after sending
                        // The controller can be null when none is available in this composition,
                        // and the ?. call then skips hiding.
                        keyboardController?.hide() // Hide the keyboard
                    } else {
                        onShareClick()
                    }
                },
                modifier = Modifier.size(36.dp), // Set size of the button
                enabled = !isReadOnly && !isForwarding,
                content = {
                    if (isForwarding) {
                        // Show progress indicator while forwarding
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            strokeWidth = 2.dp,
                            color = AppColors.Accent
                        )
                    } else {
                        // Order matters here. Forwarding is handled before this `when`, so the
                        // spinner replaces every icon. Read-only comes before canSend, which is
                        // already false while read-only, so the lock shows instead of the forward
                        // icon.
                        when {
                            // Read-only shows the lock even when text or an image is present, and
                            // the button stays disabled.
                            isReadOnly -> {
                                // Show lock icon when in read-only mode
                                Icon(
                                    imageVector = Icons.Default.Lock,
                                    modifier = Modifier.size(14.dp),
                                    contentDescription = "Lock", // Content description
                                    tint = AppColors.Accent // Icon tint color
                                )
                            }

                            // canSend is true only with non-blank text or an image, and only when
                            // neither forwarding nor read-only. Because trim() is applied, text of
                            // "   " with no image counts as empty. That case falls to the forward
                            // icon, whose tap goes to onShareClick.
                            canSend -> {
                                // Show send icon when the comment can be sent
                                Icon(
                                    modifier = Modifier.size(14.dp),
                                    imageVector = Icons.AutoMirrored.Outlined.Send,
                                    contentDescription = "Send", // Content description
                                    tint = AppColors.Accent // Icon tint color
                                )
                            }

                            else -> {
                                // Show forward icon otherwise
                                Icon(
                                    modifier = Modifier.size(14.dp),
                                    painter = painterResource(R.drawable.forward),
                                    contentDescription = "Forward", // Content description
                                    tint = AppColors.Accent // Icon tint color
                                )
                            }
                        }
                    }
                }
            )

            // The like button is not gated by isReadOnly or isForwarding and passes clicks
            // straight to onLikeClick. Liked shows a filled red heart, and not liked shows an
            // outlined heart in the accent color.
            IconButton(
                onClick = onLikeClick,
                modifier = Modifier.size(36.dp),
                content = {
                    if (isLiked) {
                        Icon(
                            modifier = Modifier.size(14.dp),
                            imageVector = Icons.Filled.Favorite,
                            contentDescription = "Like",
                            tint = Color.Red
                        )
                    } else {
                        Icon(
                            modifier = Modifier.size(14.dp),
                            imageVector = Icons.Outlined.FavoriteBorder,
                            contentDescription = "Like",
                            tint = AppColors.Accent
                        )
                    }
                }
            )
        }
    }
}
