/*
 * Single in-memory slot for the current user, null until it is set.
 */
package state

import cards.longevity.data.model.User
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountState @Inject constructor() {
    @JvmField var user: User? = null
}
