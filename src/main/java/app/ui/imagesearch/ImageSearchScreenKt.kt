/*
 * Draws the card image-search screen in Compose and routes a photo from the user into
 * ImageSearchViewModel. ImageSearchScreen owns the state: three dialog flags and a nullable crop
 * state. All are remembered MutableStates that it passes to ActionButtons, the launcher callback
 * and the crop view. A photo reaches setFrontImage in one of two ways: camera bytes go in
 * directly, while a picked file is first loaded into the crop state and shown in
 * CardDetectionViewWithImage. Results render as a fixed-height four-column grid whose cards report
 * their id, and the group dropdown pieces map names back to group ids.
 */
package app.ui.imagesearch

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.navigation.NavController
import app.factories.ImageSearchViewModelFactory
import app.lambdas.CardDetectionView as CardDetectionScreen
import app.lambdas.CardDetectionViewWithImage
import app.ui.theme.AppColors
import coil.compose.AsyncImage
import com.zalrivel.zalrivel.data.repository.GroupRepository
import com.zalrivel.zalrivel.data.repository.ImageSearchRepository
import com.zalrivel.zalrivel.domain.model.Card
import com.zalrivel.zalrivel.domain.model.Group
import kotlinx.coroutines.launch
import com.zalrivel.zalrivel.domain.model.CardArtist

/**
 * Wraps the group dropdown in a full-width rounded card. Card's content lambda runs in a
 * ColumnScope, which is what allows the ColumnScope extension GroupSelectionContent to be called
 * inside it.
 */
@Composable
fun GroupSelectionSection(
    groups: List<Group>?,
    selectedGroupId: String?,
    isLoading: Boolean,
    onGroupSelected: (String) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
    ) {
        GroupSelectionContent(isLoading, groups, selectedGroupId, onGroupSelected)
    }
}

/** The dropdown of GroupSelectionCardContent over the groups' names; a chosen name selects its group's id. */
@Composable
fun ColumnScope.GroupSelectionContent(isLoading: Boolean, groups: List<Group>?, selectedGroupId: String?, onGroupSelected: (String) -> Unit) {
    // A null group list is treated as empty, so the dropdown then has no items and the label falls
    // back to 全部團體.
    val list = groups.orEmpty()
    // The label is the name of the first group whose id equals selectedGroupId, or 全部團體 when none
    // matches, including when the id is null. A picked name maps back to the first group with that
    // name. With two groups both named A, choosing A always reports the first one's id, and a name
    // with no match reports nothing.
    val content = GroupSelectionCardContent(isLoading, list.map { it.name }, list.firstOrNull { it.id == selectedGroupId }?.name ?: "全部團體") { name ->
        list.firstOrNull { it.name == name }?.let { onGroupSelected(it.id) }
    }
    // GroupSelectionCardContent is built again on each recomposition, and its Content is drawn in
    // this ColumnScope.
    with(content) { Content() }
}

/** The dropdown's field and menu: the selected group's name, and one item a group. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ExposedDropdownMenuBoxScope.BlockedUsersUiState(groups: List<String>, selectedGroup: String, expanded: MutableState<Boolean>, onGroupSelected: (String) -> Unit) {
    // The field is read-only with a no-op onValueChange, so its text changes only through
    // selectedGroup from the caller. menuAnchor ties the field to the menu as its anchor.
    OutlinedTextField(
        value = selectedGroup,
        onValueChange = {},
        readOnly = true,
        label = { Text("團體") },
        modifier = Modifier.menuAnchor().fillMaxWidth()
    )
    // expanded is owned by the caller. Dismissing the menu and picking an item both set it false,
    // and nothing here sets it true.
    ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        // There is one item for each entry in groups, in list order. A click reports the name
        // first and then closes the menu.
        groups.forEach { name ->
            DropdownMenuItem(text = { Text(name) }, onClick = { onGroupSelected(name); expanded.value = false })
        }
    }
}

/**
 * The screen's title, drawn by ImageSearchScreen in the top app bar's title slot.
 */
@Composable
fun HeaderLabel() {
    Text(text = "以圖搜卡", style = MaterialTheme.typography.titleMedium, color = AppColors.textPrimary)
}

