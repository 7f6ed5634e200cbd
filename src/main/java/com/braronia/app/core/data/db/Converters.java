/*
 * Room calls these two static converters for every ArrayList column. They write the list as Gson
 * JSON and read it back, and null stays null in both directions.
 */
package com.braronia.app.core.data.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.util.ArrayList;

/** Column forms of the model fields SQLite has no type for: a list is kept as its JSON text. */
public final class Converters {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String fromList(ArrayList list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static ArrayList toList(String json) {
        // Read as a raw ArrayList, so Gson returns objects as maps and numbers as doubles.
        return json == null ? null : GSON.fromJson(json, ArrayList.class);
    }
}
