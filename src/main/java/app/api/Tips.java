/*
 * Holds a tip configuration with two parallel spellings of the same ideas: accept flags read from
 * accept_tips and acceptTips, option lists from values (strings) and suggestedTips (doubles), and
 * defaults from defaultValue (string) and default (double). Gson fills whichever keys a reply
 * carries. All six fields are final and take part in equals, hashCode and toString, so two
 * configurations are equal only when every one of them matches.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class Tips {

    @SerializedName("accept_tips")
    private final Boolean acceptTipsValue;

    @SerializedName("acceptTips")
    private final Boolean acceptTips;

    @SerializedName("values")
    private final ArrayList<String> values;

    @SerializedName("suggestedTips")
    private final ArrayList<Double> suggestedTips;

    @SerializedName("defaultValue")
    private final String defaultValue;

    @SerializedName("default")
    private final Double defaultTip;

    /**
     * Builds a local configuration from a suggested-tips list alone: tips accepted, a default tip
     * of 20.0, and the other spellings left null.
     */
    public Tips(ArrayList suggestedTips) {
        this.acceptTipsValue = null;
        this.acceptTips = Boolean.TRUE;
        this.values = null;
        this.suggestedTips = suggestedTips;
        this.defaultValue = null;
        this.defaultTip = Double.valueOf(20.0d);
    }

    public final Boolean getAcceptTips() {
        return this.acceptTips;
    }

    public final Boolean getAcceptTipsValue() {
        return this.acceptTipsValue;
    }

    public final Double getDefaultTip() {
        return this.defaultTip;
    }

    public final String getDefaultValue() {
        return this.defaultValue;
    }

    public final ArrayList getSuggestedTips() {
        return this.suggestedTips;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tips)) {
            return false;
        }
        Tips tips = (Tips) obj;
        if (!Intrinsics.areEqual(this.acceptTipsValue, tips.acceptTipsValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.acceptTips, tips.acceptTips)) {
            return false;
        }
        // ArrayList equality goes element by element, so lists with the same items in the same
        // order match even when they are different objects.
        if (!Intrinsics.areEqual(this.values, tips.values)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.suggestedTips, tips.suggestedTips)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.defaultValue, tips.defaultValue)) {
            return false;
        }
        return Intrinsics.areEqual(this.defaultTip, tips.defaultTip);
    }

    public final ArrayList getValues() {
        return this.values;
    }

    public final int hashCode() {
        int i = 0;
        int hashCode = ((this.acceptTipsValue == null ? 0 : this.acceptTipsValue.hashCode()) * 31) + (this.acceptTips == null ? 0 : this.acceptTips.hashCode());
        // Same 31-based fold in field order; the values term is written first in the addition, but
        // the sum is the same.
        int valuesHash = (this.values == null ? 0 : this.values.hashCode()) + (hashCode * 31);
        int suggestedHash = (valuesHash * 31) + (this.suggestedTips == null ? 0 : this.suggestedTips.hashCode());
        String str = this.defaultValue;
        int defaultValueHash = (suggestedHash * 31) + (str == null ? 0 : str.hashCode());
        Double defaultTip = this.defaultTip;
        if (defaultTip != null) {
            i = defaultTip.hashCode();
        }
        return (defaultValueHash * 31) + i;
    }

    public final String toString() {
        Boolean acceptTipsValue = this.acceptTipsValue;
        Boolean acceptTips = this.acceptTips;
        ArrayList values = this.values;
        ArrayList suggestedTips = this.suggestedTips;
        String defaultValue = this.defaultValue;
        Double defaultTip = this.defaultTip;
        // Prints acceptTipsValue as accept_Tips and suggestedTips as suggestedValues, so the
        // printed names differ from the field names.
        return "Tips(accept_Tips=" + acceptTipsValue + ", acceptTips=" + acceptTips + ", values=" + values + ", suggestedValues=" + suggestedTips + ", defaultValue=" + defaultValue + ", default=" + defaultTip + ")";
    }

    }
