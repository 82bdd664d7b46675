/*
 * A home screen section; offers and stories default to empty lists.
 */
package cards.longevity.data.model

data class HomeSection(
    val type: String? = null,
    val title: String? = null,
    val offers: List<Offer> = emptyList(),
    val stories: List<Story> = emptyList(),
)
