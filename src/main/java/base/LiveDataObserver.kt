package base

import androidx.lifecycle.Observer

/** An [Observer] that hands each value to [onChanged]; null values are skipped. */
class LiveDataObserver<T>(private val onChanged: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        if (value != null) onChanged.invoke(value)
    }
}
