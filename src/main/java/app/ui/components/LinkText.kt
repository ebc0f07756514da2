/*
 * Renders text whose web links, @mentions and #hashtags are colored and annotated, with an
 * optional 240 dp card below it that previews the first link. LinkText finds the first http or
 * https URL and starts LinkPreviewLoader for it inside a LaunchedEffect. It then reads the shared
 * previewState to pick a loading card, LinkPreviewView, an error card or a skeleton. Tapping a URL
 * in the text, a loaded preview or the error card opens the address with an ACTION_VIEW intent.
 */
package app.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import kotlinx.coroutines.launch

/**

 * 链接预览加载状态。

 */

@Composable

fun LinkPreviewLoadingView() {

    // Empty card with the same 240 dp height as the loaded preview, so the area keeps its size
    // when loading ends.
    Card(

        modifier = Modifier

            .fillMaxWidth()

            .height(240.dp),

        shape = RoundedCornerShape(12.dp),

        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground()),

        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {}

}

/**

 * 链接预览内容。

 */

@Composable

fun LinkPreviewView(

    preview: LinkPreviewData,

    onTap: (String) -> Unit

) {

    Card(

        modifier = Modifier

            .fillMaxWidth()

            .height(240.dp)

            .clickable { onTap(preview.url) },

        shape = RoundedCornerShape(12.dp),

        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground()),

        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)

    ) {

        // LinkPreviewContent returns a function, which is called at once here to emit the preview
        // body inside the card.
        LinkPreviewContent(preview)()

    }

}

/**

 * 文本组件：展示普通文本、链接预览与提及/话题。

 */

@Composable

fun LinkText(

    text: String,

    modifier: Modifier = Modifier,

    style: androidx.compose.ui.text.TextStyle,

    color: Color,

    linkColor: Color = AppColors.link,

    showPreview: Boolean = true,

    maxLines: Int = Int.MAX_VALUE

) {

    val context = LocalContext.current

    val uriHandler = LocalUriHandler.current

    val pattern = java.util.regex.Pattern.compile("(https?://[^\\s]+)")

    // Recomputed only when text changes. Text with no URL gives null, which turns off both the
    // loader and the preview area.
    val firstUrl = remember(text) { val matcher = pattern.matcher(text); if (matcher.find()) matcher.group() else null }

    // Not keyed on text, so the last written state stays on screen until the effect writes a new
    // one.
    val previewState = remember { mutableStateOf<LinkPreviewState>(LinkPreviewState.Idle) }

    // Keyed on firstUrl and showPreview. Editing the text without changing its first URL keeps the
    // current preview, and a new load starts only when that URL or showPreview changes.
    LaunchedEffect(firstUrl, showPreview) {

        // isNullOrBlank also smart-casts firstUrl to non-null for the loader call.
        if (showPreview && !firstUrl.isNullOrBlank()) {

            previewState.value = LinkPreviewState.Loading

            // Runs as a child of the effect's scope, so it is cancelled when firstUrl or
            // showPreview changes or when LinkText leaves composition. The loader receives the
            // state holder itself rather than its value.
            launch {

                LinkPreviewLoader(firstUrl, previewState)

            }

        }

    }

    Column(

        modifier = modifier,

        verticalArrangement = Arrangement.spacedBy(8.dp),

        horizontalAlignment = Alignment.Start

    ) {

        // Splits text into plain gaps and matches in one pass. For example, "hi @bob see #x" gives
        // "hi " plain, "@bob" as a mention, " see " plain and "#x" as a hashtag.
        val annotated = buildAnnotatedString {

            val regex = "(https?://[^\\s]+|@\\w+|#\\w+)".toRegex()

            val matches = regex.findAll(text)

            var lastEnd = 0

            matches.forEach { m ->

                val start = m.range.first

                // range.last is inclusive, so adding 1 gives substring's exclusive end: "@bob" at
                // 3..6 yields end 7.
                val end = m.range.last + 1

                if (start > lastEnd) withStyle(SpanStyle(color = color)) { append(text.substring(lastEnd, start)) }

                val seg = m.value

                when {

                    seg.startsWith("http") -> {

                        // The annotation spans exactly the segment appended between push and pop,
                        // so a tap offset inside it finds the URL string.
                        pushStringAnnotation(tag = "URL", annotation = seg)

                        withStyle(SpanStyle(color = linkColor, textDecoration = TextDecoration.Underline)) { append(seg) }

                        pop()

                    }

                    seg.startsWith("@") -> {

                        pushStringAnnotation(tag = "MENTION", annotation = seg)

                        withStyle(SpanStyle(color = linkColor, fontWeight = FontWeight.Medium)) { append(seg) }

                        pop()

                    }

                    seg.startsWith("#") -> {

                        pushStringAnnotation(tag = "HASHTAG", annotation = seg)

                        withStyle(SpanStyle(color = linkColor, fontWeight = FontWeight.Medium)) { append(seg) }

                        pop()

                    }

                }

                lastEnd = end

            }

            // Appends the text after the last match. With no matches at all, this is the whole
            // text.
            if (lastEnd < text.length) withStyle(SpanStyle(color = color)) { append(text.substring(lastEnd)) }

        }

        ClickableText(

            text = annotated,

            style = style,

            maxLines = maxLines,

            onClick = { offset ->

                // Open the tapped link, if any
                annotated.getStringAnnotations(tag = "URL", start = offset, end = offset).firstOrNull()?.let {

                    // Opens the matched address with whatever app handles ACTION_VIEW for it.
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.item)))

                }

            }

        )

        if (showPreview && firstUrl != null) {

            when (val state = previewState.value) {

                is LinkPreviewState.Loading -> LinkPreviewLoadingView()

                is LoadedState -> LinkPreviewView(preview = state.data) {

                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))

                }

                is LinkPreviewState.Error -> {

                    // A failed load still keeps the 240 dp card and lets a tap open firstUrl
                    // directly.
                    Card(

                        modifier = Modifier

                            .fillMaxWidth()

                            .height(240.dp)

                            .clickable { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(firstUrl))) },

                        shape = RoundedCornerShape(12.dp),

                        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground()),

                        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)

                    ) { LinkPreviewErrorContent(url = firstUrl) }

                }

                else -> {

                    // Any state not matched above, such as the initial Idle, draws a skeleton in
                    // the same card.
                    Card(

                        modifier = Modifier

                            .fillMaxWidth()

                            .height(240.dp),

                        shape = RoundedCornerShape(12.dp),

                        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground()),

                        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)

                    ) { LinkPreviewSkeleton() }

                }

            }

        }

    }

}
