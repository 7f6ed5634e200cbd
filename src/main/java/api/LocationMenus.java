/*
 * Gson fills menus from the key menus; getMenus returns that list itself, or null when the key is
 * absent.
 */
package api;

import com.braronia.app.core.models.Menu;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A location's menus, each with its items (GET ba/locations/{uuid}/menus). */
public class LocationMenus {
    @SerializedName("menus")
    private List<Menu> menus;

    public final List<Menu> getMenus() {
        return this.menus;
    }
}
