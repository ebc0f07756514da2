/*
 * Builds one of three view models from two captured constructor arguments, chosen by variant: a
 * comment-detail or item view model from a UUID and a String, or an image search controller from
 * two repositories.
 */
package ui.calendar;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.ui.imagesearch.ImageSearchController;
import com.zalrivel.zalrivel.data.repository.GroupRepository;
import com.zalrivel.zalrivel.data.repository.ImageSearchRepository;

import java.util.UUID;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    public final int variant;
    public final Object first;
    public final Object second;

    public ViewModelFactory(int i, Object obj, Object obj2) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final <T extends ViewModel> T create(Class<T> modelClass) {
        switch (this.variant) {
            // Variants 0 and 1 return their view model without checking modelClass, so the caller
            // must request the matching class or the unchecked cast fails where the result is
            // used.
            case 0: {
                UUID uuid = (UUID) this.first;
                String value = (String) this.second;
                return (T) new CalendarCommentDetailViewModel(uuid, value);
            }
            case 1: {
                UUID uuid = (UUID) this.first;
                String value = (String) this.second;
                return (T) new CalendarItemViewModel(uuid, value);
            }
            default:
                // Any variant other than 0 or 1 checks modelClass first; requesting an unrelated
                // class throws IllegalArgumentException.
                if (modelClass.isAssignableFrom(ImageSearchController.class)) {
                    ImageSearchRepository repository = (ImageSearchRepository) this.first;
                    GroupRepository groupRepository = (GroupRepository) this.second;
                    return (T) new ImageSearchController(repository, groupRepository);
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
        }
    }
}
