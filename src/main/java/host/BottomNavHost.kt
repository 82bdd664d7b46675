/*
 * Implemented by a screen that can show a dialog for a received reward.
 */
package host

import cards.longevity.data.model.ReceivedRewardPoint

interface BottomNavHost {
    fun showRewardDialog(latestReward: ReceivedRewardPoint)
}
