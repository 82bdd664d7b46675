/*
 * Feeds an Rx stream's callbacks into the KYC view model, where kind picks loading, session or
 * error, and other kinds do nothing.
 */
package kyc

import cards.longevity.data.model.KycSession
import io.reactivex.rxjava3.functions.Consumer

class KycCallback(private val viewModel: KycViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.loading.value = true
            1 -> viewModel.kycState.value = value as KycSession
            2 -> viewModel.error.value = value as Throwable
        }
    }
}
