/*
 * Callback multiplexed by tag, each tag with its own three captured values: tag 0 handles the
 * network response for ReactiveViewModel, tag 1 shows or hides tip views on the summary screen
 * from a points result, tag 2 computes each location's distance from the user and publishes the
 * sorted list, and the default builds a LiveData for loading items. The captured values are cast
 * per tag, so the caller must pass objects of the types each case expects, and invoke's argument
 * is the value emitted by whichever source the callback observes.
 */
package unnamed;

import androidx.lifecycle.CoroutineLiveDataKt;

import app.review.ReviewViewModel;
import summary.TipAdapter;

import kotlin.Triple;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.view.View;

import kotlin.NoWhenBranchMatchedException;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import app.data.repository.AddressCache;
import items.ItemsLoadCoroutine;
import app.ui.items.ItemsViewModel;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.braronia.app.checkout.summary.SummaryFragment;
import com.braronia.app.core.data.fetch.ApiResponse;
import com.braronia.app.core.data.fetch.SuccessResponse;
import com.braronia.app.core.models.Location;

import result.EmptyResponse;
import result.ErrorResponse;
import result.Failure;
import result.PointsResult;
import result.PointsSuccess;
import result.PointsWarning;
import state.UiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import timber.log.Timber;

import validation.ValidationRules;

import databinding.SummaryBinding;

import util.NullabilityUtils;

