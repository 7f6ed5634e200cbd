package payment;

/** A card to tokenize, and the guest tokenization's answer (tokenize-card). Only a type here: no caller reads its fields yet. */
public class CardTokenBody {
}
