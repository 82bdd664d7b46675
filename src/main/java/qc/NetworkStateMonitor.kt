package qc

import androidx.lifecycle.MutableLiveData

object NetworkStateMonitor {
    val networkState = MutableLiveData<Boolean>()
}
