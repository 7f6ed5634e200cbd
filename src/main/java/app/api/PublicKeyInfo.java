/*
 * Holds a public key's modulus, exponent, prefix and id as strings that Gson fills from the
 * matching JSON keys.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public final class PublicKeyInfo {

    @SerializedName("modulus")
    private String modulus;

    @SerializedName("exponent")
    private String exponent;

    @SerializedName("prefix")
    private String prefix;

    @SerializedName("id")
    private String keyId;

    }
