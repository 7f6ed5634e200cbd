package com.braronia.app.core.models;

/** An order of the order history (GET customers/orders). Only a type here: no caller reads its fields yet. */
public class OrderV2 {
}
