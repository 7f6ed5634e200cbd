package app.data.repository

import android.app.Application
import androidx.lifecycle.LiveData
import app.db.dao.AddressDao
import com.braronia.app.core.models.Address
import validation.ValidationRules

/** The repository with the device's local tables (addresses, locations, menus). */
open class AddressCache(application: Application) : SiteRepository(application) {
    @JvmField
    val addressDao: AddressDao = AddressDao.getInstance(application)

    /** Checks addresses before they are stored or used for delivery. */
    @JvmField
    val validationRules: ValidationRules = ValidationRules(context)

    /** The stored addresses, again after each change. */
    fun observeAddresses(): LiveData<List<Address>> = userDao.observeAddresses()
}
