/*
 * Routes a received value by kind: 2 sets it as the view model's updatedUser and 3 as its error (a
 * wrong type throws ClassCastException); any other kind drops it.
 */
package viewmodel

import cards.longevity.data.model.User
import io.reactivex.rxjava3.functions.Consumer

class ViewModelCallback(private val viewModel: OnboardingViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            2 -> viewModel.updatedUser.value = value as User
            3 -> viewModel.error.value = value as Throwable
        }
    }
}
