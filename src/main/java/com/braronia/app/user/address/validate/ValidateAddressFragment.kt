package com.braronia.app.user.address.validate

import app.profile.ProfileViewModel
import base.BaseFragment
import validation.ValidationResult

/**
 * The address check. Written with ScreenActionRunner (kind 5, checking an address) as the members
 * it reads only; the addresses job gives it its views.
 */
class ValidateAddressFragment : BaseFragment() {
    lateinit var viewModel: ProfileViewModel

    lateinit var validator: ValidationResult

    companion object {
        const val REQUEST_CODE = 0
    }
}
