/*
 * Reports network reachability as LiveData. While the LiveData has observers, it pushes Connected
 * or Disconnected each time a network is gained or lost. isAnyNetworkConnected can also be read
 * directly at any time. Each update re-scans every network instead of trusting the one named in
 * the callback, so losing one network still reports Connected while another stays up.
 */
package com.cyvino.athlete.logic.connection

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.LiveData

/**
 * Whether any network is connected, as LiveData while observed and as a property at any time.
 */
class ConnectionObserver(context: Context) : LiveData<ConnectionObserver.ConnectionState>() {

    sealed class ConnectionState {
        object Connected : ConnectionState()
        object Disconnected : ConnectionState()
    }

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Both events lead to a full re-check through update, so the network passed in is ignored.
     */
    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = update()
        override fun onLost(network: Network) = update()
    }

    /**
     * allNetworks and getNetworkInfo are deprecated platform calls, hence the suppression. The
     * result is true as soon as one network reports itself connected.
     */
    @Suppress("DEPRECATION")
    val isAnyNetworkConnected: Boolean
        get() = connectivityManager.allNetworks.any { connectivityManager.getNetworkInfo(it)?.isConnected == true }

    /**
     * postValue is used because network callbacks arrive off the main thread. setValue would throw
     * there.
     */
    private fun update() = postValue(if (isAnyNetworkConnected) ConnectionState.Connected else ConnectionState.Disconnected)

    override fun onActive() {
        // Runs first so a new observer gets the present state before any callback fires.
        update()
        connectivityManager.registerDefaultNetworkCallback(callback)
    }

    /**
     * Unregistering when the last observer leaves stops callbacks until onActive registers again.
     */
    override fun onInactive() = connectivityManager.unregisterNetworkCallback(callback)
}
