package com.braronia.app.core.models;

/** A location's stock (GET ba/locations/{l}/stock). Only a type here: no caller reads its fields yet. */
public class StockData {
}
