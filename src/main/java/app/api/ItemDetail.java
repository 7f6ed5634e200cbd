/*
 * Holds a plain Gson model of an item for offer and suggestion lists; unlike ItemDetails it is not
 * Parcelable. Value equality lets two instances parsed from the same JSON compare equal.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import com.braronia.app.core.models.Image;

import java.util.List;
import java.util.Objects;

/** An item as the offer and suggestion lists show it. */
public final class ItemDetail {
    @SerializedName("uuid")
    private String uuid;

    @SerializedName("name")
    private String name;

    @SerializedName("description")
    private String description;

    @SerializedName("short_description")
    private String shortDescription;

    /** The offer price in cents; null or 0 when the item is not discounted. */
    @SerializedName("discount_price")
    private Long discountPrice;

    @SerializedName("images")
    private List<Image> images;

    public ItemDetail(String uuid, String name, String description, String shortDescription, Long discountPrice, List<Image> images) {
        this.uuid = uuid;
        this.name = name;
        this.description = description;
        this.shortDescription = shortDescription;
        this.discountPrice = discountPrice;
        this.images = images;
    }

    public String getUuidString() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public Long getDiscountPrice() {
        return discountPrice;
    }

    public List<Image> getImages() {
        return images;
    }

    @Override
    public boolean equals(Object other) {
        // Anything that is not an ItemDetail, null included, is unequal.
        if (!(other instanceof ItemDetail)) return false;
        ItemDetail item = (ItemDetail) other;
        // Objects.equals treats two nulls as equal, so items that both lack a discount price or
        // images still match.
        return Objects.equals(uuid, item.uuid) && Objects.equals(name, item.name)
                && Objects.equals(description, item.description) && Objects.equals(shortDescription, item.shortDescription)
                && Objects.equals(discountPrice, item.discountPrice) && Objects.equals(images, item.images);
    }

    @Override
    public int hashCode() {
        // Hashes every field but images; this still agrees with equals, since instances equal in
        // all six fields also match in the five hashed ones, and items that differ only in images
        // just share a hash.
        return Objects.hash(uuid, name, description, shortDescription, discountPrice);
    }
}
