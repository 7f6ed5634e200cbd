package api;

/**
 * One line of the cart, as the price calculator keeps it.
 */
public class CartLine {
    public int quantity;
}
