/*
 * Hosts the login flow and leaves it once a logged-in user appears. It supplies the view model
 * class and binding inflater to its Hilt-generated base, and onCreate sets a light status bar
 * appearance. bindViewModel watches the view model's shared user state. When that state reaches
 * success, the activity asks the view model to refresh the current user, starts MainActivity and
 * finishes itself, so going back does not return here.
 */
package com.cyvino.athlete.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.WindowCompat
import com.cyvino.athlete.data.utils.SuccessStatus
import com.cyvino.athlete.databinding.ActivityLoginBinding
import com.cyvino.athlete.ui.base.BaseActivity
import com.cyvino.athlete.ui.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseActivity::class)
class LoginActivity : Hilt_LoginActivity<LoginViewModel, ActivityLoginBinding>() {

    // ----------------------------------------------------
    // Callbacks
    // ----------------------------------------------------

    override val vmClassToken: Class<LoginViewModel> = LoginViewModel::class.java

    override val bindingInflater: (LayoutInflater) -> ActivityLoginBinding =
            ActivityLoginBinding::inflate

    // ----------------------------------------------------
    // Lifecycle
    // ----------------------------------------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This enables dark icons in the status bar
        WindowCompat.getInsetsController(window, window.decorView)
                .isAppearanceLightStatusBars = true
    }

    // ----------------------------------------------------
    // Init
    // ----------------------------------------------------

    override fun initView() {
        setupToolbar(backEnabled = false)
    }

    override fun bindViewModel() {
        // Loading and error states are ignored; only a SuccessStatus triggers the handoff to the
        // main screen.
        viewModel.globalUserState.observe(this) loginObservation@{ loggedUserState ->
            when (loggedUserState.status) {
                is SuccessStatus -> {
                    viewModel.syncLoggedUser() // Load to global state
                    startActivity(MainActivity.getStartIntent(this))
                    finish()
                }
                else -> {}
            }
        }
    }

    // ----------------------------------------------------
    // Companions
    // ----------------------------------------------------

    companion object {

        /**
         * A null extras bundle leaves the intent with no extras; otherwise all of its entries are
         * copied into the intent.
         */
        fun getStartIntent(context: Context, extras: Bundle? = null) =
            Intent(context, LoginActivity::class.java).apply {
                extras?.let { putExtras(it) }
            }
    }
}
