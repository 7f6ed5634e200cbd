package com.braronia.app.core.models;

import com.google.gson.annotations.SerializedName;

/** One order with its details (customers/orders/{uuid}, customers/orders/last). */
public class FullOrder {
    @SerializedName("doordash_track_url")
    private String doordashTrackUrl;

    /** The delivery's tracking page, when the order goes out by DoorDash. */
    public String doordashTrackUrl() {
        return doordashTrackUrl;
    }
}
