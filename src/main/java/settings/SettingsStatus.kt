package settings

import app.api.Settings2

/** What the settings' status says about using the app. */
object SettingsStatus {
    @JvmStatic
    fun isBlocked(settings: Settings2): Boolean = settings.status == "blocked"

    @JvmStatic
    fun isPending(settings: Settings2): Boolean = settings.status == "pending"
}
