/*
 * Renders one collection album: a screen that loads the album by id through AlbumDetailViewModel,
 * shows a cover header with action buttons and a four-column card grid, and opens dialogs from
 * them. AlbumDetailScreen collects the view model's state flows and keeps local flags for the add
 * sheet, the settings flow, the share dialog and the remove confirmation. The child composables
 * receive data and callbacks and hold no album state of their own; the only other state is the
 * share menu's open flag in BookHeaderSection. User actions flow back up as lambdas that either
 * flip those flags or call view model methods, and the collected flows then recompose the screen.
 */
@file:JvmName("AlbumDetailScreenKt")

package ui.collection.album

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.Add
import androidx.compose.material.icons.outlined.ErrorOutline
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.runtime.collectAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import app.ui.components.BookMockupView
import com.zalrivel.zalrivel.domain.model.CollectionAlbum
import com.zalrivel.zalrivel.domain.model.Card
import kotlinx.coroutines.launch
import app.ui.theme.AppColors

/**
 * A pill button with a fixed 36dp height and the surface colour as its container. Callers supply
 * the click behaviour, so the same button serves settings, add and share.
 */
@Composable
fun ActionButton(
  icon: ImageVector,
  text: String,
  onClick: () -> Unit
) {
  Button(
    onClick = onClick,
    modifier = Modifier
      .height(36.dp),
    shape = RoundedCornerShape(12.dp),
    colors = ButtonDefaults.buttonColors(
      containerColor = AppColors.surface()
    ),
    contentPadding = PaddingValues(
      horizontal = 16.dp,
      vertical = 8.dp
    )
  ) {
    // Inner content: icon and label in the primary text colour, on the surface container
    ActionButtonContent(icon, text)
  }
}

/**
 * Grid tile for one card: a cropped cover image, or a placeholder icon when the card has no media
 * URLs, above a centred name and an optional artist line. `selected` decides which gestures are
 * enabled: true enables both tap and long press, false gives tap only, so onLongClick is never
 * invoked when selected is false. The opt-in is needed because combinedClickable is experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AlbumCardView(
  card: Card,
  selected: Boolean,
  onClick: () -> Unit,
  onLongClick: () -> Unit
) {
  Column(verticalArrangement = Arrangement.spacedBy(0.dp)) {
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(0.64705884f) // Card aspect ratio
        .clip(RoundedCornerShape(12.dp))
        .background(AppColors.surface())
        .then(
          if (selected) Modifier.combinedClickable(onClick = onClick, onLongClick = onLongClick)
          else Modifier.clickable(onClick = onClick) // Long press only when selecting
        ),
      contentAlignment = Alignment.TopStart
    ) {
      // isNullOrEmpty guards first(), which would throw on an empty list. Only the first URL is
      // ever shown.
      if (!card.mediaUrls.isNullOrEmpty()) {
        AsyncImage(
          model = card.mediaUrls.first(),
          contentDescription = card.name,
          modifier = Modifier.fillMaxSize(),
          contentScale = ContentScale.Crop
        )
      } else {
        Box(
          modifier = Modifier.fillMaxSize(),
          contentAlignment = Alignment.Center
        ) {
          Icon(
            imageVector = Icons.Outlined.PhotoLibrary,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppColors.textSecondary()
          )
        }
      }
    }
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(4.dp),
      verticalArrangement = Arrangement.spacedBy(2.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // The name wraps to at most two lines and is then ellipsised. fillMaxWidth lets the centre
      // alignment apply across the whole tile width.
      Text(
        text = card.name,
        fontSize = 12.sp,
        color = AppColors.textPrimary(),
        fontWeight = FontWeight.SemiBold,
        maxLines = 2,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.fillMaxWidth()
      )
      // The artist line is left out entirely when formattedArtistNames is null, so those tiles are
      // one line shorter.
      card.formattedArtistNames?.let { artistName ->
        Text(
          text = artistName,
          fontSize = 11.sp,
          color = AppColors.textSecondary(),
          maxLines = 1,
          textAlign = TextAlign.Center,
          overflow = TextOverflow.Ellipsis
        )
      }
    }
  }
}

/**
 * Root of the album page. collectionId drives loading, and onNavigateToCardDetail receives the
 * tapped card's id. onBack is called from the back button and also after the album is deleted from
 * settings. The view model defaults to the one scoped by viewModel(), so recompositions reuse the
 * same instance and its flows.
 */
