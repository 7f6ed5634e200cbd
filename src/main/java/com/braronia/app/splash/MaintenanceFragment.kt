/*
 * Shows the maintenance screen and passes updates from ThemeViewModel's maintenance data to a
 * CallbackDispatcher. onCreateView inflates the layout and wraps its root, title, content and
 * support image in a PriceRowBinding. layoutRoot returns that root, so it must not be called
 * before onCreateView has run. The view model comes from activityViewModels, so this fragment
 * shares one instance with its host activity and that activity's other fragments.
 */
package com.braronia.app.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import base.BaseFragment
import base.CheckoutListener
import app.checkout.handlers.CallbackDispatcher
import app.db.dao.PriceRowBinding
import app.factory.AppViewModelFactory
import com.braronia.app.R
import splash.ThemeViewModel

class MaintenanceFragment : BaseFragment() {
    lateinit var binding: PriceRowBinding
    /**
     * The factory is used only when the activity has no ThemeViewModel yet; otherwise the existing
     * instance is returned.
     */
    val viewModel by activityViewModels<ThemeViewModel> { AppViewModelFactory(requireActivity().application, 27) }
    override fun layoutRoot(): View {
        return binding.root
    }

    override fun screenViewModel(): CheckoutListener {
        return viewModel
    }

    override fun initViews() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val v = inflater.inflate(R.layout.maintenance_layout, container, false)
        val title = ViewBindings.findChildViewById<TextView>(v, R.id.title)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.title))
        val content = ViewBindings.findChildViewById<TextView>(v, R.id.content)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.content))
        val supportImage = ViewBindings.findChildViewById<ImageView>(v, R.id.supportImage)
            ?: throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(R.id.supportImage))
        binding = PriceRowBinding(
            v as ConstraintLayout,
            title,
            content,
            supportImage
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing from onViewCreated with viewLifecycleOwner ties the observer to this view. A
        // recreated view gets one fresh dispatcher instead of stacking observers.
        viewModel.maintenance.observe(viewLifecycleOwner, CallbackDispatcher(this, 14)::invoke)
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
