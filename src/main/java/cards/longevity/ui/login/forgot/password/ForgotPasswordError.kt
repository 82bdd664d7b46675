/*
 * Three named failure outcomes for a password reset request.
 */
package cards.longevity.ui.login.forgot.password

enum class ForgotPasswordError { USER_NOT_FOUND, TOO_MANY_RESET_EMAILS_SENT, ERROR_ON_EMAIL_SEND }
