/*
 * Describes the special-instructions option: whether instructions are accepted, the prompt text
 * and whether they are required, all read by Gson, plus a public value string set directly by
 * callers. Equality and hashing cover all four fields.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

public final class SpecialInstructions {

    /**
     * Nullable, so getAcceptSpecialInstructions can return null; callers must check before
     * unboxing it.
     */
    @SerializedName("acceptSpecialInstructions")
    private Boolean acceptSpecialInstructions;

    @SerializedName("text")
    private String text;

    /**
     * Primitive, so it is false whenever no true value has been read into it.
     */
    @SerializedName("isRequired")
    private boolean required;

    public String value;

    public final Boolean getAcceptSpecialInstructions() {
        return this.acceptSpecialInstructions;
    }

    public final boolean isRequired() {
        return this.required;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SpecialInstructions)) {
            return false;
        }
        SpecialInstructions specialInstructions = (SpecialInstructions) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.acceptSpecialInstructions, specialInstructions.acceptSpecialInstructions)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, specialInstructions.text)) {
            return false;
        }
        if (this.required != specialInstructions.required) {
            return false;
        }
        // value is compared too, so two otherwise equal settings differ once only one of them
        // holds a value.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.value, specialInstructions.value);
    }

    public final int hashCode() {
        Boolean bool = this.acceptSpecialInstructions;
        int i = 0;
        int hashCode = (bool == null ? 0 : bool.hashCode()) * 31;
        String str = this.text;
        // The boolean adds 1231 for true and 1237 for false, the values Boolean.hashCode uses,
        // between the text and value terms.
        int requiredHash = (((hashCode + (str == null ? 0 : str.hashCode())) * 31) + (this.required ? 1231 : 1237)) * 31;
        String value = this.value;
        if (value != null) {
            i = value.hashCode();
        }
        return requiredHash + i;
    }

    public final String toString() {
        Boolean accept = this.acceptSpecialInstructions;
        String text = this.text;
        boolean required = this.required;
        String value = this.value;
        return "SpecialInstructions(acceptSpecialInstructions=" + accept + ", text=" + text + ", required=" + required + ", value=" + value + ")";
    }
}
