/*
 * Builds the app's AndroidX view models for a ViewModelProvider, picking one of thirty view model
 * classes either by a fixed integer kind or, with the one-argument constructor, by the exact class
 * that is requested. In kind mode, create(Class) runs one switch branch. That branch checks that
 * the requested class can hold the view model, constructs it with the stored Application and
 * attaches new repositories or caches plus components fetched through holder.getInstance. It then
 * pairs each exposed LiveData with its mutable twin, registers the view model as a listener and
 * launches its loading coroutines in viewModelScope. In class mode, create(Class) looks the class
 * up in KIND_CLASSES and hands off to a new kind-mode factory. The two-argument create reaches the
 * same path through the interface default.
 */
package app.factory;

import app.account.AccountViewModel;

import app.analytics.AnalyticsTracker;

import app.billing.BillingViewModel;

import app.cartlist.CartItemTask;
import app.cartlist.CartListViewModel;
import app.cartlist.CartTotalTask;

import app.chat.ChatMessageTask;
import app.chat.ChatViewModel;

import app.checkout.CheckoutManager;
import app.checkout.handlers.CartViewModel;
import app.checkout.handlers.HomeFeedTask;
import app.checkout.handlers.HomeLoadTask;
import app.checkout.handlers.HomeViewModel;
import app.checkout.handlers.OrderCountLoader;
import app.checkout.handlers.OrderStatusLoader;
import app.checkout.handlers.OrderTimeLoader;
import app.checkout.handlers.ProfileViewModel;
import app.checkout.handlers.SettingsViewModel;

import app.data.repository.AddressCache;
import app.data.repository.AppRepository;
import app.data.repository.BillingRepository;
import app.data.repository.PrivacyRepository;
import app.data.repository.SiteRepository;

import app.filter.FilterViewModel;
import app.forum.AddressFormViewModel;
import app.gallery.LocationsViewModel;
import app.login.SignUpViewModel;

import app.map.MapMarkerTask;
import app.map.MapViewModel;

import app.menu.StepOneViewModel;
import app.notifications.ui.NotificationViewModel;

import app.order.OrderStatusTask;
import app.order.OrderViewModel;

import app.data.PreferenceStore;
import app.pricing.PriceCalculator;
import app.privacy.PhoneViewModel;

import app.report.PayMethodLoadTask;
import app.report.PayMethodStatusTask;
import app.report.PayMethodViewModel;

import app.review.ReviewViewModel;

import app.search.DetailViewModel;
import app.search.SearchQueryTask;
import app.search.SearchResultTask;
import app.search.SearchViewModel;

import splash.ThemeViewModel;
import app.time.ClockSource;

import app.ui.items.ContactViewModel;
import app.ui.items.ItemListViewModel;
import app.ui.items.ItemsViewModel;
import app.ui.items.TutorialViewModel;

import app.upload.UploadProgressTask;
import app.upload.UploadViewModel;

import androidx.lifecycle.Transformations;
import app.wallet.WalletViewModel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;

