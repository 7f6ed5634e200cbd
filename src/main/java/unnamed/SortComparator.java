/*
 * A Comparator picked by kind: kind 6 compares Pair percents, and every other kind compares
 * Location distances.
 */
package unnamed;

import com.braronia.app.core.models.Location;

import java.util.Comparator;

import kotlin.Pair;

/**
 * The app's sort orders, by kind: 6 orders tip options (Pair of percent and amount) by percent, 7
 * orders locations by distance, nearest first and those without a distance last.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (this.kind == 6) {
            // Both values must be Pairs whose first is a Number; equal percents compare as 0.
            return Double.compare(((Number) ((Pair) a).getFirst()).doubleValue(), ((Number) ((Pair) b).getFirst()).doubleValue());
        }
        Double first = ((Location) a).getDistance();
        Double second = ((Location) b).getDistance();
        if (first == null || second == null) {
            // Distances 2.0, null and 0.5 sort as 0.5, 2.0, null; two nulls are equal.
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        return Double.compare(first, second);
    }
}
