package app.data.repository

import android.app.Application
import base.CheckoutListener

/** The address and saved-locations screens' view model. */
class AddressEditViewModel(application: Application) : CheckoutListener(application)