/** Creates the app's view models; {@code kind} selects which one. */
public final class AppViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Passed to every view model constructor, to every new AppRepository, AddressCache,
     * SiteRepository, BillingRepository or PrivacyRepository, and to the holder.getInstance
     * lookups. It is final and assigned exactly once by the two-argument constructor.
     */
    public final Application application;

    /**
     * Fixed at construction. Values 0 to 28 each build exactly one view model class in create(), and
     * every other value, negative ones included, falls to the default branch and builds
     * AddressFormViewModel.
     */
    public final int kind;

    /** Set by the constructor without a kind: create() then picks the kind from the class asked for. */
    private boolean byClass;

    /** The view model class that each kind builds, indexed by kind (29 and past: AddressFormViewModel). */
    private static final Class<?>[] KIND_CLASSES = {
        MerchantViewModel.class, ProfileViewModel.class, HomeViewModel.class, SettingsViewModel.class,
        CartViewModel.class, DetailViewModel.class, SearchViewModel.class, ChatViewModel.class,
        CartListViewModel.class, SignUpViewModel.class, OrderViewModel.class, AccountViewModel.class,
        NotificationViewModel.class, StepOneViewModel.class, WalletViewModel.class, ReviewViewModel.class,
        MapViewModel.class, UploadViewModel.class, ItemsViewModel.class, TutorialViewModel.class,
        ContactViewModel.class, ItemListViewModel.class, FilterViewModel.class, LocationsViewModel.class,
        app.cart.CartViewModel.class, BillingViewModel.class, PayMethodViewModel.class, ThemeViewModel.class,
        PhoneViewModel.class, AddressFormViewModel.class,
    };

    /**
     * Each successful call constructs a fresh view model and fresh repositories or caches, and
     * nothing is cached in the factory itself. A class that the chosen branch cannot serve ends in
     * IllegalArgumentException rather than a null return.
     */
    @Override
    public final ViewModel create(Class cls) {
        // The class-mode check comes before the switch, so a factory from the one-argument
        // constructor never reaches the switch with its own stored kind of 29.
        if (byClass) {
            // Walks KIND_CLASSES in index order. Each of the thirty entries is a different class,
            // so the first match is the only match and its index is the kind to use.
            for (int k = 0; k < KIND_CLASSES.length; k++) {
                // The test is identity, not isAssignableFrom. For example, ViewModel.class or a
                // subclass of SearchViewModel matches no entry and reaches the throw, even though
                // a kind-6 factory would accept ViewModel.class. The two classes named
                // CartViewModel are distinct objects, so they resolve to 4 and 24 separately, and
                // a null cls matches nothing.
                if (KIND_CLASSES[k] == cls) {
                    // The new factory has byClass false, so this nested create goes straight into
                    // the switch and the recursion is only one level deep. For example,
                    // SearchViewModel.class is found at index 6, and case 6 then builds it.
                    return new AppViewModelFactory(application, k).create(cls);
                }
            }
            // Thrown for any class absent from KIND_CLASSES, including a null cls, because the
            // loop never dereferences cls.
            throw new IllegalArgumentException("Unknown ViewModel class");
        }
        // Every branch either returns a new view model or throws, so no case falls through into
        // the next one.
        switch (kind) {
            case 0: {
                // Rejects a null cls before isAssignableFrom would be called on it. The Kotlin
                // intrinsic names modelClass in the exception it throws.
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // isAssignableFrom is true when cls is MerchantViewModel itself or a superclass or
                // interface of it, such as ViewModel.class. A subclass or an unrelated class makes
                // the branch skip to the throw below.
                if (cls.isAssignableFrom(MerchantViewModel.class)) {
                    Application application = this.application;
                    // A new AddressCache is made on every call, so two MerchantViewModel instances
                    // from separate create calls do not share one.
                    AddressCache addressCache = new AddressCache(application);
                    MerchantViewModel merchantViewModel = new MerchantViewModel(application);
                    merchantViewModel.addressCache = addressCache;
                    merchantViewModel.selectedItem = new MutableLiveData();
                    // Obtained through the holder rather than constructed. It is kept in a local
                    // because it is needed again for addListener and for its entries list.
                    PriceCalculator priceCalculator = PriceCalculator.holder.getInstance(application);
                    merchantViewModel.priceCalculator = priceCalculator;
                    merchantViewModel.preferenceStore = PreferenceStore.holder.getInstance(application);
                    // The chained assignment makes items and mutableItems refer to the same
                    // MutableLiveData, so a value set through mutableItems reaches observers of
                    // items. Every other "x = mutableX = new MutableLiveData()" pair below works
                    // the same way.
                    merchantViewModel.items = merchantViewModel.mutableItems = new MutableLiveData();
                    merchantViewModel.loading = merchantViewModel.mutableLoading = new MutableLiveData();
                    // The view model is registered with priceCalculator before MerchantLoadTask
                    // starts. The task then receives the entries list reference read from
                    // priceCalculator, not a copy made in this method.
                    priceCalculator.addListener(merchantViewModel);
                    ArrayList arrayList = priceCalculator.entries;
                    // EmptyCoroutineContext adds nothing to viewModelScope's own context, and
                    // CoroutineStart.DEFAULT schedules the task without waiting for it. The job
                    // belongs to viewModelScope, so clearing the view model cancels it, and the
                    // Job returned by launch is dropped.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(merchantViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MerchantLoadTask(merchantViewModel, arrayList, null));
                    // Derives mappedItems from rawItems through ValueMapper(0).
                    // Transformations.map applies the mapper only while the result has an active
                    // observer, and this field is set only after the load task has been launched.
                    merchantViewModel.mappedItems = Transformations.map(merchantViewModel.rawItems, new ValueMapper(0));
                    return merchantViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 1: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Same assignability rule as in case 0, with ProfileViewModel as the only class
                // this branch can return.
                if (cls.isAssignableFrom(ProfileViewModel.class)) {
                    Application application = this.application;
                    // A fresh AppRepository per call, attached by field after the view model is
                    // constructed, as in cases 2, 7, 8, 10 and 26.
                    AppRepository appRepository = new AppRepository(application);
                    ProfileViewModel profileViewModel = new ProfileViewModel(application);
                    profileViewModel.appRepository = appRepository;
                    // Cases 1, 2 and 4 pass the view model's getApplication() to holder.getInstance,
                    // where the other cases pass application.
                    CheckoutManager checkoutManager = CheckoutManager.holder.getInstance(profileViewModel.getApplication());
                    profileViewModel.checkoutManager = checkoutManager;
                    PriceCalculator priceCalculator = PriceCalculator.holder.getInstance(profileViewModel.getApplication());
                    profileViewModel.priceCalculator = priceCalculator;
                    // The single profile pair is in place before the view model is registered with
                    // either component below.
                    profileViewModel.profile = profileViewModel.mutableProfile = new MutableLiveData();
                    // Registers with two components. ProfileViewModel launches no coroutine here,
                    // so nothing runs until a listener callback or the caller acts.
                    checkoutManager.addListener(profileViewModel);
                    priceCalculator.addListener(profileViewModel);
                    return profileViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 2: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts HomeViewModel or any of its supertypes, and nothing else.
                if (cls.isAssignableFrom(HomeViewModel.class)) {
                    Application application = this.application;
                    // This repository is built from the factory's application, while the three
                    // holder lookups below use homeViewModel.getApplication().
                    AppRepository appRepository = new AppRepository(application);
                    HomeViewModel homeViewModel = new HomeViewModel(application);
                    homeViewModel.appRepository = appRepository;
                    CheckoutManager checkoutManager = CheckoutManager.holder.getInstance(homeViewModel.getApplication());
                    homeViewModel.checkoutManager = checkoutManager;
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.holder.getInstance(homeViewModel.getApplication());
                    homeViewModel.analyticsTracker = analyticsTracker;
                    PriceCalculator priceCalculator = PriceCalculator.holder.getInstance(homeViewModel.getApplication());
                    homeViewModel.priceCalculator = priceCalculator;
                    // All eight LiveData pairs are assigned before any listener registration or
                    // task launch, so each starts with its own new MutableLiveData.
                    homeViewModel.orders = homeViewModel.mutableOrders = new MutableLiveData();
                    homeViewModel.orderTime = homeViewModel.mutableOrderTime = new MutableLiveData();
                    homeViewModel.orderCount = homeViewModel.mutableOrderCount = new MutableLiveData();
                    homeViewModel.orderStatus = homeViewModel.mutableOrderStatus = new MutableLiveData();
                    homeViewModel.feed = homeViewModel.mutableFeed = new MutableLiveData();
                    homeViewModel.balance = homeViewModel.mutableBalance = new MutableLiveData();
                    homeViewModel.banners = homeViewModel.mutableBanners = new MutableLiveData();
                    homeViewModel.loading = homeViewModel.mutableLoading = new MutableLiveData();
                    // Three registrations, one for each component fetched above, in the order
                    // checkoutManager, priceCalculator, analyticsTracker.
                    checkoutManager.addListener(homeViewModel);
                    priceCalculator.addListener(homeViewModel);
                    analyticsTracker.addListener(homeViewModel);
                    // The start order is kept as written. Four tasks come first, then loadBalance,
                    // then HomeLoadTask, then loadBanners and loadPromotions. Each launch call
                    // here uses the default context and start, the same as every other case in
                    // this factory.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderTimeLoader(homeViewModel, null));
                    BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderCountLoader(homeViewModel, null));
                    BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderStatusLoader(homeViewModel, null));
                    BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeFeedTask(homeViewModel, null));
                    // A direct call, so it has returned before HomeLoadTask is launched. The four
                    // tasks launched above may not have finished, because launch does not wait for
                    // them.
                    homeViewModel.loadBalance();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(homeViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new HomeLoadTask(homeViewModel, null));
                    // loadBanners and loadPromotions are likewise direct calls that finish before
                    // create returns the view model.
                    homeViewModel.loadBanners();
                    homeViewModel.loadPromotions();
                    return homeViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 3: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts SettingsViewModel or a supertype of it.
                if (cls.isAssignableFrom(SettingsViewModel.class)) {
                    Application application = this.application;
                    // Cases 3, 11 to 15, 24 and 27 share this shape: the view model gets the
                    // application and a new AppRepository through its constructor, with no
                    // listener registration and no launched task in the branch.
                    return new SettingsViewModel(application, new AppRepository(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 4: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // This is the CartViewModel imported from app.checkout.handlers. The one in
                // app.cart is case 24.
                if (cls.isAssignableFrom(CartViewModel.class)) {
                    Application application = this.application;
                    new AppRepository(application);
                    CartViewModel cartViewModel = new CartViewModel(application);
                    // Like cases 1 and 2, the holder lookups here take the view model's
                    // getApplication().
                    CheckoutManager checkoutManager = CheckoutManager.holder.getInstance(cartViewModel.getApplication());
                    cartViewModel.checkoutManager = checkoutManager;
                    PriceCalculator priceCalculator = PriceCalculator.holder.getInstance(cartViewModel.getApplication());
                    cartViewModel.priceCalculator = priceCalculator;
                    // Registers with both components. No coroutine is launched for this view model
                    // in the factory.
                    checkoutManager.addListener(cartViewModel);
                    priceCalculator.addListener(cartViewModel);
                    return cartViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 5: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts DetailViewModel or a supertype of it.
                if (cls.isAssignableFrom(DetailViewModel.class)) {
                    Application application = this.application;
                    // Besides a new AppRepository, each DetailViewModel gets its own new
                    // ClockSource.
                    return new DetailViewModel(application, new AppRepository(application), new ClockSource());
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 6: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts SearchViewModel or a supertype of it.
                if (cls.isAssignableFrom(SearchViewModel.class)) {
                    Application application = this.application;
                    AddressCache addressCache = new AddressCache(application);
                    SearchViewModel searchViewModel = new SearchViewModel(application);
                    searchViewModel.addressCache = addressCache;
                    // Passes the factory's application straight to the holder, as cases 0, 7, 8,
                    // 10, 22, 25 and 26 do.
                    CheckoutManager checkoutManager = CheckoutManager.holder.getInstance(application);
                    searchViewModel.checkoutManager = checkoutManager;
                    searchViewModel.results = searchViewModel.mutableResults = new MutableLiveData();
                    // The listener is registered before either search task is launched.
                    checkoutManager.addListener(searchViewModel);
                    // Both tasks run in the same viewModelScope. Launching SearchQueryTask first
                    // does not make SearchResultTask wait for it to finish.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(searchViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchQueryTask(searchViewModel, null));
                    BuildersKt.launch(ViewModelKt.getViewModelScope(searchViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchResultTask(searchViewModel, null));
                    return searchViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 7: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts ChatViewModel or a supertype of it.
                if (cls.isAssignableFrom(ChatViewModel.class)) {
                    Application application = this.application;
                    AppRepository appRepository = new AppRepository(application);
                    ChatViewModel chatViewModel = new ChatViewModel(application);
                    chatViewModel.appRepository = appRepository;
                    CheckoutManager checkoutManager = CheckoutManager.holder.getInstance(application);
                    chatViewModel.checkoutManager = checkoutManager;
                    // Four pairs (messages, typing, unreadCount, error) are set before
                    // registration and before the task starts.
                    chatViewModel.messages = chatViewModel.mutableMessages = new MutableLiveData();
                    chatViewModel.typing = chatViewModel.mutableTyping = new MutableLiveData();
                    chatViewModel.unreadCount = chatViewModel.mutableUnreadCount = new MutableLiveData();
                    chatViewModel.error = chatViewModel.mutableError = new MutableLiveData();
                    checkoutManager.addListener(chatViewModel);
                    // ChatMessageTask is the only launch here, and it receives the application in
                    // addition to the view model.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(chatViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ChatMessageTask(chatViewModel, application, null));
                    return chatViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 8: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts CartListViewModel or a supertype of it.
                if (cls.isAssignableFrom(CartListViewModel.class)) {
                    Application application = this.application;
                    AppRepository appRepository = new AppRepository(application);
                    CartListViewModel cartListViewModel = new CartListViewModel(application);
                    cartListViewModel.appRepository = appRepository;
                    CheckoutManager checkoutManager = CheckoutManager.holder.getInstance(application);
                    cartListViewModel.checkoutManager = checkoutManager;
                    // Items, total, loading and error pairs are all assigned before
                    // checkoutManager registration.
                    cartListViewModel.items = cartListViewModel.mutableItems = new MutableLiveData();
                    cartListViewModel.total = cartListViewModel.mutableTotal = new MutableLiveData();
                    cartListViewModel.loading = cartListViewModel.mutableLoading = new MutableLiveData();
                    cartListViewModel.error = cartListViewModel.mutableError = new MutableLiveData();
                    checkoutManager.addListener(cartListViewModel);
                    // launch returns without waiting, so refresh() on the next line may run while
                    // CartItemTask is still pending or suspended.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cartListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CartItemTask(cartListViewModel, null));
                    cartListViewModel.refresh();
                    // CartTotalTask is launched only after refresh() has returned.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(cartListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CartTotalTask(cartListViewModel, null));
                    return cartListViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 9: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts SignUpViewModel or a supertype of it.
                if (cls.isAssignableFrom(SignUpViewModel.class)) {
                    Application application = this.application;
                    // Cases 9, 18, 21 and 23 share this shape: the constructor gets a new
                    // AddressCache, and nothing is registered or launched.
                    return new SignUpViewModel(application, new AddressCache(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 10: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts OrderViewModel or a supertype of it.
                if (cls.isAssignableFrom(OrderViewModel.class)) {
                    Application application = this.application;
                    AppRepository appRepository = new AppRepository(application);
                    OrderViewModel orderViewModel = new OrderViewModel(application);
                    orderViewModel.appRepository = appRepository;
                    // Both components come from holders keyed by the factory's application, and
                    // both are registered below.
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.holder.getInstance(application);
                    orderViewModel.analyticsTracker = analyticsTracker;
                    CheckoutManager checkoutManager = CheckoutManager.holder.getInstance(application);
                    orderViewModel.checkoutManager = checkoutManager;
                    // Eight pairs are assigned, covering order, status, items, total, address,
                    // payment, loading and error, before either registration.
                    orderViewModel.order = orderViewModel.mutableOrder = new MutableLiveData();
                    orderViewModel.status = orderViewModel.mutableStatus = new MutableLiveData();
                    orderViewModel.items = orderViewModel.mutableItems = new MutableLiveData();
                    orderViewModel.total = orderViewModel.mutableTotal = new MutableLiveData();
                    orderViewModel.address = orderViewModel.mutableAddress = new MutableLiveData();
                    orderViewModel.payment = orderViewModel.mutablePayment = new MutableLiveData();
                    orderViewModel.loading = orderViewModel.mutableLoading = new MutableLiveData();
                    orderViewModel.error = orderViewModel.mutableError = new MutableLiveData();
                    // analyticsTracker gets the view model before checkoutManager does. This order
                    // is kept as written.
                    analyticsTracker.addListener(orderViewModel);
                    checkoutManager.addListener(orderViewModel);
                    // OrderStatusTask is the only task, and it is launched after both
                    // registrations.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(orderViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OrderStatusTask(orderViewModel, null));
                    return orderViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 11: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts AccountViewModel or a supertype of it.
                if (cls.isAssignableFrom(AccountViewModel.class)) {
                    Application application = this.application;
                    return new AccountViewModel(application, new AppRepository(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 12: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts NotificationViewModel or a supertype of it.
                if (cls.isAssignableFrom(NotificationViewModel.class)) {
                    Application application = this.application;
                    return new NotificationViewModel(application, new AppRepository(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 13: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts StepOneViewModel or a supertype of it.
                if (cls.isAssignableFrom(StepOneViewModel.class)) {
                    Application application = this.application;
                    return new StepOneViewModel(application, new AppRepository(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 14: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts WalletViewModel or a supertype of it.
                if (cls.isAssignableFrom(WalletViewModel.class)) {
                    Application application = this.application;
                    return new WalletViewModel(application, new AppRepository(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 15: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts ReviewViewModel or a supertype of it.
                if (cls.isAssignableFrom(ReviewViewModel.class)) {
                    Application application = this.application;
                    return new ReviewViewModel(application, new AppRepository(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 16: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts MapViewModel or a supertype of it.
                if (cls.isAssignableFrom(MapViewModel.class)) {
                    Application application = this.application;
                    // Here the AddressCache goes in through the constructor, while the LiveData
                    // pairs below are set by field afterwards.
                    MapViewModel mapViewModel = new MapViewModel(application, new AddressCache(application));
                    mapViewModel.markers = mapViewModel.mutableMarkers = new MutableLiveData();
                    mapViewModel.location = mapViewModel.mutableLocation = new MutableLiveData();
                    mapViewModel.loading = mapViewModel.mutableLoading = new MutableLiveData();
                    mapViewModel.error = mapViewModel.mutableError = new MutableLiveData();
                    // load(false) is a direct call made after all four pairs are assigned. It
                    // returns before MapMarkerTask is launched.
                    mapViewModel.load(false);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(mapViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MapMarkerTask(mapViewModel, null));
                    return mapViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 17: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts UploadViewModel or a supertype of it.
                if (cls.isAssignableFrom(UploadViewModel.class)) {
                    Application application = this.application;
                    AddressCache addressCache = new AddressCache(application);
                    UploadViewModel uploadViewModel = new UploadViewModel(application);
                    uploadViewModel.addressCache = addressCache;
                    // The progress pair is set before UploadProgressTask, the only task here, is
                    // launched.
                    uploadViewModel.progress = uploadViewModel.mutableProgress = new MutableLiveData();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(uploadViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadProgressTask(uploadViewModel, null));
                    return uploadViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 18: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts ItemsViewModel or a supertype of it.
                if (cls.isAssignableFrom(ItemsViewModel.class)) {
                    Application application = this.application;
                    return new ItemsViewModel(application, new AddressCache(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 19: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts TutorialViewModel or a supertype of it.
                if (cls.isAssignableFrom(TutorialViewModel.class)) {
                    Application application = this.application;
                    // initialize() is called on the cache before the view model is returned.
                    AddressCache addressCache = new AddressCache(application);
                    TutorialViewModel tutorialViewModel = new TutorialViewModel(application);
                    addressCache.initialize();
                    return tutorialViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 20: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts ContactViewModel or a supertype of it.
                if (cls.isAssignableFrom(ContactViewModel.class)) {
                    Application application = this.application;
                    // SiteRepository is built only here and in the default branch.
                    return new ContactViewModel(application, new SiteRepository(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 21: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts ItemListViewModel or a supertype of it.
                if (cls.isAssignableFrom(ItemListViewModel.class)) {
                    Application application = this.application;
                    return new ItemListViewModel(application, new AddressCache(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 22: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts FilterViewModel or a supertype of it.
                if (cls.isAssignableFrom(FilterViewModel.class)) {
                    Application application = this.application;
                    FilterViewModel filterViewModel = new FilterViewModel(application, new AddressCache(application));
                    // Only filters receives a mutable twin here, while selection and results each
                    // get a single new MutableLiveData. Registration with priceCalculator comes before
                    // applyFilter(null), so the first filter pass runs with the view model already
                    // registered.
                    filterViewModel.filters = filterViewModel.mutableFilters = new MutableLiveData();
                    filterViewModel.selection = new MutableLiveData();
                    filterViewModel.results = new MutableLiveData();
                    // Fetched only after the three LiveData fields are assigned, so they are
                    // already set when addListener runs.
                    PriceCalculator priceCalculator = PriceCalculator.holder.getInstance(application);
                    filterViewModel.priceCalculator = priceCalculator;
                    priceCalculator.addListener(filterViewModel);
                    // applyFilter runs synchronously with a null argument before the view model is
                    // returned.
                    filterViewModel.applyFilter(null);
                    return filterViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 23: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts LocationsViewModel or a supertype of it.
                if (cls.isAssignableFrom(LocationsViewModel.class)) {
                    Application application = this.application;
                    return new LocationsViewModel(application, new AddressCache(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 24: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Fully qualified because the simple name CartViewModel already refers to the
                // app.checkout.handlers class used in case 4.
                if (cls.isAssignableFrom(app.cart.CartViewModel.class)) {
                    Application application = this.application;
                    return new app.cart.CartViewModel(application, new AppRepository(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 25: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts BillingViewModel or a supertype of it.
                if (cls.isAssignableFrom(BillingViewModel.class)) {
                    Application application = this.application;
                    // BillingRepository is built only in this branch.
                    BillingRepository billingRepository = new BillingRepository(application);
                    BillingViewModel billingViewModel = new BillingViewModel(application);
                    billingViewModel.billingRepository = billingRepository;
                    billingViewModel.plans = billingViewModel.mutablePlans = new MutableLiveData();
                    billingViewModel.purchase = billingViewModel.mutablePurchase = new MutableLiveData();
                    // message gets a plain MutableLiveData with no mutable twin field.
                    billingViewModel.message = new MutableLiveData();
                    PriceCalculator priceCalculator = PriceCalculator.holder.getInstance(application);
                    billingViewModel.priceCalculator = priceCalculator;
                    // preferenceStore and checkoutManager are attached to the view model, but
                    // among the holder components only priceCalculator receives it as a listener.
                    billingViewModel.preferenceStore = PreferenceStore.holder.getInstance(application);
                    billingViewModel.checkoutManager = CheckoutManager.holder.getInstance(application);
                    priceCalculator.addListener(billingViewModel);
                    return billingViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 26: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts PayMethodViewModel or a supertype of it.
                if (cls.isAssignableFrom(PayMethodViewModel.class)) {
                    Application application = this.application;
                    AppRepository appRepository = new AppRepository(application);
                    PayMethodViewModel payMethodViewModel = new PayMethodViewModel(application);
                    payMethodViewModel.appRepository = appRepository;
                    CheckoutManager checkoutManager = CheckoutManager.holder.getInstance(application);
                    payMethodViewModel.checkoutManager = checkoutManager;
                    // payMethodPages and submitState are assigned before registration, then the load task
                    // is started before the submit task.
                    payMethodViewModel.payMethodPages = payMethodViewModel.mutablePayMethodPages = new MutableLiveData();
                    payMethodViewModel.submitState = payMethodViewModel.mutableSubmitState = new MutableLiveData();
                    checkoutManager.addListener(payMethodViewModel);
                    BuildersKt.launch(ViewModelKt.getViewModelScope(payMethodViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PayMethodLoadTask(payMethodViewModel, null));
                    BuildersKt.launch(ViewModelKt.getViewModelScope(payMethodViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PayMethodStatusTask(payMethodViewModel, null));
                    return payMethodViewModel;
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 27: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts ThemeViewModel or a supertype of it.
                if (cls.isAssignableFrom(ThemeViewModel.class)) {
                    Application application = this.application;
                    return new ThemeViewModel(application, new AppRepository(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            case 28: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // Accepts PhoneViewModel or a supertype of it.
                if (cls.isAssignableFrom(PhoneViewModel.class)) {
                    Application application = this.application;
                    // PrivacyRepository is built only in this branch.
                    return new PhoneViewModel(application, new PrivacyRepository(application));
                }
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
            // Catches every kind not listed above, so kind 29, any larger value and any negative
            // value all build AddressFormViewModel.
            default: {
                Intrinsics.checkNotNullParameter(cls, "modelClass");
                // For example, a factory of kind 29, 40 or -1 asked for ViewModel.class passes
                // this check and returns an AddressFormViewModel.
                if (cls.isAssignableFrom(AddressFormViewModel.class)) {
                    Application application = this.application;
                    return new AddressFormViewModel(application, new SiteRepository(application));
                }
                // This is also the outcome for a class-mode lookup that found index 29 and then
                // asked for AddressFormViewModel under any other class, which cannot happen
                // because that lookup passes the exact class.
                throw new IllegalArgumentException("Unknown ViewModel class");
            }
        }
    }

    /**
     * Every branch stores the same application, so the stored value never depends on kind. kind is
     * stored without a range check, and out-of-range values are handled by the default branch of
     * create().
     */
    public AppViewModelFactory(Application application, int kind) {
        // Stored before the switch. Only create() reads it, and no value is rejected.
        this.kind = kind;
        // Every path must assign the final application field exactly once, and the default arm
        // does this for 0 and for every value outside 1 to 29. For example, kind 0 reaches the
        // default arm and still stores the application.
        switch (kind) {
            case 1:
                this.application = application;
                return;
            case 2:
                this.application = application;
                return;
            case 3:
                this.application = application;
                return;
            case 4:
                this.application = application;
                return;
            case 5:
                this.application = application;
                return;
            case 6:
                this.application = application;
                return;
            case 7:
                this.application = application;
                return;
            case 8:
                this.application = application;
                return;
            case 9:
                this.application = application;
                return;
            case 10:
                this.application = application;
                return;
            case 11:
                this.application = application;
                return;
            case 12:
                this.application = application;
                return;
            case 13:
                this.application = application;
                return;
            case 14:
                this.application = application;
                return;
            case 15:
                this.application = application;
                return;
            case 16:
                this.application = application;
                return;
            case 17:
                this.application = application;
                return;
            case 18:
                this.application = application;
                return;
            case 19:
                this.application = application;
                return;
            case 20:
                this.application = application;
                return;
            case 21:
                this.application = application;
                return;
            case 22:
                this.application = application;
                return;
            case 23:
                this.application = application;
                return;
            case 24:
                this.application = application;
                return;
            case 25:
                this.application = application;
                return;
            case 26:
                this.application = application;
                return;
            case 27:
                this.application = application;
                return;
            case 28:
                this.application = application;
                return;
            case 29:
                this.application = application;
                return;
            default:
                this.application = application;
                return;
        }
    }

    /**
     * The factory without a kind (StepOneFragment, PayMethodFragment): create() builds the class
     * asked for with the kind whose class it is, exactly, and throws IllegalArgumentException for
     * any other class.
     */
    public AppViewModelFactory(Application application) {
        // Chains to the kind constructor with 29, which is the AddressFormViewModel index. The
        // stored kind is never consulted, because byClass diverts create() first.
        this(application, 29);
        // Set only after the chained constructor has returned, so byClass is false for the whole
        // time the other constructor runs.
        this.byClass = true;
    }

    /**
     * Called by ViewModelProvider when it supplies CreationExtras. The extras are not read by this
     * factory.
     */
    @Override
    public final ViewModel create(Class cls, CreationExtras extras) {
        int kind = this.kind;
        // The interface's default implementation in AndroidX lifecycle drops extras and calls
        // create(Class). The same kind or class-mode rules and the same IllegalArgumentException
        // therefore apply.
        return ViewModelProvider.Factory.super.create(cls, extras);
    }
}