@Composable
fun AlbumDetailScreen(
  collectionId: String,
  onBack: () -> Unit,
  onNavigateToCardDetail: (String) -> Unit,
  viewModel: AlbumDetailViewModel = viewModel()
) {
  // The context is kept for the clipboard and toast in copyAlbumLink.
  val context = LocalContext.current

  // Each flow is collected as Compose state, so any view model update recomposes the parts of this
  // screen that read it.
  val album by viewModel.album.collectAsState()
  val cards by viewModel.cards.collectAsState()
  val isLoading by viewModel.isLoading.collectAsState()
  val error by viewModel.error.collectAsState()
  val canEdit by viewModel.canEdit.collectAsState()
  val shareImages by viewModel.shareImages.collectAsState()
  val coverImage by viewModel.coverImage.collectAsState()
  val isPreparingShare by viewModel.isPreparingShare.collectAsState()

  // These local flags are remembered across recompositions, and each one controls an overlay drawn
  // after the main Box.
  var showAddSheet by remember { mutableStateOf(false) }
  var showSettings by remember { mutableStateOf(false) }
  var showShareDialog by remember { mutableStateOf(false) }

  // A non-null id means the remove confirmation is showing for that card; clearing it closes the
  // dialog.
  var longPressedCardId by remember { mutableStateOf<String?>(null) }

  var showDeleteDialog by remember { mutableStateOf(false) }

  val coroutineScope = rememberCoroutineScope()

  // Runs on first composition and again whenever collectionId changes, so opening a different
  // album reloads the data.
  LaunchedEffect(key1 = collectionId) {
    viewModel.loadAlbum(collectionId)
  }

  // Restarts each time showSettings toggles, so the album is read again after the settings close.
  LaunchedEffect(key1 = showSettings) {
    viewModel.loadAlbum(collectionId)
  }

  Box(
    modifier = Modifier
      .fillMaxSize()
      .background(AppColors.background())
      .statusBarsPadding()
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {

      TopBar(onBack, isLoading)

      // Precedence is loading first, then error, then album. When none of these holds (no album,
      // no error, not loading), only the top bar is drawn.
      if (isLoading) {
        LoadingView()
      } else if (error != null) {
        // The ?: fallback is needed because error is a delegated property, which Kotlin cannot
        // smart cast after the null check above. Retry goes through reload with the same
        // collectionId.
        ErrorView(error ?: "Unknown error") {
          viewModel.reload(collectionId)
        }
      } else if (album != null) {
        Column(
          modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
          horizontalAlignment = Alignment.CenterHorizontally
        ) {

          // Shown while the view model prepares the share images. It sits above the header inside
          // the scrolling column.
          if (isPreparingShare) {
            Row(
              modifier = Modifier.padding(vertical = 8.dp),
              horizontalArrangement = Arrangement.spacedBy(8.dp),
              verticalAlignment = Alignment.CenterVertically
            ) {
              CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = AppColors.accent,
                strokeWidth = 2.dp
              )
              Text(
                text = "準備分享圖片…",
                fontSize = 14.sp,
                color = AppColors.textSecondary()
              )
            }
          }

          // album!! is needed for the same delegated-property reason; the else-if above has
          // already checked that it is non-null in this composition.
          BookHeaderSection(
            album = album!!,
            cardCount = cards.size,
            canEdit = canEdit,
            onSettings = { showSettings = true },
            onAdd = { showAddSheet = true },
            onExport = { },
            onShareImage = {
              coroutineScope.launch {
                // The dialog flag is set only after this call returns inside the coroutine, so the
                // share dialog opens once preparation with the current card list has finished.
                viewModel.prepareShareImages(cards)
                showShareDialog = true
              }
            },
            onCopyLink = {
              copyAlbumLink(context, album)
            },
            modifier = Modifier
              .padding(horizontal = 16.dp)
              .padding(top = 16.dp, bottom = 24.dp)
          )

          // An empty card list shows the empty state instead of the grid, since the grid would
          // otherwise render no rows at all.
          if (cards.isEmpty()) {
            EmptyStateContentView(
              modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 300.dp)
            )
          } else {
            // Long press, and therefore the remove dialog, is only wired up for users who can
            // edit. Taps always open the card detail by id.
            CardsGridSection(
              list = cards,
              selectionMode = canEdit,
              onCardClick = { onNavigateToCardDetail(it.id) },
              onCardLongClick = { longPressedCardId = it.id }
            )
          }
        }
      }
    }
  }

  // The overlays are composed after the main Box so they draw above it. Each is gated on the album
  // being loaded, because the sheet and the settings flow need its value.
  album?.let { albumValue ->
    if (showAddSheet) {
      // On completion the album is reloaded before the sheet is hidden, so the grid picks up newly
      // added cards.
      AddCardsToAlbumSheet(
        albumId = albumValue.id,
        onDismiss = { showAddSheet = false },
        onCompletion = {
          viewModel.loadAlbum(collectionId)
          showAddSheet = false
        }
      )
    }
  }

  album?.let { albumValue ->
    if (showSettings) {
      // Whichever way this flow closes, showSettings is set back to false, which restarts the
      // LaunchedEffect keyed on it and reloads the album.
      AlbumSettingsFlow(
        album = albumValue,
        onDismiss = {
          showSettings = false
        },
        onAlbumUpdated = { updatedAlbum ->
          viewModel.updateAlbum(updatedAlbum)
          showSettings = false
        },
        onAlbumDeleted = {
          showSettings = false
          onBack()
        }
      )
    }
  }

  // cardId is captured here, so the removal coroutine keeps the right id even though the state is
  // cleared straight away. The dialog closes without waiting for removeCard to finish.
  longPressedCardId?.let { cardId ->
    AlertDialog(
      onDismissRequest = { longPressedCardId = null },
      confirmButton = {
        TextButton(onClick = {
          coroutineScope.launch { viewModel.removeCard(cardId) }
          longPressedCardId = null
        }) {
          Text("移除")
        }
      },
      dismissButton = {
        TextButton(onClick = { longPressedCardId = null }) {
          Text("取消")
        }
      },
      title = { Text("從收藏冊移除小卡？") },
      containerColor = AppColors.surface()
    )
  }

  // A full-width dialog: back press closes it but taps outside do not, and usePlatformDefaultWidth
  // false lets the share screen size itself. If album is null, the dialog shows nothing.
  if (showShareDialog) {
    Dialog(
      onDismissRequest = { showShareDialog = false },
      properties = DialogProperties(
        dismissOnBackPress = true,
        dismissOnClickOutside = false,
        usePlatformDefaultWidth = false
      )
    ) {
      album?.let {
        CollectionAlbumShareScreen(
          album = it,
          cards = cards,
          cardImages = shareImages,
          coverImage = coverImage,
          onDismiss = { showShareDialog = false }
        )
      }
    }
  }
}

