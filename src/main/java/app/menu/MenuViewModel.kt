package app.menu

import android.app.Application
import app.data.repository.AppRepository
import base.CheckoutListener

/** Checkout step one: the order type, the address and the order's summary (factory kind 13). */
class MenuViewModel(application: Application, @JvmField val repository: AppRepository) :
    CheckoutListener(application)
