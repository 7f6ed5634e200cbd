/*
 * Holds the loyalty program's settings and the user's points balance, parsed by Gson and parcelled
 * field by field. The primitives are written directly, each boxed count behind a presence int, and
 * enabled last.
 */
package app.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/** The store's loyalty program: rewardPoints earn a reward worth rewardAmount. */
public final class LoyaltyProgram implements Parcelable {

    @SerializedName("name")
    private String name;

    /**
     * rewardAmount, earnRate and enabled are primitives: a missing JSON key gives 0 or false, and
     * they are written without a marker.
     */
    @SerializedName("reward_amount")
    private int rewardAmount;

    @SerializedName("earn_rate")
    private int earnRate;

    /**
     * The points and expiration counts are boxed, so each may be null and needs a marker in the
     * parcel.
     */
    @SerializedName("reward_points")
    private Integer rewardPoints;

    @SerializedName("minimum_points")
    private Integer minimumPoints;

    @SerializedName("maximum_points")
    private Integer maximumPoints;

    @SerializedName("points_balance")
    private Integer pointsBalance;

    @SerializedName("expiration_days")
    private Integer expirationDays;

    @SerializedName("enabled")
    private boolean enabled;

    public static final Parcelable.Creator<LoyaltyProgram> CREATOR = new ParcelCreator(6);

    public LoyaltyProgram(String name, int rewardAmount, int earnRate, Integer rewardPoints, Integer minimumPoints, Integer maximumPoints, Integer pointsBalance, Integer expirationDays, boolean enabled) {
        this.name = name;
        this.rewardAmount = rewardAmount;
        this.earnRate = earnRate;
        this.rewardPoints = rewardPoints;
        this.minimumPoints = minimumPoints;
        this.maximumPoints = maximumPoints;
        this.pointsBalance = pointsBalance;
        this.expirationDays = expirationDays;
        this.enabled = enabled;
    }

    public final int getRewardAmount() {
        return this.rewardAmount;
    }

    public final Integer getRewardPoints() {
        return this.rewardPoints;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the layout ParcelCreator reads for this type, field by field in its read order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.rewardAmount);
        dest.writeInt(this.earnRate);
        // Each boxed Integer is written as a presence int, then its value: pointsBalance 120 and
        // expirationDays null write 1, 120, then 0.
        if (this.rewardPoints == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.rewardPoints);
        }
        if (this.minimumPoints == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.minimumPoints);
        }
        if (this.maximumPoints == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.maximumPoints);
        }
        if (this.pointsBalance == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.pointsBalance);
        }
        if (this.expirationDays == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1);
            dest.writeInt(this.expirationDays);
        }
        // Written after the five optional counts, as 1 or 0.
        dest.writeInt(this.enabled ? 1 : 0);
    }
}
