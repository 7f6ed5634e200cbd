package app.checkout

import android.app.Application
import app.data.repository.SiteRepository
import base.CheckoutListener
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.models.User

/** The sign-in screen's view model: the account it offers to sign in with. */
class CheckoutViewModel(application: Application, @JvmField val repository: SiteRepository) : CheckoutListener(application) {
    /** The given user, or else the one stored as signed in; an error when there is neither. */
    suspend fun loadUser(user: User?): Resource<User> {
        val found = user ?: repository.loggedUser()
        return if (found != null) Resource.success(found) else Resource.error("No saved account")
    }
}
