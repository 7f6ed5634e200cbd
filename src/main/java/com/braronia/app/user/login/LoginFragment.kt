package com.braronia.app.user.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import databinding.LoginBinding

/** The sign-in form; a progress indicator shows while a request runs. */
class LoginFragment : BaseFragment() {
    var binding: LoginBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = LoginBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun showProgress() {
        binding?.progress?.visibility = View.VISIBLE
    }

    fun hideProgress() {
        binding?.progress?.visibility = View.GONE
    }
}
