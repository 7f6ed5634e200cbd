package app.profile

import android.app.Application
import base.CheckoutListener

/** The address check's view model, as ScreenActionRunner (kind 5) names it: app.address.AddressViewModel is the one. */
abstract class ProfileViewModel(application: Application) : CheckoutListener(application)
