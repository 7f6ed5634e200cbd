/*
 * Wraps a SiteRepository for the phone flow: it sends a verification code, checks it, and signs
 * the customer in through the shared signIn path when the backend answers with a user. Every
 * backend call goes through execute, so a 401 ends the session here too. Any thrown exception
 * becomes an error Resource carrying its message.
 */
package app.data.repository

import android.content.Context
import api.VerifyPhoneResponse
import app.api.CheckPhoneBody
import app.api.ErrorParser
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.models.User

/** Phone sign-up and verification. */
class PrivacyRepository(context: Context) {
    @JvmField
    val context: Context = context.applicationContext ?: context

    /**
     * A SiteRepository of its own over the application context, used for its api, execute, signIn
     * and loggedUser.
     */
    private val session = SiteRepository(this.context)

    /** Has a code sent to the phone (customers/phone/verify). */
    suspend fun sendPhoneCode(body: CheckPhoneBody): Resource<VerifyPhoneResponse> = try {
        val response = session.execute(session.api.verifyPhone(body))
        if (response.isSuccessful) Resource.success(response.body()) else Resource.error(ErrorParser.parse(response))
    } catch (e: Exception) {
        Resource.error(e.message)
    }

    /** The customer signed in on this device (by phone or otherwise), or null. */
    suspend fun loadState(): User? = session.loggedUser()

    /** Checks the code sent to the phone; a customer with that phone is signed in (data null for none). */
    suspend fun checkCode(body: CheckPhoneBody): Resource<User?> = try {
        val response = session.execute(session.api.checkPhoneOtp(body))
        when {
            !response.isSuccessful -> Resource.error(ErrorParser.parse(response))
            // A successful check without a user is not an error: it gives success with null data,
            // and nothing is stored.
            response.body()?.user == null -> Resource.success(null)
            else -> session.signIn(response)
        }
    } catch (e: Exception) {
        Resource.error(e.message)
    }
}
