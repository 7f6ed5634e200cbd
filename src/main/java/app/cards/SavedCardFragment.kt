/*
 * Builds the saved-cards screen from its binding and SavedCardViewModel. onCreateView wires the
 * add button, observes cards to rebuild one row per card, observes message to show an error
 * dialog, and starts loadCards; onDestroyView drops the binding.
 */
package app.cards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.data.repository.ScreenActionRunner
import base.BaseFragment
import com.braronia.app.R
import databinding.SavedCardRowBinding
import databinding.SavedCardsBinding

/**
 * The customer's saved cards: a tap on one pays with it, its button deletes it, and the form adds a
 * card (the shop tokenizes it).
 */
class SavedCardFragment : BaseFragment() {
    var binding: SavedCardsBinding? = null

    val viewModel: SavedCardViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SavedCardsBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.addCardButton.setOnClickListener {
            // The three fields go to addCard exactly as typed, and a refused request comes back
            // through message.
            viewModel.addCard(binding.edtCardNumber.text.toString(), binding.edtCardExpiry.text.toString(), binding.edtCardCvv.text.toString())
        }
        viewModel.cards.observe(viewLifecycleOwner) { cards ->
            binding.cardList.removeAllViews()
            // All rows are removed and inflated again on every emission, so the list matches the
            // latest cards, and an empty list leaves it blank.
            for (card in cards) {
                val row = SavedCardRowBinding.inflate(inflater, binding.cardList, false)
                binding.cardList.addView(row.root)
                row.cardLabel.text = getString(R.string.saved_card_label, card.last4)
                row.cardLabel.setOnClickListener {
                    viewModel.pickCard(card)
                    // When the screen is shown as a dialog, it closes after a card is picked; when
                    // embedded, it stays open.
                    if (showsDialog) dismiss()
                }
                row.deleteCardButton.setOnClickListener { ScreenActionRunner(TAG, this, card).invoke() }
            }
        }
        viewModel.message.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                // Resetting the value before showing the dialog makes each message appear once.
                // The null that follows is skipped by the check above, and a re-created view does
                // not show the message again.
                viewModel.message.value = null
                showErrorDialog(null, message)
            }
        }
        // Loading starts on every view creation, so returning to the screen fetches the cards
        // again.
        viewModel.loadCards()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        /** ScreenActionRunner's kind for this screen: deleting a card. */
        const val TAG = 6
    }
}
