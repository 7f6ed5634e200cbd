package app.payment

import base.BaseFragment

/** The payment screen; its view model (PaymentViewModel) comes from app.ui.items.ViewModelFactory. */
class PaymentFragment : BaseFragment()
