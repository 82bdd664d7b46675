package viewbinding

import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/** Views of layout_onboarding_wizard. */
class OnBoardingBinding(
    @JvmField val root: NestedScrollView,
    @JvmField val permissionsButton: MaterialButton,
    @JvmField val pointsCard: MaterialCardView,
    @JvmField val imageView: AppCompatImageView,
    @JvmField val pointsView: TextView,
    @JvmField val subtitleView: TextView,
    @JvmField val titleView: TextView,
)
