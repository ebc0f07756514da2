package app.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.imagesearch.ImageSearchViewModel
import com.zalrivel.zalrivel.data.repository.GroupRepository
import com.zalrivel.zalrivel.data.repository.ImageSearchRepository

/** Builds the image search view model on the repositories given ([kind] is the R8 factory group's case). */
class ImageSearchViewModelFactory(
    private val kind: Int,
    private val imageSearchRepository: ImageSearchRepository,
    private val groupRepository: GroupRepository,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(ImageSearchViewModel::class.java)) { "Unknown ViewModel class: ${modelClass.name}" }
        return ImageSearchViewModel(imageSearchRepository, groupRepository) as T
    }
}
