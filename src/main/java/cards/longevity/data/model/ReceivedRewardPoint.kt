/*
 * A newly received reward, shown by BottomNavViewModel one at a time.
 */
package cards.longevity.data.model

data class ReceivedRewardPoint(val id: String? = null, val points: Int? = null, val title: String? = null)
