/*
 * Shows a bottom sheet where the user picks one of their collection albums to add a card to, and
 * can first type an optional price. AlbumSelectionSheet holds the state. It asks AlbumViewModel to
 * load the albums and shows a spinner until the state is no longer loading, then a price row and a
 * two-column grid of album tiles. Tapping a tile passes the album and the parsed price to
 * onSelection, then closes the sheet. With no albums, the grid shows only a create tile, which
 * opens AlbumCreationFlow over the sheet; finishing that flow reloads the albums so the new one
 * can be picked.
 */
package ui.collection.album

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.components.BookMockupView
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.Card
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import kotlinx.coroutines.launch

/**
 * One album tile: the book mockup with its title under it, where the whole column is a single
 * click target and the title is capped at two lines with an ellipsis.
 */
@Composable
fun AlbumBookButton(album: CollectionAlbum, onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Width comes from the grid cell, and aspect ratio 0.75 makes the height width / 0.75, so
        // a 150dp cell gives a 200dp tall book.
        BookMockupView(
            album = album, collectionImageUrl = album.coverImageUrl,
            modifier = Modifier.fillMaxWidth().aspectRatio(0.75f)
        )
        Text(album.title, modifier = Modifier.fillMaxWidth(),
             style = AppTypography.titleStyle.copy(fontWeight = FontWeight.Medium),
             color = AppColors.onSurface, textAlign = TextAlign.Center,
             maxLines = 2, overflow = TextOverflow.Ellipsis)
    }
}

/**
 * onSelection receives the chosen album, a second argument that is always null here, and the typed
 * price as a Double, or null when the text does not parse.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AlbumSelectionSheet(
    card: Card,
    onDismiss: () -> Unit,
    onSelection: (CollectionAlbum, String?, Double?) -> Unit,
    viewModel: AlbumViewModel = viewModel()
) {
    // Tied to this composable, so a coroutine launched from a tile tap is cancelled if the sheet
    // leaves composition before it runs.
    val coroutineScope = rememberCoroutineScope()
    val state by viewModel.uiState.collectAsState()
    // Raw price text from HeaderSection; remember keeps it across recompositions only, so it
    // starts empty each time the sheet enters composition.
    val searchQuery = remember { androidx.compose.runtime.mutableStateOf("") }
    // True while a selection is in flight, so a second tile tap made before the launched coroutine
    // runs is ignored.
    val isCreating = remember { androidx.compose.runtime.mutableStateOf(false) }
    val isCreationVisible = remember { androidx.compose.runtime.mutableStateOf(false) }
    
    // Load albums when the sheet appears
    LaunchedEffect(Unit) { viewModel.loadAlbums() }
    
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = androidx.compose.material3.rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppColors.surface(),
        contentColor = AppColors.onSurface,
        content = {
            NavigationBar(onDismiss = onDismiss)
            // The view model's state once it is not loading holds the albums to show.
            when (val current = state.takeUnless { it.isLoading }) {
                is CollectionAlbumUiState -> {
                    Column(
                        modifier = Modifier.padding(horizontal = 20.dp),
                        verticalArrangement = Arrangement.spacedBy(24.dp)
                    ) {
                        // The price field writes straight into searchQuery, and the check button
                        // calls onDismiss, which closes the sheet without making a selection.
                        HeaderSection(
                            price = searchQuery.value,
                            onAction = { searchQuery.value = it },
                            onDismiss = onDismiss
                        )
                        // The onDismiss given here opens the creation flow rather than closing the
                        // sheet.
                        AlbumsSection(
                            albums = current.albums,
                            onAction = { book ->
                                if (!isCreating.value) {
                                    // Set before launching, so the guard already holds for any tap
                                    // that arrives before the coroutine runs.
                                    isCreating.value = true
                                    coroutineScope.launch {
                                        // "12.5" gives 12.5, while "", "12,5" or "abc" give null,
                                        // so a price that cannot be read is sent as no price
                                        // instead of raising an error. onSelection is not a
                                        // suspend call, so it returns before the flag is reset and
                                        // the sheet closes.
                                        onSelection(book, null, searchQuery.value.toDoubleOrNull())
                                        isCreating.value = false
                                        onDismiss()
                                    }
                                }
                            },
                            onDismiss = { isCreationVisible.value = true }
                        )
                    }
                }
                else -> AlbumsLoadingView()
            }
        }
    )
    
    // Present creation flow when triggered
    if (isCreationVisible.value) {
        // This is drawn after the sheet, so it sits on top of it. Finishing it reloads the albums,
        // so the new one shows to be picked, and hides the flow; it never calls onSelection or
        // closes the sheet.
        AlbumCreationFlow(
            onDismiss = { isCreationVisible.value = false },
            onAlbumCreated = { _ ->
                viewModel.loadAlbums()
                isCreationVisible.value = false
            }
        )
    }
}

/**
 * Top bar of the sheet: a cancel label on the left that closes the sheet, and the sheet title in
 * the middle.
 */
