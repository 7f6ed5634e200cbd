package app.address

import base.BaseFragment

/** The profile screen; its AddressViewModel comes from app.ui.items.ViewModelFactory. */
class ProfileFragment : BaseFragment()
