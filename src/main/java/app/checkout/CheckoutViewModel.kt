/*
 * Finds or signs in the user for the sign-in screen. loadUser prefers the user it is given over
 * the repository's stored one, and records in result whether either exists. login runs as a
 * liveData block. It emits loading first, then one final Resource built from the repository's
 * answer.
 */
package app.checkout

import android.app.Application
import app.data.repository.SiteRepository
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.braronia.app.R
import com.braronia.app.core.data.fetch.Status
import base.CheckoutListener
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.models.User

/** The sign-in screen's view model: the account it offers to sign in with. */
class CheckoutViewModel(application: Application, @JvmField val repository: SiteRepository) : CheckoutListener(application) {
    /** Whether the last loadUser found an account to sign in with. */
    @JvmField
    val result = MutableLiveData<Boolean>()

    /** The given user, or else the one stored as signed in; an error when there is neither. */
    suspend fun loadUser(user: User?): Resource<User> {
        val found = user ?: repository.loggedUser()
        // The flag is posted on both branches, so result turns false when no account is found.
        // postValue lets loadUser run on any dispatcher.
        result.postValue(found != null)
        return if (found != null) Resource.success(found) else Resource.error("No saved account")
    }

    /** Signs in with an email and password: loading, then a welcome or the refusal's message. */
    fun login(email: String, password: String): LiveData<Resource<String>> = liveData {
        emit(Resource.loading())
        val result = try {
            repository.loginWithCredentials(email, password)
        } catch (e: Exception) {
            Resource.error<User>(e.message)
        }
        emit(
            if (result.status == Status.SUCCESS) Resource.success(appContext.getString(R.string.welcome_user, result.data?.firstName))
            else Resource.error(result.message)
        )
    }
}
