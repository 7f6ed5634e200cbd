package com.braronia.app.core.models;

/** One item's stock at a location (ba/locations/{l}/stock/{item}). Only a type here: no caller reads its fields yet. */
public class StockElement {
}
