/*
 * Hosts both the sign-in and sign-up flow in one activity. onCreate loads the login navigation
 * graph into the content layout's NavHostFragment, picking the start screen from the launching
 * intent's action. onSignedIn ends the flow: it replies to a caller that asked for a result, opens
 * the main screen and closes this one.
 */
package com.braronia.app.user.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.navigation.fragment.NavHostFragment
import app.ui.items.LoginIntentFactory
import base.BaseActivity
import com.braronia.app.R
import com.braronia.app.main.MainActivity

/**
 * The login and sign-up screens (opened with action "action_sign_up" for sign-up), hosted in the
 * login graph as SplashActivity hosts its own. A sign-in ends here: on to the main screen.
 */
class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(this).inflate(R.layout.activity_main, null, false))
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main) as NavHostFragment).navController
        val graph = navController.navInflater.inflate(R.navigation.login)
        // The start is changed on the inflated graph before setGraph, so sign-up becomes the first
        // screen shown. Any other action, or none, keeps the graph's own start.
        if (intent.action == "action_sign_up") graph.startDestination = R.id.signUpFragment
        navController.setGraph(graph, Bundle())
    }

    /** Signed in: the caller gets RESULT_OK, and the main screen opens signed in. */
    fun onSignedIn() {
        // Without the extra, the result is left at its default. setResult comes before finish so a
        // caller that asked for a result receives RESULT_OK.
        if (intent.getBooleanExtra("extra_request_result", false)) setResult(Activity.RESULT_OK)
        startActivity(MainActivity.createIntent(this, null))
        finish()
    }

    companion object {
        /** The login screen, without asking for a result. */
        fun createIntent(context: Context): Intent = LoginIntentFactory.create(context, false, 0)
    }
}
