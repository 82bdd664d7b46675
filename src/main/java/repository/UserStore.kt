package repository

import cards.longevity.data.model.User
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserStore @Inject constructor() {
    @JvmField var user: User? = null
}
