/*
 * Reads the item status of the view model's current category as a coroutine block that does not
 * suspend. invoke() builds a fresh copy through create() with the given continuation and runs
 * invokeSuspend() on it at once, which looks up the settings for repository.categoryId and returns
 * the entry's status.
 */
package app.ui.items;

import api.ItemStatus;
import app.api.AppSettings;
import app.api.SettingsEntry;
import base.NoOpValue;
import config.ConfigLookup;
import continuations.ContinuationHandle;
import coroutines.SuspendBlock;
import functions.BinaryFunction;

public final class LoadCurrentCategoryState extends SuspendBlock implements BinaryFunction {
    public final ItemViewModel viewModel;

    public LoadCurrentCategoryState(ItemViewModel itemViewModel, ContinuationHandle continuation) {
        super(2, continuation);
        this.viewModel = itemViewModel;
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        return new LoadCurrentCategoryState(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ContinuationHandle continuation = (ContinuationHandle) obj2;
        return ((LoadCurrentCategoryState) create(obj, continuation)).invokeSuspend(NoOpValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppSettings settings = ConfigLookup.find(this.viewModel.repository.categoryId);
        SettingsEntry entry = settings != null ? settings.getEntry() : null;
        ItemStatus status = entry != null ? entry.getStatus() : null;
        // A missing settings object, entry or status all resolve to ItemStatus.DEFAULT, so callers
        // never receive null.
        return status == null ? ItemStatus.DEFAULT : status;
    }
}
