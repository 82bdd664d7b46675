package handlers

import android.view.View
import app.onboarding.OnBoardingAdapter

/** Click on a wizard page's button; kind 24 runs the [OnBoardingAdapter]'s action. */
class SkipClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            24 -> (target as OnBoardingAdapter).onAction?.invoke()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
