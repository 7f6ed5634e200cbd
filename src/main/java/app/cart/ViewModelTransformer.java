package app.cart;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.W_2;
import androidx.lifecycle.p0_2;

import com.braronia.app.core.models.ApiLocation;
import com.braronia.app.core.models.Location;
import com.braronia.app.core.models.User;

import app.db.dao.AddressDao;
import dao.QueryCallable;
import database.Database;
import database.SqlQuery;
import functions.Function1;
import internal.Intrinsics;
import logging.AppLogger;
import app.data.repository.AddressCache;
import sqlite.QueryPool;
import support.ViewModelLinks;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Function1 that maps a source value to a LiveData for CartViewModel. Kind picks the mapping, and
 * kinds above 2 map a location to its current menu.
 */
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
                return ViewModelLinks.liveData(new UserCoroutine(cartViewModel, user, null));
            case 1:
                Location location = (Location) obj;
                Intrinsics.checkNotNullParameter(cartViewModel, "this$0");
                // Returned empty; LocationLoadCoroutine fills it later, so observers see no value
                // until then.
                W_2 liveData = new W_2();
                Intrinsics.g0(p0_2.f(cartViewModel), null, 0, new LocationLoadCoroutine(cartViewModel, location, liveData, null), 3);
                return liveData;
            case 2:
                ArrayList arrayList = (ArrayList) obj;
                Intrinsics.checkNotNullParameter(cartViewModel, "this$0");
                W_2 sumLiveData = new W_2();
                Intrinsics.g0(p0_2.f(cartViewModel), null, 0, new ItemsFilterCoroutine(arrayList, sumLiveData, null), 3);
                return sumLiveData;
            default:
                ApiLocation apiLocation = (Location) obj;
                Intrinsics.checkNotNullParameter(cartViewModel, "this$0");
                AppLogger.logger.log("liveMenu Transformation");
                Q_2 liveMenu;
                // A null location yields an empty W_2 that gets no value here.
                if (apiLocation != null) {
                    String uuid = apiLocation.getUuid();
                    AddressCache addressCache = cartViewModel.repository;
                    addressCache.getClass();
                    // A null uuid throws here before any query is built.
                    Intrinsics.checkNotNullParameter(uuid, "locationId");
                    AddressDao addressDao = addressCache.addressDao;
                    addressDao.getClass();
                    TreeMap treeMap = SqlQuery.pool;
                    // Two bound arguments: locationId and current = 1, so only the menu flagged
                    // current for this location is read. The tracker re-runs the query when the
                    // menus table changes.
                    SqlQuery query = QueryPool.acquire(2, "SELECT * FROM menus WHERE locationId=? AND current =? ORDER BY current ASC LIMIT 1");
                    query.bindString(1, uuid);
                    query.bindLong(2, 1);
                    liveMenu = ((Database) addressDao.database).tracker.createLiveData(new String[]{"menus"}, new QueryCallable(addressDao, query, 2));
                } else {
                    liveMenu = new W_2();
                }
                return liveMenu;
        }
    }
}
