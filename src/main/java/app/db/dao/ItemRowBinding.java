/*
 * Maps three child views onto both naming schemes at once, so second and third are always the same
 * views as leadingView and trailingView.
 */
package app.db.dao;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the item rows. With a separate container (kinds 9 and 13) the two views are the
 * leading and trailing views; otherwise (kind 12) the three views are first, second and third.
 */
public final class ItemRowBinding implements ViewBinding {
    public final ViewGroup root;
    public final View container;
    public final View first;
    public final View second;
    public final View third;
    public final View leadingView;
    public final View trailingView;

    public ItemRowBinding(ViewGroup root, View a, View b, View c, int kind) {
        this.root = root;
        boolean hasContainer = kind != 12;
        // For example, kind 9 gives container a and first null, while kind 12 gives container root
        // itself and first a.
        this.container = hasContainer ? a : root;
        this.first = hasContainer ? null : a;
        this.second = b;
        this.third = c;
        this.leadingView = b;
        this.trailingView = c;
    }

    /** The root of a LinearLayoutCompat row. */
    public LinearLayoutCompat getCompatRoot() {
        // Throws ClassCastException when root is any other ViewGroup.
        return (LinearLayoutCompat) root;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
