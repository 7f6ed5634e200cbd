/*
 * Gson target for one item's stock; quantity is a primitive int, so a missing or null quantity
 * reads as 0, not as an error.
 */
package com.braronia.app.core.models;

import com.google.gson.annotations.SerializedName;

/** One item's stock at a location (ba/locations/{l}/stock/{item}). */
public class StockElement {
    @SerializedName("item_id")
    private String itemId;

    @SerializedName("quantity")
    private int quantity;

    public final String getItemId() {
        return this.itemId;
    }

    public final int getQuantity() {
        return this.quantity;
    }
}
