/*
 * Runs the splash screen: it shares an activity-scoped ThemeViewModel, fires a setup command on
 * creation, routes the view model's state streams and the button clicks to SplashEventHandler and
 * SplashClickHandler instances built with this fragment and a distinct index, sizes the logo and
 * optionally retints the buttons. The view is built in onCreateView and wired further in
 * onViewCreated. openHome then navigates onward, passing a bundle that preHandleNotificationIntent
 * builds from the launching activity's intent. The binding is shared state that is usable only
 * while the view exists.
 */
package com.braronia.app.splash.bapp

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.factory.AppViewModelFactory
import app.api.BroadcastData
import base.BaseFragment
import base.CheckoutListener
import com.google.firebase.messaging.RemoteMessage
import com.braronia.app.R
import databinding.SplashBinding
import event.EventObserver
import kotlinx.coroutines.launch
import logging.AppLogger
import splash.SplashClickHandler
import splash.SplashEventHandler
import splash.ThemeViewModel
import util.ImageSizing

public class SplashFragment : BaseFragment() {
    /**
     * Set only between onCreateView and onDestroyView, and null outside that window.
     */
    @JvmField
    var binding: SplashBinding? = null
    @JvmField
    var bgAnimator: ValueAnimator? = null
    /**
     * activityViewModels gives every fragment of the same activity one shared instance, built by
     * AppViewModelFactory from the application and 27.
     */
    val viewModel: ThemeViewModel by activityViewModels { AppViewModelFactory(requireActivity().application, 27) }

