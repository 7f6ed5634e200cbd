package tips

import api.CartLine
import com.braronia.app.core.models.Address
import com.google.gson.annotations.SerializedName

/**
 * The order checkout posts (POST checkout) from the customer's choices: the lines, the order type,
 * the payment method, the coupon, the amounts in cents (the tip among them), the customer's details,
 * the delivery address (for a delivery) and the drop-off note. Checkout keeps it until the order is
 * cleared.
 */
class OrderBody(
    @SerializedName("location") val location: String?,
    @SerializedName("items") val items: List<CartLine>,
    @SerializedName("order_type") val orderType: String?,
    @SerializedName("payment_method") val paymentMethod: String?,
    @SerializedName("coupon") val coupon: String?,
    @SerializedName("delivery_fee") val deliveryFee: Long,
    @SerializedName("service_fee") val serviceFee: Long,
    @SerializedName("tax") val tax: Long,
    @SerializedName("tip_amount") val tipAmount: Long,
    @SerializedName("total") val total: Long,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("address") val address: Address?,
    @SerializedName("special_instructions") val note: String?
)
