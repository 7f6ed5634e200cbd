package com.braronia.app.core.models;

/** One order with its details (customers/orders/{uuid}, customers/orders/last). Only a type here: no caller reads its fields yet. */
public class FullOrder {
}
