/*
 * Collects a star rating and a comment, sends them through SiteRepository.reviewApp, and routes
 * the loading state and the result to CallbackDispatcher kind 13. The view binding lives from
 * onCreateView to onDestroyView. The request's LiveData is observed with the view's lifecycle, so
 * results stop arriving once the view is gone.
 */
package app.feedback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.liveData
import api.ReviewBody
import app.cart.CartViewModel
import app.checkout.handlers.CallbackDispatcher
import app.data.repository.SiteRepository
import app.factory.AppViewModelFactory
import app.main.MainViewModel
import com.braronia.app.core.data.fetch.Resource
import databinding.RatingBinding

/**
 * The app rating dialog: the stars and a comment are sent (MerchantRepository.reviewApp), and the
 * answer goes to CallbackDispatcher kind 13; once the rating is saved, Play's in-app review follows.
 */
class RatingDialog : DialogFragment() {
    /** The main screen's view model (the one MainActivity holds: CartViewModel, AppViewModelFactory kind 24); it shows the progress. */
    val mainViewModel: MainViewModel by activityViewModels<CartViewModel> { AppViewModelFactory(requireActivity().application, 24) }

    @JvmField
    var binding: RatingBinding? = null

    fun hideProgress() = mainViewModel.hideProgress()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = RatingBinding.inflate(inflater, container, false)
        // The rating is cut down to a whole number, so 3.5 stars sends 3. The listener reads the
        // binding made here, not the field.
        binding.btnSend.setOnClickListener { send(ReviewBody(binding.ratingBar.rating.toInt(), binding.edtComment.text.toString())) }
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // The binding holds the views; dropping it lets them be freed while the fragment itself
        // lives on.
        binding = null
        super.onDestroyView()
    }

    private fun send(review: ReviewBody) {
        val repository = SiteRepository(requireContext())
        // The block runs once it is observed. It emits loading first, then the repository's
        // result, or an error carrying the exception's message when the call throws.
        liveData {
            emit(Resource.loading())
            emit(try {
                repository.reviewApp(review)
            } catch (e: Exception) {
                Resource.error(e.message)
            })
        }.observe(viewLifecycleOwner, CallbackDispatcher(this, 13)::invoke)
    }
}
