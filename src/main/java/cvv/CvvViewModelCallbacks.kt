/*
 * One object that can serve as an RxJava Consumer or Action for a CvvViewModel, with kind choosing
 * what accept does.
 */
package cvv

import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.functions.Consumer

class CvvViewModelCallbacks(private val viewModel: CvvViewModel, private val kind: Int) : Consumer<Any>, Action {
    override fun accept(value: Any) {
        // Kind 0 ignores the value and sets loading; kind 2 casts it to Throwable; any other kind
        // treats accept as completion.
        when (kind) {
            0 -> viewModel.isLoading.set(true)
            2 -> viewModel.error.value = value as Throwable
            else -> run()
        }
    }

    /**
     * Sets updated to true whatever the kind.
     */
    override fun run() {
        viewModel.updated.value = true
    }
}
