package app.checkout.handlers

// Reads the first-install flag; without a context it counts as a first install.
class FirstInstallCheck(private val owner: SettingsViewModel) {
    fun check(): Boolean {
        val context = owner.context
        val sharedPreferences =
        context?.getSharedPreferences("secret_shared_prefs", 0)
        // A missing context or key counts as a first install.
        return sharedPreferences?.getBoolean("first_install", true) ?: true
    }
}
