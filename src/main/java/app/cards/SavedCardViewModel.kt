/*
 * Keeps the card list and an error message as LiveData for SavedCardFragment, and runs every card
 * request through show on viewModelScope. show turns a thrown exception into an error Resource, so
 * a crash reaches message the same way a refused request does.
 */
package app.cards

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.checkout.CheckoutManager
import app.data.repository.SiteRepository
import base.CheckoutListener
import card.SavedCard
import com.braronia.app.core.data.fetch.Resource
import com.braronia.app.core.data.fetch.Status
import kotlinx.coroutines.launch

/**
 * The saved cards' view model (SavedCardFragment): the customer's cards, the message of a refused
 * request, and the card picked to pay with.
 */
class SavedCardViewModel(application: Application) : CheckoutListener(application) {
    @JvmField
    val repository = SiteRepository(application)

    val cards = MutableLiveData<List<SavedCard>>()

    val message = MutableLiveData<String?>()

    fun loadCards() {
        viewModelScope.launch { show { repository.loadCards() } }
    }

    fun addCard(number: String, expiry: String, cvv: String) {
        viewModelScope.launch { show { repository.addCard(number, expiry, cvv) } }
    }

    /** Pays the order with [card]. */
    fun pickCard(card: SavedCard) {
        // The chosen card goes to the CheckoutManager instance rather than being held in this view
        // model.
        CheckoutManager.getInstance(getApplication()).setCloverCard(card)
    }

    /** Shows the cards that [request] leaves, and its message when it fails. */
    suspend fun show(request: suspend () -> Resource<List<SavedCard>>) {
        val result = try {
            request()
        } catch (e: Exception) {
            Resource.error<List<SavedCard>>(e.message)
        }
        // A result without data leaves the shown cards as they were, while an error that still
        // carries data updates both the cards and the message.
        result.data?.let { cards.value = it }
        if (result.status == Status.ERROR) message.value = result.message
    }
}
