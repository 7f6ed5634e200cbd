package app.ui.items;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.braronia.app.core.models.Category;

import java.util.List;

import kotlin.collections.EmptyList;
import androidx.lifecycle.TransformationsKt;
import app.data.repository.AddressCache;
import app.data.repository.AppRepository;
import unnamed.ResponseMerger;
import util.StateCombiner;

/**
 * Items starts empty and showEmpty starts true, so the screen shows its empty view until a
 * successful load stores real values.
 */
public final class ItemsViewModel extends ItemViewModel {
    public Category category;
    public final LiveData combinedState;
    public List items = EmptyList.INSTANCE;
    public boolean showEmpty = true;
    public final MutableLiveData state = new MutableLiveData();

    public ItemsViewModel(Application app, AddressCache addressCache) {
        super(app, addressCache);
        // combinedState is built from this class's state plus the inherited categories and
        // settings.
        StateCombiner combiner = new StateCombiner(this.state, this.categories, this.settings);
        ResponseMerger merger = new ResponseMerger(this, 3, addressCache, app);
        this.combinedState = TransformationsKt.switchMap(combiner, merger);
    }

    /** ViewModelFactory's constructor (type 1): the app repository is the address cache. */
    public ItemsViewModel(Application app, AppRepository appRepository, SavedStateHandle handle) {
        this(app, appRepository);
    }
}
