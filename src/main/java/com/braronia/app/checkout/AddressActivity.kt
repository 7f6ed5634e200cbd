/*
 * Reuses the main activity's layout and sets R.navigation.address on its NavHostFragment, so that
 * graph's screens run inside this activity. The OK result is set by those screens, not by this
 * class.
 */
package com.braronia.app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.braronia.app.R

/**
 * Picks the delivery address (started for result 16): the address graph, the address book first.
 * A checked address ends it with RESULT_OK.
 */
class AddressActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(this).inflate(R.layout.activity_main, null, false))
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController
        navController.setGraph(R.navigation.address)
    }
}
