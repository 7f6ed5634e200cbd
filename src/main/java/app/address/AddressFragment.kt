package app.address

import base.BaseFragment

/** The addresses screen; its AddressViewModel comes from app.ui.items.ViewModelFactory. */
class AddressFragment : BaseFragment()
