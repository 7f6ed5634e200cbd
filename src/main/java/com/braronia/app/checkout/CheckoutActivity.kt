package com.braronia.app.checkout

import androidx.appcompat.app.AppCompatActivity

/** The checkout's payment step. */
class CheckoutActivity : AppCompatActivity()
