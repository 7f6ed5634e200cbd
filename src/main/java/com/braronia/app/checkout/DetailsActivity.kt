package com.braronia.app.checkout

import androidx.appcompat.app.AppCompatActivity

/**
 * The order's details. Empty until the checkout job's screens join the build.
 */
class DetailsActivity : AppCompatActivity()
