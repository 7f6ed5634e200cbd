/*
 * Exercises the account flows against a fresh ShopBackend in each test. These are email log-in
 * from the splash, sign-up with its phone code, phone onboarding with a one-time code, sign-out on
 * a refused token or an AccountDeletedEvent, and the splash going straight home for a stored
 * customer. Activities are chained by hand: the next activity is built from the intent the
 * previous one started, read through Robolectric's shadow. @After stops the backend and empties
 * SooDatabase, so a customer signed in by one test is absent in the next.
 */
package com.braronia.app.user

import app.testing.waitFor
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.data.repository.SiteRepository
import app.network.ApiFactory
import com.braronia.app.R
import com.braronia.app.core.data.db.SooDatabase
import com.braronia.app.core.eventbus.AccountDeletedEvent
import com.braronia.app.main.MainActivity
import com.braronia.app.splash.SplashActivity
import com.braronia.app.splash.bapp.SplashFragment
import com.braronia.app.splash.niche.NicheOtpFragment
import com.braronia.app.splash.niche.NicheSplashFragment
import com.braronia.app.user.login.LoginActivity
import com.braronia.app.user.login.LoginFragment
import com.braronia.app.user.signup.SignUpCodeVerificationFragment
import com.braronia.app.user.signup.SignUpFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.ShopBackend

