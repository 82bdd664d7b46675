/*
 * Wraps one result code of any type, such as a password-reset error.
 */
package cards.longevity.data.model

data class ResultCode<T>(val code: T)