/**
 * Header with the book mockup, the card count and an action row. The settings and add buttons
 * appear only when canEdit is true. Share is always shown and opens a dropdown whose open state
 * lives here, so the screen only learns the chosen action through onShareImage or onCopyLink.
 */
@Composable
fun BookHeaderSection(
  album: CollectionAlbum,
  cardCount: Int,
  canEdit: Boolean,
  onSettings: () -> Unit,
  onAdd: () -> Unit,
  onExport: () -> Unit,
  onShareImage: () -> Unit,
  onCopyLink: () -> Unit,
  modifier: Modifier
) {
  var showShareMenu by remember { mutableStateOf(false) }
  Column(
    verticalArrangement = Arrangement.spacedBy(16.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    modifier = modifier
  ) {
    // BookMockupView
    BookMockupView(
      album,
      false,
      album.coverImageUrl,
      false,
      2,
      modifier = Modifier
        .width(180.dp)
        .fillMaxWidth()
    )

    // The count comes from the cards list passed in by the caller, so it always matches the grid
    // below.
    Text(
      text = "$cardCount 張小卡",
      fontSize = 12.sp,
      color = AppColors.textSecondary()
    )

    Row(
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.CenterVertically
    ) {
      if (canEdit) {
        ActionButton(
          icon = Icons.Outlined.Settings,
          text = "設定",
          onClick = onSettings
        )
      }
      if (canEdit) {
        ActionButton(
          icon = Icons.Outlined.Add,
          text = "新增",
          onClick = onAdd
        )
      }
      // The Box anchors the DropdownMenu to the share button, so the menu opens at the button's
      // position.
      Box {
        ActionButton(
          icon = Icons.Outlined.Share,
          text = "分享",
          onClick = { showShareMenu = true }
        )

        DropdownMenu(
          expanded = showShareMenu,
          onDismissRequest = { showShareMenu = false },
          modifier = Modifier
            .background(AppColors.surface())
            .width(120.dp)
        ) {
          shareMenuContent(
            onShareImage = onShareImage,
            onCopyLink = onCopyLink,
            onDismiss = { showShareMenu = false }
          )
        }
      }
    }
  }
}

/**
 * Lays out cards four to a row in equal-weight cells. Ten cards give rows of 4, 4 and 2, and the
 * last row gets two weighted spacers so its cards stay a quarter wide instead of stretching. An
 * empty list produces no rows.
 */
@Composable
fun CardsGridSection(
  list: List<Card>,
  selectionMode: Boolean,
  onCardClick: (Card) -> Unit,
  onCardLongClick: (Card) -> Unit,
  modifier: Modifier = Modifier
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Each chunk holds four cards, except possibly the last one.
    val completeRows = list.chunked(4)

    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .padding(bottom = 40.dp),
      verticalArrangement = Arrangement.spacedBy(8.dp),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      for (rowCards in completeRows) {
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(8.dp),
          verticalAlignment = Alignment.Top
        ) {
          rowCards.forEach { card ->
            Box(
              modifier = Modifier.weight(1f),
              contentAlignment = Alignment.TopStart
            ) {
              // selectionMode is passed as `selected`, which only switches long press on or off in
              // AlbumCardView.
              AlbumCardView(
                card = card,
                selected = selectionMode,
                onClick = { onCardClick(card) },
                onLongClick = { onCardLongClick(card) }
              )
            }
          }
          // Fill a short last row so cards keep the same width
          repeat(4 - rowCards.size) {
            Spacer(Modifier.weight(1f))
          }
        }
      }
    }
  }
}

