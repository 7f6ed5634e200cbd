package com.braronia.app.checkout

import androidx.appcompat.app.AppCompatActivity

/**
 * The checkout's payment step. Empty until the checkout job's screens join the build.
 */
class CheckoutActivity : AppCompatActivity()
