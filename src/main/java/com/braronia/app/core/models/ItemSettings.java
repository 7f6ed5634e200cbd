/*
 * Holds the raw style and layout names from settings and offers two enums that turn them into
 * fixed choices. Each enum's Companion scans its values for an exact name match and falls back to
 * a default, so a missing or misspelled setting never fails.
 */
package com.braronia.app.core.models;

import com.google.gson.annotations.SerializedName;

/**
 * How the item lists are laid out, as the app settings give it (settings.entry.settings): the
 * style (grid or list) and the row layout (l1 or l2).
 */
public final class ItemSettings {

    @SerializedName("style")
    private String style;

    @SerializedName("layout")
    private String layout;

    public ItemSettings(String style, String layout) {
        this.style = style;
        this.layout = layout;
    }

    public final String getStyle() {
        return this.style;
    }

    public final String getLayout() {
        return this.layout;
    }

    /** grid: a staggered grid; list: one item per row. */
    public enum ItemStyle {
        grid,
        list;

        /**
         * This single shared instance lets callers write ItemStyle.Companion.getStyle(name).
         */
        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }

            /** The style of that name; grid when there is none or it is unknown. */
            public final ItemStyle getStyle(String name) {
                for (ItemStyle style : values()) {
                    // The match is case-sensitive and tolerates null, so "Grid" and null both miss
                    // and fall through to grid.
                    if (style.name().equals(name)) return style;
                }
                return grid;
            }
        }
    }

    /** l1: compact rows; l2: large rows. */
    public enum ItemLayout {
        l1,
        l2;

        public static final Companion Companion = new Companion();

        public static final class Companion {
            private Companion() {
            }

            /** The layout of that name; l1 when there is none or it is unknown. */
            public final ItemLayout getLayout(String name) {
                for (ItemLayout layout : values()) {
                    // For example, "l2" returns l2, while "L2" or "l3" reaches the fallback l1.
                    if (layout.name().equals(name)) return layout;
                }
                return l1;
            }
        }
    }
}