    public override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // The command string is read here, before the coroutine starts, so the launched block does
        // not touch the fragment's resources.
        val setupCommand = getString(R.string.cmd_setup)
        // Launched in viewModelScope, so the setup action is tied to the view model's lifetime,
        // not to this fragment's.
        viewModel.viewModelScope.launch { viewModel.doAction(setupCommand) }
    }

    public override fun onCreateView(
        inflater: LayoutInflater, 
        container: ViewGroup?, 
        savedInstanceState: Bundle?
    ): View? {
        binding = SplashBinding.inflate(getLayoutInflater(), container, false)
        // Observers bound to the view lifecycle owner are dropped when the view is destroyed, so a
        // recreated view does not collect duplicate observers.
        viewModel.loadingState.observe(getViewLifecycleOwner(), Observer(SplashEventHandler(this, 0)))
        viewModel.errorState.observe(getViewLifecycleOwner(), Observer(SplashEventHandler(this, 1)))
        viewModel.contentState.observe(getViewLifecycleOwner(), Observer(SplashEventHandler(this, 2)))
        binding!!.retryButton.setOnClickListener(SplashClickHandler(this, 0))
        viewModel.navigationEvent.observe(viewLifecycleOwner, EventObserver(SplashEventHandler(this, 3)))

        // Logo size: derived from the drawable's aspect ratio, or scaled for the activity
        val wLogo: Int
        val hLogo: Int
        // With isDevPreview, the size comes from the drawable's own ratio: 400x200 intrinsic gives
        // a ratio of 2.0, which sizeForRatio combines with 350 dp converted to pixels. Otherwise
        // scaledSize works from the activity with 200.
        val data = if (this.getResources().getBoolean(R.bool.isDevPreview)) {
            val ctx = requireContext()
            val res = ctx.getResources()
            val logo = ResourcesCompat.getDrawable(res, R.drawable.splash_logo, null)
            if (logo == null) {
                kotlin.Pair(0, 0)
            } else {
                val w = logo.intrinsicWidth.toFloat()
                val h = logo.intrinsicHeight.toFloat()
                // A zero height would make the ratio a division by zero, so the logo falls back to
                // 0x0, as it does for a missing drawable.
                if (h == 0f) {
                    kotlin.Pair(0, 0)
                } else {
                    val ratio = (w / h)
                    val wTarget = ImageSizing.dpToPx(ctx, 350)
                    val result = ImageSizing.sizeForRatio(ratio, wTarget, ctx)
                    kotlin.Pair(result.first.toInt(), result.second.toInt())
                }
            }
        } else {
            val act = this.requireActivity()
            ImageSizing.scaledSize(act, R.drawable.splash_logo, 200)
        }
        wLogo = data.first
        hLogo = data.second
        AppLogger.debug("wLogo $wLogo hLogo $hLogo")
        // The view is freshly inflated and not yet attached, so editing its existing layout params
        // takes effect on its first layout pass.
        binding!!.logoImage.layoutParams.width = wLogo
        binding!!.logoImage.layoutParams.height = hLogo

        val resources = this.getResources()
        // Only the dev-preview theme retints both buttons and the link with splash_tint and
        // splash_text.
        if (resources.getBoolean(R.bool.isDevPreviewTheme)) {
            val tintColor = ResourcesCompat.getColor(resources, R.color.splash_tint, null)
            binding!!.primaryButton.setBackgroundTintList(ColorStateList.valueOf(tintColor))
            binding!!.primaryButton.setTextColor(ResourcesCompat.getColor(resources, R.color.splash_text, null))
            binding!!.secondaryButton.setBackgroundTintList(ColorStateList.valueOf(tintColor))
            binding!!.secondaryButton.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.ic_dev_preview_logo_d, null))
            binding!!.secondaryButton.setBackground(ResourcesCompat.getDrawable(resources, R.drawable.ic_admin_hat, null))
            binding!!.secondaryButton.setTextColor(ResourcesCompat.getColor(resources, R.color.splash_text, null))
            binding!!.linkText.setTextColor(tintColor)
        }

        return binding!!.root
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // After this, rootView and every binding!! access throw, so no view code may run outside
        // the view's lifetime.
        binding = null
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setupState.observe(viewLifecycleOwner, Observer(SplashEventHandler(this, 4)))
        binding!!.primaryButton.setOnClickListener(SplashClickHandler(this, 1))
        binding!!.secondaryButton.setOnClickListener(SplashClickHandler(this, 2))
        binding!!.linkText.setOnClickListener(SplashClickHandler(this, 3))
    }

    public override fun onStop() {
        super.onStop()
        // Safe call: it does nothing when no animator has been assigned.
        bgAnimator?.pause()
    }

    public override val baseViewModel: CheckoutListener get() = viewModel
    public override val rootView: View get() = binding!!.root

    public override fun onNoAction() {}

    fun openHome() {
        val bundle: Bundle? = preHandleNotificationIntent()
        // The bundle may be null when the intent carries no usable notification.
        findNavController().navigate(R.id.cmd_init, bundle, null)
    }

    /**
     * Prefers a ready BroadcastData under "soo_notification". Otherwise it rebuilds one from plain
     * extras: {notification_title: "Hi", body: "There"} yields title "Hi" and body "There", and a
     * missing or empty title or body yields null.
     */
    private fun preHandleNotificationIntent(): Bundle? {
        val intent = this.requireActivity().getIntent()
        var args: Bundle?
        if (intent != null && intent.hasExtra("soo_notification")) {
            args = Bundle()
            val notification =
                intent.getParcelableExtra<BroadcastData?>("soo_notification")
            AppLogger.debug("Splash Activity Notification ${notification?.title}-> ${notification?.body} url ${notification?.imageUrl} timestamp ${notification?.timestamp} ")
            // If the extra key exists but its parcel is null, an empty Bundle is still returned,
            // not null.
            if (notification != null) {
                args.putParcelable("soo_notification", notification)
            }
        } else {
            val intentdata: Bundle? = this.requireActivity().getIntent()?.getExtras()
            val remoteMessageBuilder: RemoteMessage.Builder = RemoteMessage.Builder("MessagingService")

            if (intentdata != null) {
                val keys = intentdata.keySet()
                if (keys != null) {
                    for (intKey in keys) {
                        // A null extra value becomes the string "null" here, so it counts as
                        // non-empty in the title and body checks.
                        remoteMessageBuilder.addData(intKey, intentdata.get(intKey).toString())
                    }
                }
            }

            val firebaseMessageData: RemoteMessage = remoteMessageBuilder.build()
            val title: String? = firebaseMessageData.data["title"]?: firebaseMessageData.data["notification_title"]
            val body: String? = firebaseMessageData.data["body"]?: firebaseMessageData.data["notification_body"]
            if (title.isNullOrEmpty() || body.isNullOrEmpty()) {
                args = null
            } else {
                val notification = BroadcastData()
                notification.title = title
                notification.body = body
                // Divides the sent time by 1000, so 5500 becomes 5.
                notification.timestamp = firebaseMessageData.getSentTime() / 1000
                args = Bundle()
                args.putParcelable("soo_notification", notification)
            }
        }
        return args
    }
}
