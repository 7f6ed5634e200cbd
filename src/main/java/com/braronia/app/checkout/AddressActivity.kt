package com.braronia.app.checkout

import androidx.appcompat.app.AppCompatActivity

/**
 * Picks the delivery address (started for result 16). Empty until the checkout job's screens join
 * the build.
 */
class AddressActivity : AppCompatActivity()
