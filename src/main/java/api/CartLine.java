/*
 * A plain holder with public mutable fields; the empty constructor leaves the strings null and the
 * numbers zero, the other one sets all five.
 */
package api;

/**
 * One line of the cart: an item, how many of it, its unit price in cents (modifiers included) and
 * the tax rate in percent that applies to it.
 */
public class CartLine {
    public String uuid;
    public String name;
    public int quantity;
    public long price;
    public double taxRate;

    public CartLine() {
    }

    public CartLine(String uuid, String name, int quantity, long price, double taxRate) {
        this.uuid = uuid;
        this.name = name;
        this.quantity = quantity;
        this.price = price;
        this.taxRate = taxRate;
    }
}
