/*
 * A sealed error type whose only case is the object INVALID_PASSWORD.
 */
package cards.longevity.ui.login.tfa

sealed class TFAError {
    object INVALID_PASSWORD : TFAError()
}
