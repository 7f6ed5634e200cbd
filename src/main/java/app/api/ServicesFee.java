/*
 * Describes a service fee by name, amount and type as read by Gson, plus a public calculatedValue
 * that callers set and read directly. Equality, hashing and toString all cover these four fields.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ServicesFee {

    @SerializedName("name")
    private final String name;

    @SerializedName("amount")
    private final Double amount;

    @SerializedName("type")
    private final String type;

    public long calculatedValue;

    /**
     * Builds a fee from a name and a computed value only; amount and type stay null.
     */
    public ServicesFee(String str, long j) {
        this.name = str;
        this.amount = null;
        this.type = null;
        this.calculatedValue = j;
    }

    public final Double getAmount() {
        return this.amount;
    }

    public final String getName() {
        return this.name;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServicesFee)) {
            return false;
        }
        ServicesFee servicesFee = (ServicesFee) obj;
        if (!Intrinsics.areEqual(this.name, servicesFee.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, servicesFee.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, servicesFee.type)) {
            return false;
        }
        // calculatedValue is part of equality and the hash, so changing it on a fee already held
        // in a hash set or as a map key loses that entry.
        return this.calculatedValue == servicesFee.calculatedValue;
    }

    public final int hashCode() {
        String str = this.name;
        int hash = 0;
        int hashCode = ((str == null ? 0 : str.hashCode()) * 31) + (this.amount == null ? 0 : this.amount.hashCode());
        String type = this.type;
        if (type != null) {
            hash = type.hashCode();
        }
        long j = this.calculatedValue;
        // The long is folded to an int as Long.hashCode does, j ^ (j >>> 32): a value of 5 gives
        // 5, and 4294967296 (1 << 32) gives 1.
        return (((hashCode * 31) + hash) * 31) + ((int) (j ^ (j >>> 32)));
    }

    public final String toString() {
        String name = this.name;
        Double amount = this.amount;
        String type = this.type;
        long j = this.calculatedValue;
        StringBuilder sb = new StringBuilder("ServicesFee(name=");
        sb.append(name);
        sb.append(", amount=");
        sb.append(amount);
        sb.append(", type=");
        sb.append(type);
        sb.append(", calculatedValue=");
        sb.append(j);
        sb.append(")");
        return sb.toString();
    }

    }