@Composable
fun NavigationBar(onDismiss: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("取消", style = AppTypography.labelStyle, color = AppColors.onSurface, modifier = Modifier.clickable(onClick = onDismiss))
        // Both spacers have equal weight and split the leftover width, so the title sits midway
        // between the cancel label and the 40dp box; it is centred on screen only when the label
        // is about 40dp wide.
        Spacer(modifier = Modifier.weight(1f))
        Text("加入收藏冊", style = AppTypography.bodyStyle.copy(fontSize = 17.sp), color = AppColors.onSurface)
        Spacer(modifier = Modifier.weight(1f))
        Box(modifier = Modifier.width(40.dp))
    }
}

/**
 * onAction fires with the tapped album, and onDismiss fires only from the create tile.
 */
@Composable
fun AlbumsSection(
    albums: List<CollectionAlbum>,
    onAction: (CollectionAlbum) -> Unit,
    onDismiss: () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        // The heading appears only when there is something to choose; an empty list shows just the
        // create tile.
        if (albums.isNotEmpty()) {
            Text("或選擇收藏冊", style = AppTypography.sectionTitleStyle, color = AppColors.onSurfaceVariant)
        }
        
        val columns = GridCells.Fixed(2)
        
        // The grid is capped at 400dp, so a long album list scrolls inside the grid instead of
        // growing the sheet.
        LazyVerticalGrid(
            columns = columns,
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            modifier = Modifier.heightIn(max = 400.dp)
        ) {
            // No key is given, so tiles are identified by their position in the list.
            items(albums) { album ->
                AlbumBookButton(album = album, onClick = { onAction(album) })
            }
            
            // Offer album creation when there are no albums
            if (albums.isEmpty()) {
                // The create tile appears only when the list is empty; once any album exists, this
                // grid has no way to open the creation flow.
                item {
                    CreateAlbumBookButton(onClick = onDismiss)
                }
            }
        }
    }
}

/**
 * Sized like an album tile (full cell width, aspect ratio 0.75), so it lines up with the album
 * grid.
 */
@Composable
fun CreateAlbumBookButton(onClick: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Clipping first keeps the background inside the rounded corners that the border also
        // follows.
        Box(
            modifier = Modifier.fillMaxWidth().aspectRatio(0.75f)
                .clip(RoundedCornerShape(8.dp)).border(
                    2.dp,
                    AppColors.outline.copy(alpha = 0.3f),
                    RoundedCornerShape(8.dp)
                ).background(AppColors.surface()),
            contentAlignment = Alignment.Center
        ) {
            // The icon has no content description because the label text under it names the
            // action.
            Icon(Icons.Default.Add, contentDescription = null, modifier = Modifier.size(32.dp), tint = AppColors.onSurfaceVariant)
        }
        Text("建立收藏冊", style = AppTypography.titleStyle.copy(fontWeight = FontWeight.Medium),
             color = AppColors.onSurfaceVariant, textAlign = TextAlign.Center)
    }
}

/**
 * Price row: an optional free-text field next to a check button.
 */
@Composable
fun HeaderSection(
    price: String,
    onAction: (String) -> Unit,
    onDismiss: () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("取得價格（選填）", style = AppTypography.sectionTitleStyle, color = AppColors.onSurfaceVariant)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            Surface(
                modifier = Modifier.weight(1f).height(48.dp),
                shape = RoundedCornerShape(8.dp),
                color = AppColors.surfaceVariant
            ) {
                // A controlled field: it shows price as passed in, and each edit goes through
                // onAction. No keyboard type is set, so any text is accepted and parsed only when
                // a tile is tapped.
                BasicTextField(value = price, onValueChange = onAction)
            }
            Button(
                onClick = onDismiss,
                modifier = Modifier.height(44.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary),
                contentPadding = PaddingValues(horizontal = 16.dp)
            ) {
                Icon(Icons.Default.Check, contentDescription = null)
            }
        }
    }
}

@Composable
private fun AlbumsLoadingView() { // named apart from AlbumDetailScreenKt's LoadingView in this package
    // A fixed 300dp height reserves space in the sheet while albums load.
    Box(modifier = Modifier.fillMaxWidth().height(300.dp), contentAlignment = Alignment.Center) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(modifier = Modifier.size(48.dp), color = AppColors.primary)
            Text("載入收藏冊中...", style = AppTypography.labelStyle, color = AppColors.onSurfaceVariant)
        }
    }
}
