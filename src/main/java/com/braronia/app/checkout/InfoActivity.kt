package com.braronia.app.checkout

import androidx.appcompat.app.AppCompatActivity

/**
 * The order preferences (order type tabs, drop-off note); started for result 14. Empty until the
 * checkout job's screens join the build.
 */
class InfoActivity : AppCompatActivity() {
    /** How the checkout continues after step one: 24 goes to CheckoutActivity, others here. */
    class Settings {
        @JvmField
        var checkoutMode: Int = 0
    }

    companion object {
        @JvmField
        val settings = Settings()
    }
}
