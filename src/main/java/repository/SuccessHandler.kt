/*
 * Consumer that, for kind 0, stores a received user in the shared account state, while other kinds
 * ignore the value.
 */
package repository

import cards.longevity.data.model.User
import io.reactivex.rxjava3.functions.Consumer

class SuccessHandler(private val holder: SessionApiHolder, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> holder.userStore.user = value as User
        }
    }
}
