package com.braronia.app.core.models;

/** A menu's store settings (GET menus/{m}/settings). Only a type here: no caller reads its fields yet. */
public class StoreSettings {
}
