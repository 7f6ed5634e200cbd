package com.braronia.app.checkout

import androidx.appcompat.app.AppCompatActivity

/** The order's details. */
class DetailsActivity : AppCompatActivity()