/**
 * Title of the chooser AlertDialog that ImageSearchScreen composes while showErrorDialog is true.
 */
@Composable
fun SearchDialogTitle() {
    Text(text = "選擇圖片", color = AppColors.textPrimary)
}

/** The chooser's two ways to a photo: the camera (CardDetectionScreen) or a picked file (the launcher). */
@Composable
fun ActionButtons(
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    showErrorDialog: MutableState<Boolean>,
    showImagePickerDialog: MutableState<Boolean>,
    showCardDetectionDialog: MutableState<Boolean>
) {
    // Each button first clears showErrorDialog, the flag that shows the chooser, so the chooser
    // closes as the next view opens.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // 拍照 sets showImagePickerDialog, the flag under which ImageSearchScreen composes
        // CardDetectionScreen.
        TextButton(onClick = { showErrorDialog.value = false; showImagePickerDialog.value = true }, modifier = Modifier.fillMaxWidth()) { Text("拍照") }
        TextButton(onClick = { showErrorDialog.value = false; showCardDetectionDialog.value = true; launcher.launch("image/*") }, modifier = Modifier.fillMaxWidth()) { Text("相簿") }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ImageSearchScreen(
    navController: NavController,
    onNavigateToCardDetail: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is handed to LoadImageCoroutine together with the picked Uri.
    val context: Context = LocalContext.current
    // This scope is tied to the composition, so a load launched from the picker callback is
    // cancelled if the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The factory and both repositories are built on every recomposition. After the first call,
    // viewModel returns the instance already held in the owner's store, so only the first factory
    // ever creates an ImageSearchViewModel.
    val factory: ViewModelProvider.Factory = ImageSearchViewModelFactory(
        2,
        imageSearchRepository = ImageSearchRepository(),
        groupRepository = GroupRepository()
    )
    // Without a store owner in the composition there is nowhere to keep the ViewModel, so
    // composition fails at once with IllegalStateException.
    val owner: ViewModelStoreOwner = LocalViewModelStoreOwner.current
        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
    // Owners that supply default creation extras pass them on to the factory; any other owner
    // gives it empty extras.
    val defaultViewModelCreationExtras: CreationExtras = if (owner is HasDefaultViewModelProviderFactory) {
        owner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }
    // A null key uses the default key for the class, so every ImageSearchScreen under the same
    // owner shares one ImageSearchViewModel.
    val viewModel: ImageSearchViewModel = viewModel(
        ImageSearchViewModel::class,
        owner,
        null,
        factory,
        defaultViewModelCreationExtras
    )
    // Reading uiState.value in the list below subscribes this composable, so each new state
    // emitted by the ViewModel recomposes it.
    val uiState = viewModel.uiState.collectAsState()
    // The flags are kept with remember, not rememberSaveable. They survive recomposition but reset
    // to false when the composition is recreated.
    val showImagePickerDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showErrorDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    val showCardDetectionDialog: MutableState<Boolean> = remember { mutableStateOf(false) }
    // Whenever this holds a non-null ArtistDetailState, the crop view below is shown. It
    // is shared with the launcher callback, the list content and that view's actions.
    val aNChatListUiState: MutableState<ArtistDetailState?> = remember { mutableStateOf(null) }
    // The picked file's bytes are read by LoadImageCoroutine into aNChatListUiState.
    val androidLauncher2 = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) coroutineScope.launch { LoadImageCoroutine(context, uri, aNChatListUiState)() }
    }
    val scope: Modifier = modifier
        .fillMaxSize()
        .background(AppColors.screenBackground)
    Column(
        modifier = scope,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The back arrow pops the navigation back stack directly instead of going through a
        // callback.
        TopAppBar(
            title = { HeaderLabel() },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.cardBackground)
        )
        // The list items are spaced 24dp apart, with 16dp side padding and 64dp of padding below
        // the last item.
        val listModifier: Modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .padding(bottom = 64.dp)
        val verticalArray: Arrangement.Vertical = Arrangement.spacedBy(24.dp)
        LazyColumn(
            modifier = listModifier,
            verticalArrangement = verticalArray
        ) {
            // The upload section's pick action only opens the chooser. Its crop callback stores
            // the bytes as a new ArtistDetailState, which opens the crop view below.
            item {
                ImageUploadSection(
                    uiState.value.frontImageData,
                    onPickImage = { showErrorDialog.value = true },
                    onRemoveImage = viewModel::clearFrontImage,
                    onImageCropped = { bytes -> aNChatListUiState.value = ArtistDetailState(bytes) }
                )
            }
            // Two ImageSearchItem rows are drawn in order, for index 0 and then 1. Each receives
            // the ViewModel and the state holder itself rather than a snapshot of the value.
            item { with(ImageSearchItem(viewModel, uiState, 0)) { Content() } }
            item { with(ImageSearchItem(viewModel, uiState, 1)) { Content() } }
            // Results, including the error and empty cases, appear only once uiState reports
            // hasSearched; until then the list ends after the two items.
            if (uiState.value.hasSearched) {
                item { SearchResultsSection(uiState.value.searchResults, uiState.value.searchError, onNavigateToCardDetail) }
            }
        }
    }
    // The camera is composed only while the flag is true, so showDialog is always true when passed
    // on.
    if (showImagePickerDialog.value) {
        val showDialog: Boolean = showImagePickerDialog.value
        // Camera bytes skip the crop view and go straight to setFrontImage. Both the dismiss and
        // the result callbacks clear the flag, which removes the camera view from composition.
        CardDetectionScreen(
            showDialog,
            { showImagePickerDialog.value = false },
            { bytes -> viewModel.setFrontImage(bytes); showImagePickerDialog.value = false }
        )
    }
    // The value is read once into a local so the non-null check and the bytes read see the same
    // instance.
    val isDone: ArtistDetailState? = aNChatListUiState.value
    if (isDone != null) {
        // The crop view gets the bytes stored either by the picker load or by the upload section's
        // crop callback.
        val cardId: ByteArray = isDone.cardId
        // Both outcomes set the crop state to null, which removes this view on the next
        // recomposition, and both clear showCardDetectionDialog. Only the result callback stores
        // the cropped bytes via setFrontImage.
        CardDetectionViewWithImage(
            cardId,
            { aNChatListUiState.value = null; showCardDetectionDialog.value = false },
            { bytes -> viewModel.setFrontImage(bytes); aNChatListUiState.value = null; showCardDetectionDialog.value = false }
        )
    }
    // The chooser's body holds ActionButtons, which gets the launcher and all three dialog
    // flags.
    if (showErrorDialog.value) {
        val containerColor: Color = AppColors.cardBackground
        // Tapping outside the dialog and pressing 取消 both just clear the flag, and choosing either
        // action in ActionButtons clears it too.
        AlertDialog(
            onDismissRequest = { showErrorDialog.value = false },
            confirmButton = { TextButton(onClick = { showErrorDialog.value = false }) { Text("取消") } },
            title = { SearchDialogTitle() },
            text = {
                ActionButtons(androidLauncher2, showErrorDialog, showImagePickerDialog, showCardDetectionDialog)
            },
            containerColor = containerColor
        )
    }
}

