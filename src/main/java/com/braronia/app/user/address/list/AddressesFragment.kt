package com.braronia.app.user.address.list

import app.address.AddressViewModel
import base.BaseFragment

/**
 * The address book. Written with ScreenActionRunner (kind 4, saving an address) as the members it
 * reads only; the addresses job gives it its views.
 */
class AddressesFragment : BaseFragment() {
    lateinit var viewModel: AddressViewModel

    companion object {
        const val REQUEST_CODE = 0
    }
}
