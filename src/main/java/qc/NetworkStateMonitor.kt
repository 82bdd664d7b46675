package qc

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import androidx.lifecycle.MutableLiveData

object NetworkStateMonitor {
    val networkState = MutableLiveData<Boolean>()

    fun register(context: Context) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        networkState.value = manager.activeNetwork != null
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = networkState.postValue(true)

            override fun onLost(network: Network) = networkState.postValue(false)
        })
    }
}
