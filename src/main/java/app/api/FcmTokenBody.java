/*
 * Gson request body that sends an FCM registration id under the key registration_id. Two bodies
 * are equal when their ids are equal, both null included, and hashCode agrees: a null id hashes to
 * 0 and any other id to its String hash.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import app.factory.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class FcmTokenBody {

    @SerializedName("registration_id")
    private String registrationId;

    public FcmTokenBody(String id) {
        this.registrationId = id;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality depends only on registrationId, compared through Intrinsics.areEqual.
        if (this != other) {
            // Any other type, and null, is unequal.
            if (other instanceof FcmTokenBody) {
                FcmTokenBody body = (FcmTokenBody) other;
                if (Intrinsics.areEqual(this.registrationId, body.registrationId)) {
                    return true;
                }

                return false;
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {

        final String id = this.registrationId;

        final int hash = id != null ? id.hashCode() : 0;

        return hash;
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("FcmTokenBody:  registration_id ", this.registrationId);
    }

}