/**
 * Placeholder shown when the album has no cards. The caller's modifier sets the width and minimum
 * height, and 40dp of vertical padding is added on top.
 */
@Composable
fun EmptyStateContentView(modifier: Modifier) {
  Column(
    modifier = modifier
      .padding(vertical = 40.dp),
    verticalArrangement = Arrangement.spacedBy(24.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Icon(
      imageVector = Icons.Outlined.PhotoLibrary,
      contentDescription = null,
      modifier = Modifier.size(64.dp),
      tint = AppColors.textSecondary()
    )
    Text(
      text = "收藏冊是空的",
      fontSize = 20.sp,
      fontWeight = FontWeight.SemiBold,
      color = AppColors.textPrimary()
    )
    Text(
      text = "開始添加小卡到這個收藏冊",
      fontSize = 16.sp,
      color = AppColors.textSecondary(),
      textAlign = TextAlign.Center,
      modifier = Modifier.padding(horizontal = 16.dp)
    )
  }
}

/**
 * Centred error state that shows the given message with a retry button. It only calls onRetry and
 * leaves the actual reload to the caller.
 */
@Composable
fun ErrorView(
  message: String,
  onRetry: () -> Unit
) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(32.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Icon(
      imageVector = Icons.Outlined.ErrorOutline,
      contentDescription = null,
      modifier = Modifier.size(64.dp),
      tint = AppColors.accent
    )
    Spacer(modifier = Modifier.height(16.dp))
    Text(
      text = "載入失敗",
      fontSize = 18.sp,
      fontWeight = FontWeight.SemiBold,
      color = AppColors.textPrimary()
    )
    Spacer(modifier = Modifier.height(8.dp))
    Text(
      text = message,
      fontSize = 14.sp,
      color = AppColors.textSecondary(),
      textAlign = TextAlign.Center
    )
    Spacer(modifier = Modifier.height(16.dp))
    Button(
      onClick = onRetry,
      colors = ButtonDefaults.buttonColors(containerColor = AppColors.accent)
    ) {
      Text("重試")
    }
  }
}

