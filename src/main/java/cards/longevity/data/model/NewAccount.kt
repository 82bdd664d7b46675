/*
 * What createUser answers: a session token and the new user.
 */
package cards.longevity.data.model

data class NewAccount(val token: String? = null, val user: User? = null)
