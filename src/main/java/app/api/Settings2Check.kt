package app.api

/** Reads the maintenance switch of the app settings. */
object Settings2Check {
    /** True only when the settings carry a maintenance notice that is switched on. */
    @JvmStatic
    fun isEnabled(settings: Settings2?): Boolean = settings?.maintenance?.enabled == true
}
