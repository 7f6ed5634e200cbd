package app.profile

import android.app.Application
import app.data.repository.SiteRepository
import base.CheckoutListener

/**
 * The address check's view model (AddressViewModelFactory kind 1). Only a type here: written with
 * ScreenActionRunner (kind 5); the addresses job gives it its members.
 */
class ProfileViewModel(application: Application, @JvmField val repository: SiteRepository) : CheckoutListener(application)
