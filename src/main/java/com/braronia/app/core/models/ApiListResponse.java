/*
 * Holds one page as Gson reads it. The items and nextPage values are fixed at construction and
 * only read back through the getters.
 */
package com.braronia.app.core.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A page of a list the backend pages (orders, notifications, broadcasts): its items and the next page, null after the last. */
public class ApiListResponse<T> {
    @SerializedName("items")
    private final List<T> items;

    @SerializedName("nextPage")
    private final Integer nextPage;

    public ApiListResponse(List<T> items, Integer nextPage) {
        this.items = items;
        this.nextPage = nextPage;
    }

    /**
     * Returns the list it was given, not a copy, so a change made by any caller shows through to
     * every holder.
     */
    public final List<T> getItems() {
        return this.items;
    }

    public final Integer getNextPage() {
        return this.nextPage;
    }
}
