package com.braronia.app.core.models;

/** A saved card (customers/cards). Only a type here: no caller reads its fields yet. */
public class LocationCards {
}
