/*
 * Turns the backend's raw status string into two forms: a readable label for display and a Status
 * constant for logic. externalId is passed through unchanged.
 */
package com.braronia.app.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.Locale;

/** The DoorDash delivery of an order: its support id and where the courier is. */
public class DoordashDelivery {
    /** The delivery states the app knows; any other state reads as null. */
    public enum Status { CREATED, CONFIRMED, PICK_UP, DELIVERED, COMPLETED, CANCELLED }

    @SerializedName("external_id")
    private Long externalId;

    @SerializedName("status")
    private String status;

    public DoordashDelivery(Long externalId, String status) {
        this.externalId = externalId;
        this.status = status;
    }

    /** The id DoorDash's support asks for. */
    public Long getExternalId() {
        return externalId;
    }

    /** The state as a label: "pick_up" shows "Pick up"; null when there is none. */
    public String status() {
        if (status == null || status.isEmpty()) return null;
        // For example, "PICK_UP" becomes "pick up", and then its first letter is raised to give
        // "Pick up". Locale.US keeps the lowercasing the same on every device.
        String label = status.replace('_', ' ').toLowerCase(Locale.US);
        return Character.toUpperCase(label.charAt(0)) + label.substring(1);
    }

    public Status getEnumStatus() {
        if (status == null) return null;
        try {
            // The constants are upper case, so "delivered" matches DELIVERED. An empty or unknown
            // string makes valueOf throw, and that is caught below as null.
            return Status.valueOf(status.toUpperCase(Locale.US));
        } catch (IllegalArgumentException unknown) {
            return null;
        }
    }
}
