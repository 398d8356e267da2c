/*
 * Fragment base tied to an AuthenticatedViewModel; adds nothing to BaseFragment.
 */
package com.cyvino.athlete.ui.base.authenticated

import androidx.viewbinding.ViewBinding

import com.cyvino.athlete.ui.base.BaseFragment

abstract class AuthenticatedFragment<T : AuthenticatedViewModel, V : ViewBinding> : BaseFragment<T, V>()
