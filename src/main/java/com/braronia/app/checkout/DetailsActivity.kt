/*
 * Builds its screen in code: a RecyclerView using the cart's own adapter, filled once with
 * PriceCalculator's current items.
 */
package com.braronia.app.checkout

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.CartFragment
import app.pricing.PriceCalculator

/** The order's lines, as the cart lists them (opened from step one's summary row). */
class DetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The items are copied into a new list at creation, so the list does not follow cart
        // changes made while this screen is open.
        val lines = CartFragment.CartAdapter().apply { items = ArrayList(PriceCalculator.holder.getInstance(application).items) }
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@DetailsActivity)
            adapter = lines
        })
    }
}