/**
 * Full-size centred spinner with a loading caption, shown below the top bar while isLoading is
 * true.
 */
@Composable
fun LoadingView() {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(32.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    CircularProgressIndicator(
      modifier = Modifier.size(48.dp),
      color = AppColors.accent
    )
    Spacer(modifier = Modifier.height(16.dp))
    Text(
      text = "載入收藏冊內容...",
      fontSize = 16.sp,
      color = AppColors.textSecondary()
    )
  }
}

/**
 * A row holding the back button, the title slot and a right-hand indicator; isLoading swaps the
 * spinner for an empty box.
 */
@Composable
fun TopBar(onBack: () -> Unit, isLoading: Boolean) {
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .padding(horizontal = 16.dp, vertical = 8.dp),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.SpaceBetween
  ) {
    IconButton(onClick = onBack) {
      Icon(
        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
        contentDescription = null
      )
    }

    // Empty title placeholder
    Text(
      text = "",
      fontSize = 18.sp,
      fontWeight = FontWeight.SemiBold,
      color = AppColors.textPrimary()
    )

    // When not loading, the empty box keeps a third child in the SpaceBetween row, so the title
    // slot does not jump to the right edge.
    if (isLoading) {
      CircularProgressIndicator(
        modifier = Modifier.size(24.dp),
        color = AppColors.accent,
        strokeWidth = 2.dp
      )
    } else {
      Box(modifier = Modifier.size(32.dp))
    }
  }
}

/**
 * Two menu items for the share dropdown. Each closes the menu before running its action, so the
 * menu is already dismissed when the action starts a coroutine or shows a toast.
 */
@Composable
fun shareMenuContent(
  onShareImage: () -> Unit,
  onCopyLink: () -> Unit,
  onDismiss: () -> Unit
) {
  DropdownMenuItem(
    text = { Text("分享圖片", color = AppColors.textPrimary()) },
    onClick = {
      onDismiss()
      onShareImage()
    }
  )
  DropdownMenuItem(
    text = { Text("複製連結", color = AppColors.textPrimary()) },
    onClick = {
      onDismiss()
      onCopyLink()
    }
  )
}

/** 複製收藏冊分享連結 */
fun copyAlbumLink(context: Context, album: CollectionAlbum?) {
  // Returns without copying or showing a toast when the album is null, which can happen because
  // the caller passes the nullable state value.
  album ?: return
  val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
  // The link is built from the album id alone, with the clip label "album", and setPrimaryClip
  // replaces whatever was on the clipboard.
  clipboard.setPrimaryClip(ClipData.newPlainText("album", "https://cardshare.example/album/${album.id}"))
  // A short toast confirms that the link was copied.
  Toast.makeText(context, "連結已複製", Toast.LENGTH_SHORT).show()
}
