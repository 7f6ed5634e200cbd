package app.address

import android.app.Application
import app.data.repository.SiteRepository
import base.CheckoutListener

/** The address book's view model. */
class AddressViewModel(application: Application, @JvmField val repository: SiteRepository) : CheckoutListener(application)
