package unnamed;

import O1.q_2;

import summary.ReviewViewModel;
import summary.TipAdapter;

import W3.k_2;
import W3.n_2;

import X3.o_2;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.C_2;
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
import result.UiState;

import i4.l_2;

import geo.ValidationRules;

import databinding.SummaryBinding;

import util.NullabilityUtils;

import s4.A_2;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Tag picks one of four behaviours. first, second and third hold the captured values each branch
 * casts, and the argument is the emitted value.
 */
public final class ResponseMerger implements l_2 {
    public final int tag;
    public final Object first;
    public final Object second;
    public final Object third;

    public ResponseMerger(Object obj, int i, Object obj2, Object obj3) {
        this.tag = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final Object invoke(Object obj) {
        n_2 noOpValue = n_2.a;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        switch (tag) {
            // Case 0 handles the network response. Both sources are removed first, so it runs once
            // per fetch and the source stops posting loading.
            case 0:
                ReactiveViewModel viewModel = (ReactiveViewModel) firstValue;
                LiveData apiResponse = (LiveData) secondValue;
                LiveData dbResponse = (LiveData) thirdValue;
                ApiResponse apiResponse2 = (ApiResponse) obj;
                d4.b_2.u(viewModel, "this$0");
                d4.b_2.u(apiResponse, "$apiResponse");
                d4.b_2.u(dbResponse, "$dbSource");
                MediatorLiveData combinedLiveData = (MediatorLiveData) viewModel.liveData;
                combinedLiveData.removeSource(apiResponse);
                combinedLiveData.removeSource(dbResponse);
                if (apiResponse2 instanceof SuccessResponse) {
                    // Success and empty responses are handled in coroutines launched on the scope
                    // held in refreshedQuery.
                    d4.b_2.g0((A_2) viewModel.refreshedQuery, null, 0, new SuccessCoroutine(viewModel, apiResponse2, null), 3);
                } else if (apiResponse2 instanceof EmptyResponse) {
                    d4.b_2.g0((A_2) viewModel.refreshedQuery, null, 0, new FailureCoroutine(viewModel, null), 3);
                } else if (apiResponse2 instanceof ErrorResponse) {
                    // On error the hook runs first. The source is then re-attached so every later
                    // value posts an ERROR with this response's message.
                    viewModel.onRegistered();
                    SwitchCallback switchCallback = new SwitchCallback(1, viewModel, apiResponse2);
                    combinedLiveData.addSource(dbResponse, new ValueObserver(0, switchCallback));
                } else {
                    // Any other ApiResponse subtype throws here.
                    throw new C_2();
                }
                return noOpValue;
            // Case 1 fills the tips section. A non-empty tip list shows the tips, the recycler and
            // the custom tip and hides the cash-only note. An empty or null list hides the whole
            // section.
            case 1:
                SummaryFragment fragment = (SummaryFragment) firstValue;
                TipAdapter tipAdapter = (TipAdapter) secondValue;
                ReviewViewModel this_with = (ReviewViewModel) thirdValue;
                PointsResult pointsResult = (PointsResult) obj;
                int i = SummaryFragment.defaultFlag;
                d4.b_2.u(fragment, "this$0");
                d4.b_2.u(tipAdapter, "$tipAdapter");
                d4.b_2.u(this_with, "$this_with");
                if (pointsResult instanceof PointsSuccess) {
                    Collection collection = (Collection) ((PointsSuccess) pointsResult).data;
                    if (NullabilityUtils.isNotNullOrEmpty(collection)) {
                        SummaryBinding summaryBinding = fragment.binding;
                        d4.b_2.p(summaryBinding);
                        View layoutTips = summaryBinding.layoutTips;
                        d4.b_2.t(layoutTips, "layoutTips");
                        layoutTips.setVisibility(0);
                        SummaryBinding summaryBinding2 = fragment.binding;
                        d4.b_2.p(summaryBinding2);
                        View tipsRecycler = summaryBinding2.tipsRecycler;
                        d4.b_2.t(tipsRecycler, "tipsRecycler");
                        tipsRecycler.setVisibility(0);
                        SummaryBinding summaryBinding3 = fragment.binding;
                        d4.b_2.p(summaryBinding3);
                        View layoutCustomTip = summaryBinding3.layoutCustomTip;
                        d4.b_2.t(layoutCustomTip, "layoutCustomTip");
                        layoutCustomTip.setVisibility(0);
                        SummaryBinding summaryBinding4 = fragment.binding;
                        d4.b_2.p(summaryBinding4);
                        View tvOnlyCashTip = summaryBinding4.tvOnlyCashTip;
                        d4.b_2.t(tvOnlyCashTip, "tvOnlyCashTip");
                        tvOnlyCashTip.setVisibility(8);
                        Object tips = ((PointsSuccess) pointsResult).data;
                        d4.b_2.p(tips);
                        tipAdapter.tips = (List) tips;
                        // The adapter takes the list as is and redraws every row.
                        tipAdapter.notifyDataSetChanged();
                    } else {
                        SummaryBinding summaryBinding5 = fragment.binding;
                        d4.b_2.p(summaryBinding5);
                        View layoutTips2 = summaryBinding5.layoutTips;
                        d4.b_2.t(layoutTips2, "layoutTips");
                        layoutTips2.setVisibility(8);
                    }
                } else if (pointsResult instanceof Failure) {
                    // A Failure with a message shows the section with only the cash-only note
                    // carrying that text. Without a message the section is hidden, and other
                    // result types leave the views as they are.
                    final String str = ((Failure) pointsResult).message;
                    if (str != null) {
                        SummaryBinding summaryBinding6 = fragment.binding;
                        d4.b_2.p(summaryBinding6);
                        View layoutTips3 = summaryBinding6.layoutTips;
                        d4.b_2.t(layoutTips3, "layoutTips");
                        layoutTips3.setVisibility(0);
                        SummaryBinding summaryBinding7 = fragment.binding;
                        d4.b_2.p(summaryBinding7);
                        View tipsRecycler2 = summaryBinding7.tipsRecycler;
                        d4.b_2.t(tipsRecycler2, "tipsRecycler");
                        tipsRecycler2.setVisibility(8);
                        SummaryBinding summaryBinding8 = fragment.binding;
                        d4.b_2.p(summaryBinding8);
                        View layoutCustomTip2 = summaryBinding8.layoutCustomTip;
                        d4.b_2.t(layoutCustomTip2, "layoutCustomTip");
                        layoutCustomTip2.setVisibility(8);
                        SummaryBinding summaryBinding9 = fragment.binding;
                        d4.b_2.p(summaryBinding9);
                        View tvOnlyCashTip2 = summaryBinding9.tvOnlyCashTip;
                        d4.b_2.t(tvOnlyCashTip2, "tvOnlyCashTip");
                        tvOnlyCashTip2.setVisibility(0);
                        SummaryBinding summaryBinding10 = fragment.binding;
                        d4.b_2.p(summaryBinding10);
                        summaryBinding10.tvOnlyCashTip.setText(str);
                    } else {
                        SummaryBinding summaryBinding11 = fragment.binding;
                        d4.b_2.p(summaryBinding11);
                        View layoutTips4 = summaryBinding11.layoutTips;
                        d4.b_2.t(layoutTips4, "layoutTips");
                        layoutTips4.setVisibility(8);
                    }
                }
                // Totals are recomputed whatever the result was.
                fragment.updateTotals();
                return noOpValue;
            // Case 2 sets a distance on each Location in place, then posts the list once after
            // every location is processed.
            case 2:
                MutableLiveData mutableLocations = (MediatorLiveData) firstValue;
                AddressCache repository = (AddressCache) secondValue;
                LatLng userLatLng = (LatLng) thirdValue;
                List list = (List) obj;
                d4.b_2.u(mutableLocations, "$mutableLocations");
                d4.b_2.u(repository, "this$0");
                // A null list fails here before any location is touched.
                d4.b_2.p(list);
                Iterable iterable = (Iterable) list;
                for (Location location : (Iterable<Location>) iterable) {
                    ValidationRules validationRules = repository.validationRules;
                    validationRules.getClass();
                    d4.b_2.u(location, "location");
                    d4.b_2.u(userLatLng, "userLatLng");
                    Double lat = location.getLat();
                    Double lng;
                    PointsResult locationResult;
                    // Use the stored coordinates when both are present, else resolve the address
                    if (lat != null && !Double.isNaN(lat.doubleValue()) && (lng = location.getLng()) != null
                            && !Double.isNaN(lng.doubleValue())) {
                        Double lat2 = location.getLat();
                        d4.b_2.p(lat2);
                        double doubleValue = lat2.doubleValue();
                        Double lng2 = location.getLng();
                        d4.b_2.p(lng2);
                        LatLng latLng = new LatLng(doubleValue, lng2.doubleValue());
                        locationResult = new PointsSuccess(latLng);
                    } else {
                        // A null or empty address gives a Failure with a message formatted with
                        // the location name.
                        String address = location.getAddress();
                        if (address != null && address.length() != 0) {
                            locationResult = validationRules.geocode(address);
                        } else {
                            String string = validationRules.context.getString(2132017522);
                            d4.b_2.t(string, "getString(...)");
                            String name = location.getName();
                            String format = String.format(string, Arrays.copyOf(new Object[]{name}, 1));
                            locationResult = new Failure(format);
                        }
                    }
                    // Failure and warning pass through unchanged. A success without a LatLng, or
                    // any other result, becomes a warning, so only a usable LatLng yields a
                    // distance.
                    if (!(locationResult instanceof Failure) && !(locationResult instanceof PointsWarning)) {
                        if (locationResult instanceof PointsSuccess) {
                            LatLng latLng2 = (LatLng) ((PointsSuccess) locationResult).data;
                            if (latLng2 == null) {
                                Integer errorRes = 2132017481;
                                locationResult = new PointsWarning(errorRes);
                            } else {
                                double computeDistanceBetween = SphericalUtil.computeDistanceBetween(userLatLng, latLng2);
                                // Truncates toward zero in both steps. For example, 4000.9 m gives
                                // 4000 m, and 4000 / 1609 gives 2 miles.
                                long meters = (long) computeDistanceBetween;
                                // Whole miles, 1609 meters each
                                long miles = meters / 1609;
                                T4.a logger = T4.c_2.a;
                                logger.c(H2.h_2.t("location ", location.getName()));
                                logger.c("distance in meters  " + meters);
                                logger.c("distance in miles " + miles);
                                Double d = (double) miles;
                                locationResult = new PointsSuccess(d);
                            }
                        } else {
                            Integer errorRes2 = 2132017481;
                            locationResult = new PointsWarning(errorRes2);
                        }
                    }
                    // Locations without a success keep whatever distance they already had.
                    if (locationResult instanceof PointsSuccess) {
                        location.setDistance((Double) ((PointsSuccess) locationResult).data);
                    }
                }
                mutableLocations.i(o_2.h1((Collection) o_2.c1(iterable, new androidx.coordinatorlayout.widget.i_2(7))));
                return noOpValue;
            // Default unpacks field a as the expiry flag and field c as the state. It returns the
            // q_2.x result for the items load coroutine.
            default:
                ItemsViewModel viewModel2 = (ItemsViewModel) firstValue;
                AddressCache repos = (AddressCache) secondValue;
                Application app = (Application) thirdValue;
                k_2 loadState = (k_2) obj;
                d4.b_2.u(viewModel2, "this$0");
                d4.b_2.u(repos, "$repos");
                d4.b_2.u(app, "$app");
                Boolean isExpired = (Boolean) loadState.a;
                UiState liveDataResource = (UiState) loadState.c;
                return q_2.x(new ItemsLoadCoroutine(liveDataResource, viewModel2, isExpired, repos, app, null));
        }
    }
}
