/*
 * Publishes, as shared live data, whether a default network exists. It starts from the current
 * state and then follows the connectivity callbacks.
 */
package qc

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData

object NetworkStateMonitor {
    val networkState = MutableLiveData<Boolean>()

    fun register(context: Context) {
        val manager = context.getSystemService(ConnectivityManager::class.java)
        // setValue is used here, so register must be called on the main thread.
        networkState.value = manager.activeNetwork != null
        // Posted one by one, so each change reaches the observers (postValue would merge quick ones).
        val main = Handler(Looper.getMainLooper())
        // The callbacks may arrive off the main thread, which is why each change goes through the
        // main looper handler.
        manager.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                main.post { networkState.value = true }
            }

            override fun onLost(network: Network) {
                main.post { networkState.value = false }
            }
        })
    }
}
