/*
 * A hand-made binding for the earned-reward dialog. bindViews places the close button, title and
 * points into slots 1 to 3. Setting rewardPoint writes both texts at once, and inflate goes
 * through DataBindingUtil with the dialog layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import cards.longevity.business.R
import cards.longevity.data.model.ReceivedRewardPoint

class DialogueEarnedNewRewardPointsBinding private constructor(root: View, bindings: Array<Any?>) : PlainBinding(root) {
    /**
     * The order of the ids gives the slots: close 1, reward_title 2, reward_points 3; slot 0 is
     * the root.
     */
    constructor(component: Any?, root: View) : this(root, bindViews(component, root, R.id.close, R.id.reward_title, R.id.reward_points))

    val close = bindings[1] as Button
    private val title = bindings[2] as TextView
    private val points = bindings[3] as TextView
    var rewardPoint: ReceivedRewardPoint? = null
        set(value) {
            field = value
            title.text = value?.title
            // Points are shown as text, so 25 shows "25"; a null reward clears both views.
            points.text = value?.points?.toString()
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DialogueEarnedNewRewardPointsBinding =
            DataBindingUtil.inflate(inflater, R.layout.dialogue_earned_new_reward_points, parent, attach)
    }
}