/**
 * Assigning to the MutableState schedules recomposition of every composable that read it.
 */
fun setBooleanState(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
fun ImageUploadSection(
    imageBytes: ByteArray?,
    onPickImage: () -> Unit,
    onRemoveImage: () -> Unit,
    onImageCropped: (ByteArray) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        val text: String = "小卡圖片"
        val colors: Color = AppColors.textPrimary
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 16.dp),
            color = colors,
            textAlign = null,
            style = MaterialTheme.typography.bodyLarge.copy(fontWeight = FontWeight.Medium)
        )
        val h: Alignment.Horizontal = Alignment.CenterHorizontally
        val colors3: Color = AppColors.cardBackground
        val width2: Dp = 200.dp

        // align(h) is available because this Card sits in the Column's scope. It centres the fixed
        // 200dp-wide card while the label above stays start-aligned.
        Card(
            modifier = Modifier.width(width2).align(h),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(containerColor = colors3)
        ) {
            // ImageUploadCard receives the current bytes, or null when none are set, and the three
            // callbacks unchanged.
            ImageUploadCard(imageBytes, onImageCropped, onPickImage, onRemoveImage)
        }
    }
}

@Composable
fun SearchButtonSection(
    canSearch: Boolean,
    isSearching: Boolean,
    onSearchClick: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The hint shows only when searching is not possible and no search is running; with
        // canSearch false and isSearching true, no hint appears.
        if (!canSearch && !isSearching) {
            val text: String = "請上傳小卡正面照片"
            val colors: Color = MaterialTheme.colorScheme.error
            val verticalArray: Modifier = Modifier.fillMaxWidth()
            Text(
                text = text,
                modifier = verticalArray,
                color = colors,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = null
            )
        }

        val buttonModifier: Modifier = Modifier.fillMaxWidth()
        val containerColor: Color = AppColors.accent
        // The disabled colour is the accent at half opacity and applies whenever enabled is false.
        val disabledContainerColor: Color = containerColor.copy(alpha = 0.5f)
        val buttonColors: ButtonColors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            disabledContainerColor = disabledContainerColor
        )
        // The enabled state follows canSearch only. isSearching goes to SearchButtonContent and
        // affects only what the button draws.
        Button(
            onClick = onSearchClick,
            modifier = buttonModifier,
            enabled = canSearch,
            shape = RoundedCornerShape(12.dp),
            colors = buttonColors
        ) {
            SearchButtonContent(isSearching)
        }
        val text2: String = "上傳小卡「正面」照片並「裁切」，選擇特定「團體」更精準地篩選，系統會嘗試找出「相同」的小卡！"
        val m: Color = AppColors.textHint
        val szHorizDim: TextAlign = TextAlign.Center
        Text(
            text = text2,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            color = m,
            textAlign = szHorizDim,
            style = MaterialTheme.typography.labelSmall,
            fontWeight = null
        )
    }
}

