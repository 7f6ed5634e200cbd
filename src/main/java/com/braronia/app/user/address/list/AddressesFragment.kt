package com.braronia.app.user.address.list

import app.address.AddressFragment

/** The address book under the name AddressActivity's graph (and ScreenActionRunner) give it. */
class AddressesFragment : AddressFragment()
