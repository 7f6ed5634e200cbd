/*
 * An immutable holder of a label's display state. All three fields are boxed types, so any of them
 * may be null.
 */
package common;

/** A label to show: whether it is visible, its text and its text appearance (a style id). */
public final class PriceLabel {
    public final Boolean visible;
    public final String text;
    public final Integer textAppearance;

    public PriceLabel(Boolean visible, String text, Integer textAppearance) {
        this.visible = visible;
        this.text = text;
        this.textAppearance = textAppearance;
    }
}
