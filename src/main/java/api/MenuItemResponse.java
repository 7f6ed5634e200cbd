package api;

/** A menu item's details (GET menus/{m}/items/{uuid}). Only a type here: no caller reads its fields yet. */
public class MenuItemResponse {
}