@Composable
fun SearchResultCardView(card: Card, onClick: () -> Unit) {
    val state: MutableState<Boolean> = remember { mutableStateOf(false) }
    val componentCard: Function0<Unit> = onClick

    // The whole column, image and text together, is a single click target that reports through
    // onClick.
    Column(
        modifier = Modifier
            .clickable(onClick = componentCard)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.Transparent)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The image box derives its height from the column width at a fixed ratio, so every cell
        // in a grid row gets the same image height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.64705884f)
                .clip(RoundedCornerShape(12.dp))
                .background(AppColors.screenBackground),
            contentAlignment = Alignment.TopStart
        ) {
            val mediaUrls: List<String>? = card.mediaUrls
            // A null or empty URL list shows a centred placeholder icon instead of an image.
            if (mediaUrls == null || mediaUrls.isEmpty()) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    val iconModifier: Modifier = Modifier.size(24.dp)

                    Icon(
                        imageVector = Icons.Default.Add,
                        contentDescription = "無圖片",
                        modifier = iconModifier,
                        tint = AppColors.textSecondary
                    )
                }
            } else {
                // Only the first URL is loaded, through Coil's AsyncImage, with the card name as
                // its content description. Crop scales the image to fill the box and trims
                // whatever overflows.
                val s: String = mediaUrls.first()
                val cardName: String = card.name
                val imageModifier: Modifier = Modifier.fillMaxSize()

                AsyncImage(
                    model = s,
                    contentDescription = cardName,
                    modifier = imageModifier,
                    contentScale = ContentScale.Crop
                )
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val text: String = card.name
            val colors: Color = AppColors.textPrimary
            val szHorizDim: TextAlign = TextAlign.Center
            val verticalArray2: Modifier = Modifier.fillMaxWidth()

            // The card name may wrap to two lines before it is cut off.
            Text(
                text = text,
                modifier = verticalArray2,
                color = colors,
                textAlign = szHorizDim,
                maxLines = 2,
                style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.Medium)
            )

            val cards: List<CardArtist>? = card.artists
            // Artist names are joined with ", " and cut to one line, so artists A and B show as
            // "A, B". With null or no artists the line is left out.
            if (cards != null && cards.isNotEmpty()) {
                val joinedArtists: String = cards.joinToString(separator = ", ") { it.name }
                val textContent: Color = AppColors.textSecondary
                val firstMatch3: TextAlign = TextAlign.Center
                val artistModifier: Modifier = Modifier.fillMaxWidth()

                Text(
                    text = joinedArtists,
                    modifier = artistModifier,
                    color = textContent,
                    textAlign = firstMatch3,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

@Composable
fun SearchResultsSection(
    results: List<Card>,
    errorMessage: String?,
    onCardClick: (String) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The title sits at the start of the header row and the optional count at its end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val text: String = "搜尋結果"
            val colors: Color = AppColors.textPrimary
            Text(
                text = text,
                color = colors,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
            )

            // The count appears only when results is non-empty; three results read 3 張可能相同的小卡. The
            // count is shown even when the error branch below is taken.
            if (results.isNotEmpty()) {
                val size: String = "${results.size} 張可能相同的小卡"
                val m: Color = AppColors.textSecondary
                Text(
                    text = size,
                    color = m,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

        // A non-null errorMessage takes precedence: the error block is shown, and no results are
        // drawn even if some exist.
        if (errorMessage != null) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 48.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                val iconModifier: Modifier = Modifier.size(32.dp)
                val primary: Color = MaterialTheme.colorScheme.error
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = null,
                    modifier = iconModifier,
                    tint = primary
                )
                val text2: String = "搜尋時發生錯誤"
                val colors2: Color = AppColors.textPrimary
                Text(
                    text = text2,
                    color = colors2,
                    style = MaterialTheme.typography.bodyMedium
                )
                // The message from the state is shown as given, under the fixed heading.
                val text3: String = errorMessage
                val textContent: Color = AppColors.textSecondary
                val firstMatch3: TextAlign = TextAlign.Center
                Text(
                    text = text3,
                    color = textContent,
                    textAlign = firstMatch3,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        } else {
            // With no error and no results, an empty-state message is shown instead of the grid.
            if (results.isEmpty()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 48.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val iconModifier2: Modifier = Modifier.size(32.dp)
                    val m: Color = AppColors.textHint
                    Icon(
                        imageVector = Icons.Default.Search,
                        contentDescription = null,
                        modifier = iconModifier2,
                        tint = m
                    )
                    val text4: String = "沒有找到可能相同的小卡"
                    val colors3: Color = AppColors.textPrimary
                    Text(
                        text = text4,
                        color = colors3,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    val text5: String = "試試上傳其他角度或更清晰的照片看看"
                    val content: Color = AppColors.textSecondary
                    val firstMatch4: TextAlign = TextAlign.Center
                    Text(
                        text = text5,
                        color = content,
                        textAlign = firstMatch4,
                        style = MaterialTheme.typography.labelSmall
                    )
                }
            } else {
                // Four columns; the height covers every 180dp row plus the 8dp gaps between rows
                val rows: Int = (results.size + 3) / 4
                // Integer division rounds up, so 5 results give rows = 2 and a height of 8dp +
                // 360dp = 368dp. This branch runs only with at least one result, so rows is at
                // least 1 and the gap term is never negative.
                val gridHeight: Dp = 8.dp * (rows - 1) + 180.dp * rows
                // A vertically scrolling lazy grid cannot be measured with unbounded height inside
                // the LazyColumn, so it gets this fixed height. The 16dp horizontal padding
                // narrows the cells but leaves the height unchanged.
                val gridModifier: Modifier = Modifier
                    .fillMaxWidth()
                    .height(gridHeight)
                    .padding(horizontal = 16.dp)
                val horizontalArray: Arrangement.Horizontal = Arrangement.spacedBy(8.dp)
                val verticalArray2: Arrangement.Vertical = Arrangement.spacedBy(8.dp)

                // The grid's height is fixed from the row count. Scrolling is on, so rows taller
                // than 180dp can still be scrolled into view within the grid.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(4),
                    modifier = gridModifier,
                    verticalArrangement = verticalArray2,
                    horizontalArrangement = horizontalArray,
                    userScrollEnabled = true
                ) {
                    // Each cell captures its own card and reports that card's id to onCardClick
                    // when tapped.
                    items(results) { card -> SearchResultCardView(card) { onCardClick(card.id) } }
                }
            }
        }
    }
}
