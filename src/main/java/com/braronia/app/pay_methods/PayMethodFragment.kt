/*
 * Shows the payment methods from PayMethodViewModel in a dialog list and passes a method given to
 * submitPayMethod back to the view model. onCreateView inflates the layout and wraps its root,
 * recycler view and blank text in a CardBinding. It then gets the fragment-scoped view model and
 * wires up the adapter, with this fragment as the adapter's CheckoutCallbacks. The binding exists
 * from onCreateView until onDestroyView, and rootView() works only in that span.
 */
package com.braronia.app.pay_methods

import adapters.PayMethodAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseDialogFragment
import base.CheckoutListener
import app.db.dao.CardBinding
import com.braronia.app.R
import decorations.DrawableDividerDecoration
import app.factory.AppViewModelFactory
import kotlinx.coroutines.launch
import payment.PaymentMethod
import paymethods.CheckoutCallbacks
import app.report.PayMethodViewModel

class PayMethodFragment : BaseDialogFragment(), CheckoutCallbacks {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var binding: CardBinding? = null
    lateinit var viewModel: PayMethodViewModel
    lateinit var payMethodAdapter: PayMethodAdapter

    override fun submitPayMethod(payMethod: PaymentMethod) {
        // The submission runs in the view model's scope, so it is cancelled only when the view
        // model is cleared, not when the dialog's view goes away.
        viewModel.viewModelScope.launch {
            viewModel.submitPayMethod(payMethod)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_add_customer, container, false)
        // Each lookup throws with the resource name if the layout lacks that id, so a layout
        // change fails here at once rather than later.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(v, R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.recycler_view))
        val blank = ViewBindings.findChildViewById<TextView>(v, R.id.blank)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.blank))
        binding = CardBinding(v as LinearLayout, recyclerView, blank)
        // The view model is scoped to this fragment, so it survives configuration changes but is
        // cleared when the fragment is removed for good.
        viewModel =
            ViewModelProvider(
                this,
                AppViewModelFactory(requireActivity().application)
            )[PayMethodViewModel::class.java]
        val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.divider)
        // The divider is optional: when the drawable can't be loaded, the list has no decoration.
        if (drawable != null) {
            val decoration = DrawableDividerDecoration(drawable)
            binding!!.recyclerView.addItemDecoration(decoration)
        }
        payMethodAdapter = PayMethodAdapter(this)
        binding!!.recyclerView.adapter = payMethodAdapter
        viewModel.status.observe(viewLifecycleOwner) { }
        viewModel.payMethods.observe(viewLifecycleOwner) {
            // Each new value reaches the adapter together with the view's lifecycle, not the
            // fragment's.
            payMethodAdapter.submitData(viewLifecycleOwner.lifecycle, it)
        }
        // observed for the fragment's whole lifetime, not only the view's
        activityViewModel().events.observe(this) { }
        activityViewModel().state.observe(viewLifecycleOwner) { }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun getTheme(): Int { return R.style.AppTheme_PickerTheme }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be freed; rootView() throws after this
        // point until onCreateView runs again.
        binding = null
    }

    override fun rootView(): View {
        return binding!!.root
    }

    override fun dialogViewModel(): CheckoutListener {
        return viewModel
    }
}
