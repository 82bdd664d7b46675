/*
 * Two-factor details: where the code was sent, the attempts left and the time left.
 */
package cards.longevity.data.model

data class TfaDetails(val sentTo: String? = null, val attemptsLeft: Int? = null, val timerLeft: Int? = null)
