package com.braronia.app.core.models;

/** How the item lists are laid out. */
public final class ItemSettings {
    private ItemSettings() {
    }

    /** l1: compact rows; l2: large rows. */
    public enum ItemLayout {
        l1,
        l2
    }
}
