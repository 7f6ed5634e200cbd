/*
 * Holds an order as Gson fills it from the backend. It declares no constructor, so every field
 * comes from the JSON and stays null or false when absent. Most getters return fields unchanged,
 * while getStatus, showDeliveryStatus and showProgress derive display decisions from the status
 * strings and the DoorDash delivery. showProgress relies on DoordashDelivery.getEnumStatus to map
 * the raw delivery state.
 */
package com.braronia.app.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import api.CartLine;
import kotlin.Pair;

/** One order with its details (customers/orders/{uuid}, customers/orders/last). */
public class FullOrder {
    @SerializedName("doordash_track_url")
    private String doordashTrackUrl;

    @SerializedName("uuid")
    private String uuid;

    /** The short number the shop calls the order by; the uuid stands in when it is missing. */
    @SerializedName("display_number")
    private String displayNumber;

    /** The creation time, formatted for people. */
    @SerializedName("created_at_hf")
    private String createdAtHf;

    /** In cents, without the tip. */
    @SerializedName("amount")
    private Long amount;

    @SerializedName("tip_amount")
    private Long tipAmount;

    @SerializedName("order_type_label")
    private String orderTypeLabel;

    @SerializedName("status")
    private String status;

    @SerializedName("status_label")
    private String statusLabel;

    @SerializedName("payment_method_str")
    private String paymentMethodStr;

    @SerializedName("is_delivery")
    private boolean delivery;

    @SerializedName("address")
    private Address address;

    @SerializedName("doordash_delivery")
    private DoordashDelivery doordashDelivery;

    /** The order's lines: each item (uuid) and how many of it. */
    @SerializedName("items")
    private List<CartLine> items;

    /** The delivery's tracking page, when the order goes out by DoorDash. */
    public String doordashTrackUrl() {
        return doordashTrackUrl;
    }

    public String getUuid() {
        return uuid;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public String getCreatedAtHf() {
        return createdAtHf;
    }

    public Long getAmount() {
        return amount;
    }

    public Long getTipAmount() {
        return tipAmount;
    }

    public String getOrderTypeLabel() {
        return orderTypeLabel;
    }

    /** (the status as a label, the status code); the label falls back to the code. */
    public Pair<String, String> getStatus() {
        // For example, status "ready" with no label gives ("ready", "ready"), and adding the label
        // "Ready for pickup" gives ("Ready for pickup", "ready"). Both parts are null when neither
        // value is sent.
        return new Pair<>(statusLabel != null ? statusLabel : status, status);
    }

    public String getPaymentMethodStr() {
        return paymentMethodStr;
    }

    public Address getAddress() {
        return address;
    }

    public List<CartLine> getItems() {
        return items;
    }

    public DoordashDelivery getDoordashDelivery() {
        return doordashDelivery;
    }

    /** Whether the order is delivered (to its address, or by DoorDash). */
    public boolean showDeliveryStatus() {
        // True when is_delivery is set even without DoorDash, and also true whenever a DoorDash
        // delivery is attached, whatever is_delivery says.
        return delivery || doordashDelivery != null;
    }

    /** Whether a DoorDash delivery is under way or done, so that its progress can be shown. */
    public boolean showProgress() {
        if (doordashDelivery == null) return false;
        DoordashDelivery.Status state = doordashDelivery.getEnumStatus();
        // An unknown state reads as null and is hidden just like a cancelled one, while CREATED
        // through COMPLETED all show progress.
        return state != null && state != DoordashDelivery.Status.CANCELLED;
    }
}
