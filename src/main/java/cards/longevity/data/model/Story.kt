/*
 * A home story, holding only its avatar image URI.
 */
package cards.longevity.data.model

data class Story(val avatarUri: String? = null)
