package app.api

/** Reads the maintenance switch of the app settings. */
object AppSettingsCheck {
    /** True only when the settings carry a maintenance notice that is switched on. */
    @JvmStatic
    fun isEnabled(settings: AppSettings?): Boolean = settings?.maintenance?.enabled == true
}
