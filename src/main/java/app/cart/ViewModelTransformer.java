/*
 * Maps one input value to a LiveData for the cart view model, chosen by kind. Kind 0 wraps a
 * UserCoroutine in a liveData builder, kinds 1 and 2 return a fresh MutableLiveData that a
 * launched coroutine fills, and the fallback returns the current menu row for a location from
 * Room. The work for kinds 1 and 2 runs in the view model's scope, so it is cancelled when the
 * view model is cleared.
 */
package app.cart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.CoroutineLiveDataKt;

import com.braronia.app.core.models.ApiLocation;
import com.braronia.app.core.models.Location;
import com.braronia.app.core.models.User;

import app.db.dao.AddressDao;
import dao.QueryCallable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;
import app.data.repository.AddressCache;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;

public final class ViewModelTransformer implements Function1 {
    public final int kind;
    public final CartViewModel viewModel;

    public ViewModelTransformer(CartViewModel cartViewModel, int kind) {
        this.kind = kind;
        this.viewModel = cartViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        CartViewModel cartViewModel = this.viewModel;
        switch (kind) {
            case 0:
                User user = (User) obj;
                Intrinsics.checkNotNullParameter(cartViewModel, "this$0");
                // The builder runs UserCoroutine while the LiveData is observed and keeps it
                // running for 5000 ms after the last observer leaves before cancelling it, so a
                // quick re-subscription does not restart it.
                return CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, new UserCoroutine(cartViewModel, user, null));
            case 1:
                Location location = (Location) obj;
                Intrinsics.checkNotNullParameter(cartViewModel, "this$0");
                // Returned empty; LocationCheckCoroutine fills it later, so observers see no value
                // until then.
                MutableLiveData liveData = new MutableLiveData();
                BuildersKt.launch(ViewModelKt.getViewModelScope(cartViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LocationCheckCoroutine(cartViewModel, location, liveData, null));
                return liveData;
            case 2:
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(cartViewModel, "this$0");
                // Starts empty and gets the item quantity sum once ItemQuantitySumCoroutine posts
                // it; a null list yields 0.
                MutableLiveData sumLiveData = new MutableLiveData();
                BuildersKt.launch(ViewModelKt.getViewModelScope(cartViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ItemQuantitySumCoroutine(arrayList, sumLiveData, null));
                return sumLiveData;
            default:
                ApiLocation apiLocation = (Location) obj;
                Intrinsics.checkNotNullParameter(cartViewModel, "this$0");
                AppLogger.logger.log("liveMenu Transformation");
                LiveData liveMenu;
                // A null location yields an empty MutableLiveData that gets no value here.
                if (apiLocation != null) {
                    String uuid = apiLocation.getUuid();
                    AddressCache addressCache = cartViewModel.repository;
                    // getClass() here only makes a null field throw NullPointerException before it
                    // is used.
                    addressCache.getClass();
                    // A null uuid fails here with an exception instead of reaching the query.
                    Intrinsics.checkNotNullParameter(uuid, "locationId");
                    AddressDao addressDao = addressCache.addressDao;
                    addressDao.getClass();
                    // Binds the location id and current = 1; LIMIT 1 caps the result at one row.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM menus WHERE locationId=? AND current =? ORDER BY current ASC LIMIT 1", 2);
                    query.bindString(1, uuid);
                    query.bindLong(2, 1);
                    // Room's invalidation tracker runs the query again whenever the menus table
                    // changes while the LiveData is observed.
                    liveMenu = ((RoomDatabase) addressDao.database).getInvalidationTracker().createLiveData(new String[]{"menus"}, new QueryCallable(addressDao, query, 2));
                } else {
                    liveMenu = new MutableLiveData();
                }
                return liveMenu;
        }
    }
}
