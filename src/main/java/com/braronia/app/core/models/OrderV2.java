/*
 * Holds one order both as parsed by Gson from the backend and as a Room row, with each field
 * mapped to the same snake_case name in JSON and in the table. All fields but locationId are final
 * and set once. locationId is the only value the app changes after loading, through setLocationId,
 * so rows can be grouped by the location whose list fetched them. Every column is a boxed or
 * reference type, so any value missing from the response is stored as null.
 */
package com.braronia.app.core.models;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * A past order of the customer, as the orders list shows it; cached in "orders_v2". Amounts are in
 * cents. The location is set on the device, from the list the order was loaded for.
 */
@Entity(tableName = "orders_v2")
public class OrderV2 {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "uuid")
    @SerializedName("uuid")
    private final String uuid;

    @ColumnInfo(name = "customer_name")
    @SerializedName("customer_name")
    private final String customerName;

    @ColumnInfo(name = "payment_status")
    @SerializedName("payment_status")
    private final String paymentStatus;

    @ColumnInfo(name = "payment_method")
    @SerializedName("payment_method")
    private final String paymentMethod;

    @ColumnInfo(name = "original_payment_method")
    @SerializedName("original_payment_method")
    private final String originalPaymentMethod;

    @ColumnInfo(name = "title")
    @SerializedName("title")
    private final String title;

    @ColumnInfo(name = "note")
    @SerializedName("note")
    private final String note;

    @ColumnInfo(name = "ordertype")
    @SerializedName("ordertype")
    private final String ordertype;

    @ColumnInfo(name = "order_type_label")
    @SerializedName("order_type_label")
    private final String orderTypeLabel;

    @ColumnInfo(name = "special_instructions")
    @SerializedName("special_instructions")
    private final String specialInstructions;

    @ColumnInfo(name = "scheduled_time")
    @SerializedName("scheduled_time")
    private final String scheduledTime;

    @ColumnInfo(name = "is_tax_removed")
    @SerializedName("is_tax_removed")
    private final Boolean taxRemoved;

    /**
     * Order total in cents as a Long, for example 1250 for 12.50; null when the response leaves it
     * out.
     */
    @ColumnInfo(name = "amount")
    @SerializedName("amount")
    private final Long amount;

    @ColumnInfo(name = "tip_amount")
    @SerializedName("tip_amount")
    private final Long tipAmount;

    @ColumnInfo(name = "tax_amount")
    @SerializedName("tax_amount")
    private final Long taxAmount;

    @ColumnInfo(name = "delivery_fee")
    @SerializedName("delivery_fee")
    private final Long deliveryFee;

    @ColumnInfo(name = "service_fee")
    @SerializedName("service_fee")
    private final Long serviceFee;

    /**
     * Refunded part of the order in cents, also nullable, so code comparing it with amount must
     * handle null before unboxing.
     */
    @ColumnInfo(name = "refunded_amount")
    @SerializedName("refunded_amount")
    private final Long refundedAmount;

    @ColumnInfo(name = "delivery_name")
    @SerializedName("delivery_name")
    private final String deliveryName;

    @ColumnInfo(name = "service_fee_name")
    @SerializedName("service_fee_name")
    private final String serviceFeeName;

    /**
     * Points are a count, not money, so this is an Integer rather than a cents Long.
     */
    @ColumnInfo(name = "points_used")
    @SerializedName("points_used")
    private final Integer pointsUsed;

    @ColumnInfo(name = "channel")
    @SerializedName("channel")
    private final String channel;

    /**
     * is_printed is carried as the backend's String value rather than a Boolean; no conversion
     * happens here.
     */
    @ColumnInfo(name = "is_printed")
    @SerializedName("is_printed")
    private final String printed;

    /**
     * Creation time kept as its own string column next to created_at; both are passed through as
     * sent, with no parsing in this class.
     */
    @ColumnInfo(name = "created_at_hf")
    @SerializedName("created_at_hf")
    private final String createdAtHf;

    @ColumnInfo(name = "created_at")
    @SerializedName("created_at")
    private final String createdAt;

    @ColumnInfo(name = "updated_at")
    @SerializedName("updated_at")
    private final String updatedAt;

    @ColumnInfo(name = "location_uuid")
    private String locationId;

    /**
     * Room builds rows through this constructor, matching each parameter to the field of the same
     * name, so renaming a parameter apart from its field breaks reading from orders_v2. Gson does
     * not call it: without a no-argument constructor, Gson allocates the object and sets fields
     * reflectively. That is why a parsed order has locationId null until setLocationId runs.
     */
    public OrderV2(@NonNull String uuid, String customerName, String paymentStatus,
                   String paymentMethod, String originalPaymentMethod, String title, String note,
                   String ordertype, String orderTypeLabel, String specialInstructions,
                   String scheduledTime, Boolean taxRemoved, Long amount, Long tipAmount,
                   Long taxAmount, Long deliveryFee, Long serviceFee, Long refundedAmount,
                   String deliveryName, String serviceFeeName, Integer pointsUsed, String channel,
                   String printed, String createdAtHf, String createdAt, String updatedAt,
                   String locationId) {
        this.uuid = uuid;
        this.customerName = customerName;
        this.paymentStatus = paymentStatus;
        this.paymentMethod = paymentMethod;
        this.originalPaymentMethod = originalPaymentMethod;
        this.title = title;
        this.note = note;
        this.ordertype = ordertype;
        this.orderTypeLabel = orderTypeLabel;
        this.specialInstructions = specialInstructions;
        this.scheduledTime = scheduledTime;
        this.taxRemoved = taxRemoved;
        this.amount = amount;
        this.tipAmount = tipAmount;
        this.taxAmount = taxAmount;
        this.deliveryFee = deliveryFee;
        this.serviceFee = serviceFee;
        this.refundedAmount = refundedAmount;
        this.deliveryName = deliveryName;
        this.serviceFeeName = serviceFeeName;
        this.pointsUsed = pointsUsed;
        this.channel = channel;
        this.printed = printed;
        this.createdAtHf = createdAtHf;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.locationId = locationId;
    }

    @NonNull
    public final String getUuid() {
        return this.uuid;
    }

    public final String getCustomerName() {
        return this.customerName;
    }

    public final String getPaymentStatus() {
        return this.paymentStatus;
    }

    public final String getPaymentMethod() {
        return this.paymentMethod;
    }

    public final String getOriginalPaymentMethod() {
        return this.originalPaymentMethod;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getNote() {
        return this.note;
    }

    public final String getOrdertype() {
        return this.ordertype;
    }

    public final String getOrderTypeLabel() {
        return this.orderTypeLabel;
    }

    public final String getSpecialInstructions() {
        return this.specialInstructions;
    }

    public final String getScheduledTime() {
        return this.scheduledTime;
    }

    /**
     * Returns a boxed Boolean that is null when the response carried no is_tax_removed, so
     * unboxing it directly can throw.
     */
    public final Boolean getTaxRemoved() {
        return this.taxRemoved;
    }

    public final Long getAmount() {
        return this.amount;
    }

    public final Long getTipAmount() {
        return this.tipAmount;
    }

    public final Long getTaxAmount() {
        return this.taxAmount;
    }

    public final Long getDeliveryFee() {
        return this.deliveryFee;
    }

    public final Long getServiceFee() {
        return this.serviceFee;
    }

    public final Long getRefundedAmount() {
        return this.refundedAmount;
    }

    public final String getDeliveryName() {
        return this.deliveryName;
    }

    public final String getServiceFeeName() {
        return this.serviceFeeName;
    }

    public final Integer getPointsUsed() {
        return this.pointsUsed;
    }

    public final String getChannel() {
        return this.channel;
    }

    public final String getPrinted() {
        return this.printed;
    }

    public final String getCreatedAtHf() {
        return this.createdAtHf;
    }

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getUpdatedAt() {
        return this.updatedAt;
    }

    public final String getLocationId() {
        return this.locationId;
    }

    /**
     * Must run before the order is written to orders_v2 if the row is to carry a location, since
     * parsing leaves this field null.
     */
    public final void setLocationId(String locationId) {
        this.locationId = locationId;
    }
}
