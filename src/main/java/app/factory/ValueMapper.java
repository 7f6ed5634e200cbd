/*
 * Maps a LiveData value to a new list by the kind fixed at construction: cart lines with a
 * positive quantity, items filtered by name text, or address labels. apply switches on kind on
 * every call, builds a fresh list and never alters its input. Input of the wrong shape gives an
 * empty list, not an error.
 */
package app.factory;

import androidx.arch.core.util.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.CartLine;
import com.braronia.app.core.models.Address;
import kotlin.Triple;

/**
 * The list mappings the view models hand to Transformations.map; kind selects one.
 * Kind 0: the merchant's cart lines, keeping only lines with a positive quantity.
 * Kind 17: the cart screen's combined (items, filter, state) value, keeping the items whose name
 * contains the filter text, ignoring case; a null or blank filter keeps them all.
 * Kind 25: addresses as the one-line labels of their list rows (street, city, zip code).
 */
public final class ValueMapper implements Function<Object, Object> {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // Only kinds 0, 17 and 25 map anything; any other kind throws on its first apply, not at
        // construction.
        switch (kind) {
            case 0: {
                ArrayList<CartLine> lines = new ArrayList<>();
                if (value instanceof List) {
                    for (Object item : (List) value) {
                        // Lines with a quantity of 0 or less are dropped, as are items that are
                        // not CartLine; quantities 2, 0 and -1 keep only the first line.
                        if (item instanceof CartLine && ((CartLine) item).quantity > 0) {
                            lines.add((CartLine) item);
                        }
                    }
                }
                return lines;
            }
            case 17: {
                // A bare value that is not a Triple is taken as the items themselves, with no
                // filter, so every element passes.
                Object items = value instanceof Triple ? ((Triple) value).getFirst() : value;
                Object filter = value instanceof Triple ? ((Triple) value).getSecond() : null;
                ArrayList<Object> passed = new ArrayList<>();
                if (!(items instanceof List)) {
                    return passed;
                }
                String text = filter == null ? "" : filter.toString().trim().toLowerCase(Locale.ROOT);
                for (Object item : (List) items) {
                    // Items that are not CartLine are matched through String.valueOf, so a null
                    // item is compared as the text null.
                    String name = item instanceof CartLine ? ((CartLine) item).name : String.valueOf(item);
                    if (text.isEmpty() || (name != null && name.toLowerCase(Locale.ROOT).contains(text))) {
                        passed.add(item);
                    }
                }
                return passed;
            }
            case 25: {
                ArrayList<String> labels = new ArrayList<>();
                if (value instanceof List) {
                    for (Object item : (List) value) {
                        if (item instanceof Address) labels.add(((Address) item).label());
                    }
                }
                return labels;
            }
            default:
                throw new IllegalArgumentException("Unknown mapping kind " + kind);
        }
    }
}
