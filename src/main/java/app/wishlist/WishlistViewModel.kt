package app.wishlist

import android.app.Application
import app.data.repository.SiteRepository
import base.CheckoutListener

/** The wishlist screen's view model, over the shop's repository. */
class WishlistViewModel(application: Application, @JvmField val repository: SiteRepository) :
    CheckoutListener(application)
