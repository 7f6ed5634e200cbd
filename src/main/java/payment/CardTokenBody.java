/*
 * Carries the card fields as final strings set once by the constructor; nothing here checks or
 * formats them, so callers supply the expiry as MM/YY.
 */
package payment;

/**
 * A card to tokenize (tokenize-card): its number, expiry (MM/YY) and security code. The guest
 * variant answers with the same type; no caller reads that answer.
 */
public class CardTokenBody {
    public final String number;
    public final String expiry;
    public final String cvv;

    public CardTokenBody(String number, String expiry, String cvv) {
        this.number = number;
        this.expiry = expiry;
        this.cvv = cvv;
    }
}
