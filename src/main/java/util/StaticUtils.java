package util;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

/** Shared static helpers of the item rows: null checks and view lookups. */
public final class StaticUtils {
    private StaticUtils() {
    }

    /** Throws when a non-null parameter is null. */
    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Throws when a value that must not be null is null. */
    public static void checkValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** The child view of root with this id, or null. */
    public static <T extends View> T findView(int id, View root) {
        return ViewBindings.findChildViewById(root, id);
    }
}
