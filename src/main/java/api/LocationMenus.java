package api;

/** A location's menus (GET ba/locations/{uuid}/menus). Only a type here: no caller reads its fields yet. */
public class LocationMenus {
}
