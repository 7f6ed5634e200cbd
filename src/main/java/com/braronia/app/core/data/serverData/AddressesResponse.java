/*
 * Gson fills addresses from the response's "addresses" array. A response without that key leaves
 * the field null, not empty.
 */
package com.braronia.app.core.data.serverData;

import com.braronia.app.core.models.Address;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The customer's address book (GET customers/addresses). */
public class AddressesResponse {
    @SerializedName("addresses")
    public List<Address> addresses;
}
