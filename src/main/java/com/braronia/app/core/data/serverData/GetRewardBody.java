/*
 * Gson writes this as an object with one "uuid" field. With Gson's default settings a null uuid is
 * left out of the JSON.
 */
package com.braronia.app.core.data.serverData;

import com.google.gson.annotations.SerializedName;

/** A reward claim (POST customers/rewards): the uuid of the reward claimed. */
public class GetRewardBody {
    @SerializedName("uuid")
    public final String uuid;

    public GetRewardBody(String uuid) {
        this.uuid = uuid;
    }
}
