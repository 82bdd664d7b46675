/*
 * Rx Consumer whose kind picks the target: 0 stores the value as an error, 1 turns loading on and
 * ignores the value, and 2 stores it as the uploaded list. Any other kind does nothing.
 */
package app.kyb.onboarding

import io.reactivex.rxjava3.functions.Consumer

class ViewModelConsumer(private val viewModel: CompanyDocumentsViewModel, private val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        when (kind) {
            0 -> viewModel.error.value = value as Throwable
            1 -> viewModel.loading.value = true
            2 -> viewModel.uploaded.value = value as List<String>
        }
    }
}
