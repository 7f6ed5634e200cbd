package app.data.repository

import android.app.Application
import app.db.dao.AddressDao
import validation.ValidationRules

/** The repository with the device's local tables (addresses, locations, menus). */
open class AddressCache(application: Application) : SiteRepository(application) {
    @JvmField
    val addressDao: AddressDao = AddressDao.getInstance(application)

    /** Checks addresses before they are stored or used for delivery. */
    @JvmField
    val validationRules: ValidationRules = ValidationRules(context)
}
