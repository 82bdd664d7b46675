/*
 * A card with id and name; Serializable, so it can be stored in a Bundle.
 */
package cards.longevity.data.model

import java.io.Serializable

data class Card(val cardId: String? = null, val name: String? = null) : Serializable