/** Log in, sign up with its code, the phone onboarding and the session's end, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountsJobTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val backend = ShopBackend(0).start()
    /**
     * Used directly to sign in, read the stored customer and send profile updates without going
     * through the screens.
     */
    private val repository = SiteRepository(app)

    @Before
    fun pointAtStandIn() {
        System.setProperty(ApiFactory.BASE_URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stop() {
        backend.stop()
        // Off the main thread, as Room requires for clearAllTables, so stored rows do not reach
        // the next test.
        runBlocking { withContext(Dispatchers.IO) { SooDatabase.getInstance(app).clearAllTables() } }
    }

    /** Runs the main looper until [done] holds (the backend answers on other threads). */
    private fun top(activity: FragmentActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    /** The login screen as the splash's button (Log in, else Sign up) opens it. */
    private fun loginFromSplash(signUp: Boolean): LoginActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Read right after setup; the click starts an intent (action_sign_up for the second
        // button), and LoginActivity is built from it and picks its form.
        val fragment = top(splash) as SplashFragment
        (if (signUp) fragment.binding!!.secondaryButton else fragment.binding!!.primaryButton).performClick()
        return Robolectric.buildActivity(LoginActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    /**
     * The message text of the most recent AlertDialog, or null when none has been shown.
     */
    private fun dialogMessage(): String? =
        (ShadowDialog.getLatestDialog() as AlertDialog?)?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * Consumes the next started intent and returns its class name, or null if nothing was started.
     */
    private fun startedActivity(activity: FragmentActivity): String? = shadowOf(activity).nextStartedActivity?.component?.className

    private fun signedInItems(): Boolean {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.binding.bottomNavView.menu
        // Waits for whichever menu state arrives; the result is true only when items 111111 and
        // 33333 are both absent.
        waitFor { menu.findItem(22222) != null || menu.findItem(111111) != null }
        return menu.findItem(111111) == null && menu.findItem(33333) == null
    }

    @Test
    fun logInKeepsTheTokenAndSendsIt() {
        val login = loginFromSplash(signUp = false)
        val form = top(login) as LoginFragment
        form.binding!!.edtEmail.setText("ada@example.com")
        form.binding!!.edtPassword.setText("wrong")
        form.binding!!.loginButton.performClick()
        // A wrong password shows the backend's refusal in a dialog and stores no customer.
        waitFor { dialogMessage() == "These credentials do not match our records." }
        assertNull(runBlocking { repository.loggedUser() })

        ShadowDialog.getLatestDialog().dismiss()
        form.binding!!.edtPassword.setText("secret123")
        form.binding!!.loginButton.performClick()
        waitFor { dialogMessage() == "Welcome, Ada!" }
        ShadowDialog.getLatestDialog().dismiss()
        // Idling after the welcome dialog is dismissed lets LoginActivity start MainActivity.
        shadowOf(Looper.getMainLooper()).idle()
        // The main screen opens signed in, and it alone: no login screen of its own.
        val started = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
        waitFor { main.binding.bottomNavView.menu.findItem(22222) != null }
        // A further simulated second; nextStartedActivity staying null shows the main screen
        // opened nothing more.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertNull(shadowOf(main).nextStartedActivity)

        val user = runBlocking { repository.loggedUser() }!!
        assertTrue(signedInItems())
        // The profile update is sent as the stored customer, so the last request carries the
        // bearer from the saved api token.
        runBlocking { repository.updateUserProfile(user) }
        assertEquals("Bearer ${user.apiToken}", backend.lastRequest().headers["authorization"])
    }

    @Test
    fun signUpConfirmsThePhoneCode() {
        val login = loginFromSplash(signUp = true)
        val form = top(login) as SignUpFragment
        val binding = form.binding!!
        binding.edtLastName.setText("Hopper")
        binding.edtEmail.setText("ada@example.com")
        binding.edtPhone.setText("2015550177")
        binding.edtPassword.setText("cobol1959")
        binding.edtRePassword.setText("cobol1959")
        // Every field but the first name is filled, so the first attempt is refused for that field
        // alone.
        binding.agreeSwitch.performClick()
        // A blank required field is refused with its message; the form stays.
        binding.signUpBt.performClick()
        waitFor { binding.lblMessage.text.toString() == "The first name field is required." }
        assertTrue(top(login) is SignUpFragment)

        binding.edtFirstName.setText("Grace")
        binding.signUpBt.performClick()
        // This address already exists on the backend, the one the log-in test uses, so the form is
        // refused again.
        waitFor { binding.lblMessage.text.toString() == "The email has already been taken." }

        binding.edtEmail.setText("grace@example.com")
        binding.signUpBt.performClick()
        waitFor { top(login) is SignUpCodeVerificationFragment }
        // The last request body is JSON holding the first name entered.
        assertTrue(backend.lastRequest().body.contains("\"first_name\":\"Grace\""))
        val codeScreen = top(login) as SignUpCodeVerificationFragment
        assertEquals("We sent a code to 2015550177", codeScreen.binding!!.codeVerificationPhone.text.toString())

        // A one-character code is refused, and no one is signed in.
        codeScreen.binding!!.editOtp.setText("1")
        codeScreen.binding!!.nextButton.performClick()
        waitFor { codeScreen.binding!!.invalidFeedback.text.toString() == "The code is invalid." }
        assertNull(runBlocking { repository.loggedUser() })

        // lastCode returns the code the backend issued for this phone, so this attempt matches.
        codeScreen.binding!!.editOtp.setText(backend.lastCode("2015550177"))
        codeScreen.binding!!.nextButton.performClick()
        waitFor { login.isFinishing }
        assertEquals(MainActivity::class.java.name, startedActivity(login))
        assertEquals("grace@example.com", runBlocking { repository.loggedUser() }!!.email)
    }

    @Test
    fun phoneOnboardingSendsAndChecksTheCode() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Navigates by hand from the splash's first fragment to the onboarding destination through
        // the host's NavController.
        top(splash)!!.let { (it.parentFragment as NavHostFragment).navController.navigate(R.id.nicheSplashFragment) }
        shadowOf(Looper.getMainLooper()).idle()
        val niche = top(splash) as NicheSplashFragment
        niche.binding!!.edtPhone.setText("201-555-0123")
        niche.binding!!.btnContinue.performClick()
        waitFor { top(splash) is NicheOtpFragment }
        // The entered number went to customers/phone/verify before the code screen opened.
        assertEquals("customers/phone/verify", backend.lastRequest().path)
        // Back on the code screen goes to the number again, and the app stays open.
        splash.onBackPressed()
        waitFor { top(splash) is NicheSplashFragment }
        assertFalse(splash.isFinishing)
        (top(splash) as NicheSplashFragment).binding!!.run { edtPhone.setText("201-555-0123"); btnContinue.performClick() }
        waitFor { top(splash) is NicheOtpFragment }
        val otp = top(splash) as NicheOtpFragment
        // The subtitle shows the entered number with +1 in front.
        assertTrue(otp.binding!!.txtSubtitle.text.endsWith("+1 201-555-0123"))

        // Two digits, submitted with the button, make the error visible.
        otp.binding!!.otpView.setText("12")
        otp.binding!!.btnVerify.performClick()
        waitFor { otp.binding!!.txtError.visibility == View.VISIBLE }

        // The code is keyed by +1 and the digits without dashes; setting the right code, with no
        // click, is enough for the splash to finish.
        otp.binding!!.otpView.setText(backend.lastCode("+12015550123"))
        waitFor { splash.isFinishing }
        assertEquals(MainActivity::class.java.name, startedActivity(splash))
        // No customer had the number: the right code made one with it and signed them in.
        assertEquals("+12015550123", runBlocking { repository.loggedUser() }!!.phone)
    }

    @Test
    fun aRefusedTokenOrADeletedAccountSignsOut() {
        val user = runBlocking { repository.loginWithCredentials("ada@example.com", "secret123") }.data!!
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.binding.bottomNavView.menu
        waitFor { menu.findItem(22222) != null }
        backend.revokeTokens("ada@example.com")
        // With the tokens revoked, this authenticated request is refused, and the menu changes to
        // items 111111 and 33333.
        runBlocking { repository.updateUserProfile(user) }
        waitFor { menu.findItem(111111) != null && menu.findItem(33333) != null }
        assertNull(runBlocking { repository.loggedUser() })

        // Signing in again with a new MainActivity starts the second half from a signed-in menu.
        runBlocking { repository.loginWithCredentials("ada@example.com", "secret123") }
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { again.binding.bottomNavView.menu.findItem(22222) != null }
        // Posting the event on the default EventBus, with no backend request, is enough to sign
        // out.
        EventBus.getDefault().post(AccountDeletedEvent())
        waitFor { again.binding.bottomNavView.menu.findItem(111111) != null }
        assertNull(runBlocking { repository.loggedUser() })
    }

    @Test
    fun theSplashOpensHomeForASignedInCustomer() {
        runBlocking { repository.loginWithCredentials("ada@example.com", "secret123") }
        val signedIn = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // With a customer stored, the splash starts MainActivity and finishes itself.
        waitFor { signedIn.isFinishing }
        assertEquals(MainActivity::class.java.name, startedActivity(signedIn))
    }
}
