package com.braronia.app.core.models;

/** A location's stock (GET ba/locations/{l}/stock). No caller reads its fields. */
public class StockData {
}
