package api

import com.google.gson.annotations.SerializedName

/**
 * A reward on the rewards page (GET customers/rewards): its title, a line under it (the
 * description when the backend sends no subtitle), its price in cents, and whether the customer
 * has earned it and may claim it now.
 */
data class RewardEntry(
    @SerializedName("uuid") val rewardUuid: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("subtitle") val subtitle: String?,
    @SerializedName("description") val fallbackText: String?,
    @SerializedName("price") val price: Long?,
    @SerializedName("image_url") val imageUrl: String?,
    @SerializedName("rewarded") val rewarded: Boolean,
)
