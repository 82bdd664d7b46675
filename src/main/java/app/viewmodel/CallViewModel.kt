/*
 * Wraps each request in a busy state shared by progressOverlayVisibility and loading, and sends a
 * failure's text once through message.
 */
package app.viewmodel

import androidx.lifecycle.MutableLiveData
import bottomnav.EventLiveData
import com.google.gson.JsonParser
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import retrofit2.HttpException
import tfa.RequestViewModel

/** Server calls with the progress overlay on; a failure's message goes to [message]. */
open class CallViewModel : RequestViewModel(Schedulers.io(), AndroidSchedulers.mainThread()) {
    val loading = MutableLiveData(false)
    val message = EventLiveData<String>()

    protected fun <T : Any> call(request: Single<T>, onSuccess: (T) -> Unit) {
        busy(true)
        request(request, { error ->
            val body = (error as? HttpException)?.response()?.errorBody()?.string()
            // An HTTP error body of {"error":"Bad code"} gives the message Bad code. A body that
            // is absent or not JSON, an object with no error field, or a non-HTTP failure all fall
            // back to the exception's own message.
            message.value = runCatching { JsonParser.parseString(body).asJsonObject["error"].asString }.getOrDefault(error.message)
            busy(false)
        }) {
            onSuccess(it)
            busy(false)
        }
    }

    private fun busy(on: Boolean) {
        progressOverlayVisibility.set(on)
        loading.value = on
    }
}
