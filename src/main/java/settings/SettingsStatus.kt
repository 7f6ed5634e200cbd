/*
 * Compares status to exact, case-sensitive strings; a null status is neither blocked nor pending.
 */
package settings

import app.api.AppSettings

/** What the settings' status says about using the app. */
object SettingsStatus {
    @JvmStatic
    fun isBlocked(settings: AppSettings): Boolean = settings.status == "blocked"

    @JvmStatic
    fun isPending(settings: AppSettings): Boolean = settings.status == "pending"
}
