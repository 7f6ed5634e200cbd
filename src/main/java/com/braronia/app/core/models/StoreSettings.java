package com.braronia.app.core.models;

/** A menu's store settings (GET menus/{m}/settings). No caller reads its fields. */
public class StoreSettings {
}
