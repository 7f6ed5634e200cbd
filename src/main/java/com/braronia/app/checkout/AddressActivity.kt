package com.braronia.app.checkout

import androidx.appcompat.app.AppCompatActivity

/** Picks the delivery address (started for result 16). */
class AddressActivity : AppCompatActivity()
