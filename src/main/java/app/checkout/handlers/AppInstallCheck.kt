/*
 * Delegates install recording to the owner's merchant repository with key "app_install".
 */
package app.checkout.handlers

class AppInstallCheck(private val owner: SettingsViewModel) {
    suspend fun check(): Any? {
        return owner.merchantRepository.recordInstall("app_install")
    }
}