import kotlinx.coroutines.CoroutineScope;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public final class ResponseMerger implements Function1 {
    public final int tag;
    /**
     * Captured values whose types change with tag; each case casts them, so a wrong type fails
     * with ClassCastException when invoke runs.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Argument order differs from field order: the first parameter becomes first, and the tag is
     * the second argument.
     */
    public ResponseMerger(Object obj, int i, Object obj2, Object obj3) {
        this.tag = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (tag) {
            case 0:
                ReactiveViewModel viewModel = (ReactiveViewModel) firstValue;
                LiveData apiResponse = (LiveData) secondValue;
                LiveData dbResponse = (LiveData) thirdValue;
                // The emitted value is the network result; null fails every instanceof check and
                // ends in NoWhenBranchMatchedException.
                ApiResponse apiResponse2 = (ApiResponse) obj;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(apiResponse, "$apiResponse");
                Intrinsics.checkNotNullParameter(dbResponse, "$dbSource");
                // Both the network and cached sources are removed before any branch so each
                // outcome attaches only what it needs, and this callback stops firing for later
                // network values.
                MediatorLiveData combinedLiveData = (MediatorLiveData) viewModel.liveData;
                combinedLiveData.removeSource(apiResponse);
                combinedLiveData.removeSource(dbResponse);
                // SuccessResponse: handling continues in SuccessCoroutine launched on the view
                // model's scope, which refreshedQuery holds under the scope constructor.
                if (apiResponse2 instanceof SuccessResponse) {
                    BuildersKt.launch((CoroutineScope) viewModel.refreshedQuery, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SuccessCoroutine(viewModel, apiResponse2, null));
                } else if (apiResponse2 instanceof EmptyResponse) {
                    // EmptyResponse: relaunches the initial load, which re-attaches getSource and
                    // posts each value as success without a further fetch.
                    BuildersKt.launch((CoroutineScope) viewModel.refreshedQuery, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InitialLoadCoroutine(viewModel, null));
                } else if (apiResponse2 instanceof ErrorResponse) {
                    // ErrorResponse: onRegistered is a hook with an empty default, then the cached
                    // source is re-attached so its values are posted as ERROR states carrying the
                    // error message.
                    viewModel.onRegistered();
                    SwitchCallback switchCallback = new SwitchCallback(1, viewModel, apiResponse2);
                    combinedLiveData.addSource(dbResponse, new ValueObserver(0, switchCallback));
                } else {
                    // Any other ApiResponse subtype ends in NoWhenBranchMatchedException, so a new
                    // subtype needs its own branch here.
                    throw new NoWhenBranchMatchedException();
                }
                return unit;
            case 1:
                SummaryFragment fragment = (SummaryFragment) firstValue;
                TipAdapter tipAdapter = (TipAdapter) secondValue;
                ReviewViewModel reviewViewModel = (ReviewViewModel) thirdValue;
                PointsResult pointsResult = (PointsResult) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(tipAdapter, "$tipAdapter");
                Intrinsics.checkNotNullParameter(reviewViewModel, "$this_with");
                // PointsSuccess whose list NullabilityUtils.isNotNullOrEmpty accepts shows the tip
                // layout, recycler and custom tip field, hides the cash-only text and feeds the
                // list to the adapter; otherwise the whole tip layout is hidden.
                if (pointsResult instanceof PointsSuccess) {
                    Collection collection = (Collection) ((PointsSuccess) pointsResult).data;
                    if (NullabilityUtils.isNotNullOrEmpty(collection)) {
                        SummaryBinding summaryBinding = fragment.binding;
                        // binding is checked for null at each use, so this callback must only fire
                        // while the fragment's views exist.
                        Intrinsics.checkNotNull(summaryBinding);
                        View layoutTips = summaryBinding.layoutTips;
                        Intrinsics.checkNotNullExpressionValue(layoutTips, "layoutTips");
                        // Visibility 0 is VISIBLE and 8 is GONE.
                        layoutTips.setVisibility(0);
                        SummaryBinding summaryBinding2 = fragment.binding;
                        Intrinsics.checkNotNull(summaryBinding2);
                        View tipsRecycler = summaryBinding2.tipsRecycler;
                        Intrinsics.checkNotNullExpressionValue(tipsRecycler, "tipsRecycler");
                        tipsRecycler.setVisibility(0);
                        SummaryBinding summaryBinding3 = fragment.binding;
                        Intrinsics.checkNotNull(summaryBinding3);
                        View layoutCustomTip = summaryBinding3.layoutCustomTip;
                        Intrinsics.checkNotNullExpressionValue(layoutCustomTip, "layoutCustomTip");
                        layoutCustomTip.setVisibility(0);
                        SummaryBinding summaryBinding4 = fragment.binding;
                        Intrinsics.checkNotNull(summaryBinding4);
                        View tvOnlyCashTip = summaryBinding4.tvOnlyCashTip;
                        Intrinsics.checkNotNullExpressionValue(tvOnlyCashTip, "tvOnlyCashTip");
                        tvOnlyCashTip.setVisibility(8);
                        Object tips = ((PointsSuccess) pointsResult).data;
                        Intrinsics.checkNotNull(tips);
                        // notifyDataSetChanged is needed after replacing the list because the
                        // adapter is not told which items changed.
                        tipAdapter.tips = (List) tips;
                        tipAdapter.notifyDataSetChanged();
                    } else {
                        SummaryBinding summaryBinding5 = fragment.binding;
                        Intrinsics.checkNotNull(summaryBinding5);
                        View layoutTips2 = summaryBinding5.layoutTips;
                        Intrinsics.checkNotNullExpressionValue(layoutTips2, "layoutTips");
                        layoutTips2.setVisibility(8);
                    }
                } else if (pointsResult instanceof Failure) {
                    // A Failure with a message shows only the cash-only text set to that message;
                    // a Failure without one hides the tip layout, and other result types change no
                    // views.
                    final String str = ((Failure) pointsResult).message;
                    if (str != null) {
                        SummaryBinding summaryBinding6 = fragment.binding;
                        Intrinsics.checkNotNull(summaryBinding6);
                        View layoutTips3 = summaryBinding6.layoutTips;
                        Intrinsics.checkNotNullExpressionValue(layoutTips3, "layoutTips");
                        layoutTips3.setVisibility(0);
                        SummaryBinding summaryBinding7 = fragment.binding;
                        Intrinsics.checkNotNull(summaryBinding7);
                        View tipsRecycler2 = summaryBinding7.tipsRecycler;
                        Intrinsics.checkNotNullExpressionValue(tipsRecycler2, "tipsRecycler");
                        tipsRecycler2.setVisibility(8);
                        SummaryBinding summaryBinding8 = fragment.binding;
                        Intrinsics.checkNotNull(summaryBinding8);
                        View layoutCustomTip2 = summaryBinding8.layoutCustomTip;
                        Intrinsics.checkNotNullExpressionValue(layoutCustomTip2, "layoutCustomTip");
                        layoutCustomTip2.setVisibility(8);
                        SummaryBinding summaryBinding9 = fragment.binding;
                        Intrinsics.checkNotNull(summaryBinding9);
                        View tvOnlyCashTip2 = summaryBinding9.tvOnlyCashTip;
                        Intrinsics.checkNotNullExpressionValue(tvOnlyCashTip2, "tvOnlyCashTip");
                        tvOnlyCashTip2.setVisibility(0);
                        SummaryBinding summaryBinding10 = fragment.binding;
                        Intrinsics.checkNotNull(summaryBinding10);
                        summaryBinding10.tvOnlyCashTip.setText(str);
                    } else {
                        SummaryBinding summaryBinding11 = fragment.binding;
                        Intrinsics.checkNotNull(summaryBinding11);
                        View layoutTips4 = summaryBinding11.layoutTips;
                        Intrinsics.checkNotNullExpressionValue(layoutTips4, "layoutTips");
                        layoutTips4.setVisibility(8);
                    }
                }
                // Totals are recalculated after every result, whichever branch ran.
                fragment.updateTotals();
                return unit;
            case 2:
                MutableLiveData mutableLocations = (MediatorLiveData) firstValue;
                AddressCache repository = (AddressCache) secondValue;
                LatLng userLatLng = (LatLng) thirdValue;
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(mutableLocations, "$mutableLocations");
                Intrinsics.checkNotNullParameter(repository, "this$0");
                // checkNotNull throws if the emitted list is null; an empty list skips the loop
                // and posts an empty list.
                Intrinsics.checkNotNull(list);
                Iterable iterable = (Iterable) list;
                for (Location location : (Iterable<Location>) iterable) {
                    ValidationRules validationRules = repository.validationRules;
                    validationRules.getClass();
                    Intrinsics.checkNotNullParameter(location, "location");
                    Intrinsics.checkNotNullParameter(userLatLng, "userLatLng");
                    // A NaN in either stored coordinate counts as missing, the same as null.
                    Double lat = location.getLat();
                    Double lng;
                    PointsResult locationResult;
                    // Use the stored coordinates when both are present, else resolve the address
                    if (lat != null && !Double.isNaN(lat.doubleValue()) && (lng = location.getLng()) != null
                            && !Double.isNaN(lng.doubleValue())) {
                        Double lat2 = location.getLat();
                        Intrinsics.checkNotNull(lat2);
                        double doubleValue = lat2.doubleValue();
                        Double lng2 = location.getLng();
                        Intrinsics.checkNotNull(lng2);
                        LatLng latLng = new LatLng(doubleValue, lng2.doubleValue());
                        locationResult = new PointsSuccess(latLng);
                    } else {
                        String address = location.getAddress();
                        // A non-empty address goes to geocode; with neither coordinates nor
                        // address, a Failure is built from a formatted resource string holding the
                        // location's name.
                        if (address != null && address.length() != 0) {
                            locationResult = validationRules.geocode(address);
                        } else {
                            // The resource string is used as a format pattern with the location
                            // name as its one argument.
                            String string = validationRules.context.getString(2132017522);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            String name = location.getName();
                            String format = String.format(string, Arrays.copyOf(new Object[]{name}, 1));
                            locationResult = new Failure(format);
                        }
                    }
                    // Failures and warnings pass through unchanged; a success whose data is null,
                    // or any other result type, becomes a PointsWarning with a resource id.
                    if (!(locationResult instanceof Failure) && !(locationResult instanceof PointsWarning)) {
                        if (locationResult instanceof PointsSuccess) {
                            LatLng latLng2 = (LatLng) ((PointsSuccess) locationResult).data;
                            if (latLng2 == null) {
                                // Null data here can come only from a geocode success, since the
                                // stored-coordinate path always builds a LatLng.
                                Integer errorRes = 2132017481;
                                locationResult = new PointsWarning(errorRes);
                            } else {
                                // SphericalUtil gives the great-circle distance in meters; the
                                // cast truncates it, e.g. 5000.7 m becomes 5000, and 5000 / 1609
                                // gives 3 whole miles.
                                double computeDistanceBetween = SphericalUtil.computeDistanceBetween(userLatLng, latLng2);
                                long meters = (long) computeDistanceBetween;
                                // Whole miles, 1609 meters each
                                long miles = meters / 1609;
                                Timber.Tree logger = Timber.Forest;
                                logger.d(Intrinsics.stringPlus("location ", location.getName()));
                                logger.d("distance in meters  " + meters);
                                logger.d("distance in miles " + miles);
                                Double d = (double) miles;
                                // The distance stored on the location is the whole-mile count as a
                                // Double, e.g. 3.0, not the meter value.
                                locationResult = new PointsSuccess(d);
                            }
                        } else {
                            Integer errorRes2 = 2132017481;
                            locationResult = new PointsWarning(errorRes2);
                        }
                    }
                    // Only PointsSuccess updates the location; Failure and PointsWarning leave its
                    // previous distance as it was.
                    if (locationResult instanceof PointsSuccess) {
                        location.setDistance((Double) ((PointsSuccess) locationResult).data);
                    }
                }
                // postValue allows publishing from a background thread; the list is sorted with
                // SortComparator tag 7 and copied into a new mutable list.
                mutableLocations.postValue(CollectionsKt.toMutableList((Collection) CollectionsKt.sortedWith(iterable, new SortComparator(7))));
                return unit;
            // Default unpacks the triple's first value as the expiry flag and its third as the state. It returns the
            // liveData result for the items load coroutine.
            default:
                ItemsViewModel viewModel2 = (ItemsViewModel) firstValue;
                AddressCache repos = (AddressCache) secondValue;
                Application app = (Application) thirdValue;
                Triple loadState = (Triple) obj;
                Intrinsics.checkNotNullParameter(viewModel2, "this$0");
                Intrinsics.checkNotNullParameter(repos, "$repos");
                Intrinsics.checkNotNullParameter(app, "$app");
                Boolean isExpired = (Boolean) loadState.getFirst();
                UiState liveDataResource = (UiState) loadState.getThird();
                // The 5000 ms timeout keeps the coroutine block running for that long after the
                // LiveData loses its last observer, so a quick re-subscribe does not restart the
                // load.
                return CoroutineLiveDataKt.liveData(EmptyCoroutineContext.INSTANCE, 5000L, new ItemsLoadCoroutine(liveDataResource, viewModel2, isExpired, repos, app, null));
        }
    }
}
