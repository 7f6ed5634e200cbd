/*
 * Edits the customer's details and the optional note, keeping the result in CheckoutManager.
 * onCreate wires two LiveData streams to InfoResultHandler kinds 0 and 1, then fills the form in a
 * coroutine from the manager's user or the stored signed-in one. save rebuilds a User from the
 * fields plus what the form does not edit. It validates that User through the manager and only on
 * success posts it to [user].
 */
package com.braronia.app.checkout

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.checkout.CheckoutManager
import app.checkout.handlers.InfoResultHandler
import app.common.Companions
import app.data.repository.SiteRepository
import app.ui.UiStateEvent
import com.braronia.app.core.models.User
import databinding.InfoBinding
import kotlinx.coroutines.launch

/**
 * The customer's details for the order and the drop-off note (extra tag "#drop_off_note"); started
 * for result 14. Save checks the details (CheckoutManager.validateUser): a refusal shows its
 * message, a valid customer is the OK result (InfoResultHandler 1). Signed out, Log in asks for
 * the login screen (InfoResultHandler 0).
 */
class InfoActivity : AppCompatActivity() {
    /** How the checkout continues after step one: 24 goes to CheckoutActivity, others here. */
    class Settings {
        @JvmField
        var checkoutMode: Int = 0
    }

    lateinit var binding: InfoBinding

    /** A true event asks for the login screen. */
    val loginEvent = MutableLiveData<UiStateEvent<Boolean>>()

    /** The customer once the details pass. */
    val user = MutableLiveData<User?>()

    /**
     * The customer the form started from. save takes the fields the form does not edit from it
     * (uuid, phone verification, discounts, token).
     */
    private var known: User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = InfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val manager = CheckoutManager.getInstance(application)
        val loginResult = InfoResultHandler(this, 0)
        loginEvent.observe(this) { loginResult.invoke(it) }
        val userResult = InfoResultHandler(this, 1)
        user.observe(this) { userResult.invoke(it) }
        // The note field shows only when started with the tag "#drop_off_note". save checks this
        // visibility to decide whether to store the note.
        binding.dropOffNote.visibility = if (intent.getStringExtra("tag") == "#drop_off_note") View.VISIBLE else View.GONE
        // The current note is filled in even while the field is hidden.
        binding.dropOffNote.setText(manager.specialInstructions)
        binding.loginButton.setOnClickListener { loginEvent.value = UiStateEvent(true) }
        binding.saveButton.setOnClickListener { save(manager) }
        // Until this coroutine finishes, known is null and the fields show only what the layout
        // gives them. A Save before then builds a User with an empty uuid.
        lifecycleScope.launch {
            val signedIn = SiteRepository(application).loggedUser()
            binding.loginButton.visibility = if (signedIn == null) View.VISIBLE else View.GONE
            known = manager.user ?: signedIn
            known?.let {
                binding.firstName.setText(it.firstName)
                binding.lastName.setText(it.lastName)
                binding.phone.setText(it.phone)
                binding.email.setText(it.email)
            }
        }
    }

    private fun save(manager: CheckoutManager) {
        // With no known user the uuid becomes the empty string, and the other carried-over fields
        // become null.
        val details = User(known?.uuid ?: "", binding.firstName.text.toString(), binding.lastName.text.toString(),
            binding.email.text.toString(), binding.phone.text.toString(), known?.phoneVerified, known?.discounts, known?.apiToken, false)
        val result = manager.validateUser(details)
        // The error text is set even on success; the next line then hides it.
        binding.errorText.text = result.error
        binding.errorText.visibility = if (result.isValid) View.GONE else View.VISIBLE
        if (!result.isValid) return
        // A hidden note field leaves the manager's note untouched.
        if (binding.dropOffNote.visibility == View.VISIBLE) manager.specialInstructions = binding.dropOffNote.text.toString()
        // Setting the value runs InfoResultHandler kind 1 through the observer wired in onCreate.
        user.value = details
    }

    /**
     * Its Companions id is 0. settings is a single Settings for the whole process, which Java
     * reads as a static field.
     */
    companion object : Companions(0) {
        @JvmField
        val settings = Settings()
    }
}
