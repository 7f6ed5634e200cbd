package app.payment

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.data.repository.BillingRepository
import base.CheckoutListener

/** The payment screen's view model, over the billing repository. */
class PaymentViewModel(
    application: Application,
    @JvmField val repository: BillingRepository,
    @JvmField val handle: SavedStateHandle,
) : CheckoutListener(application)
