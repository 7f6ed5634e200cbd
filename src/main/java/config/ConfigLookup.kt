/*
 * Gives access to the app's preferences file and loads the checkout settings. getPreferences and
 * getEditor both open the same private file by name. load chains the local address store, the API
 * client and the checkout manager.
 */
package config

import android.content.Context
import android.content.SharedPreferences
import app.checkout.CheckoutManager
import app.data.repository.MerchantSession
import app.db.dao.AddressDao
import app.network.ApiFactory
import app.network.ApiService
import kotlinx.coroutines.MainScope
import logging.AppLogger

/** Where the app keeps its settings: one private preferences file; and the checkout's settings. */
object ConfigLookup {
    const val PREFERENCES_NAME = "secret_shared_prefs"

    /** The app's preferences, or null when there is no context to read them from. */
    @JvmStatic
    fun getPreferences(context: Context?): SharedPreferences? =
        context?.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** An editor on the app's preferences; the caller applies it. */
    @JvmStatic
    fun getEditor(context: Context?): SharedPreferences.Editor? = getPreferences(context)?.edit()

    /**
     * Loads the checkout settings of the chosen [location]'s current menu (GET menus/{menu}/checkout-settings;
     * without a stored current menu, menus/{location}/checkout-settings) into the checkout, which
     * starts over with them (CheckoutManager.setSettings empties the cart). Blocking, so
     * ViewModelRefreshCoroutine runs it off the main thread; a failed load changes nothing.
     */
    @JvmStatic
    fun load(location: MerchantSession) {
        // A location without an id returns before any database or network work.
        val id = location.getId() ?: return
        // Any exception from the database, the client or the call is logged and turned into null.
        // A missing response body also gives null, and in both cases the load ends before the
        // checkout is touched.
        val settings = try {
            val menu = AddressDao.getInstance(location.context).currentMenu(id)?.uuid ?: id
            ApiFactory.create(location.context, ApiService::class.java, ApiFactory.getBaseUrl(), false, null, null)
                .getCheckoutSettings(menu).execute().body()
        } catch (e: Exception) {
            AppLogger.error(e, "checkout settings of $id not loaded")
            null
        } ?: return
        CheckoutManager.getInstance(location.context)
            .setSettings(MainScope(), settings.menu, settings.scheduleOrders, null, null, settings)
    }
}
