/*
 * Points wizard that shows the "points" argument as a message, builds pager pages from two string
 * arrays once the card and account details arrive, and steps through them with the next button.
 * Only the first page gets the points value from the details. On the last page, the next button
 * records in shared preferences that the wizard was seen, then navigates to the points container
 * with the same message.
 */
package cards.longevity.ui.menu.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.onboarding.OnBoardingAdapter
import app.onboarding.WizardStepType
import base.ScreenRef
import cards.longevity.business.R
import cards.longevity.data.model.requests.OnBoardingWizard
import na.HomeViewModel
import routes.navigate

/** The points wizard: its first page shows the user's points; finishing it opens the points. */
class PointsOnBoardingFragment : ScreenRef() {
    private val viewModel: HomeViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_points_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val message = requireArguments().getString("points")
        view.findViewById<TextView>(R.id.messageView).text = message
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        viewModel.cardAndAccountDetails.observe(viewLifecycleOwner) { details ->
            val contents = resources.getStringArray(R.array.points_onboarding_contents)
            // contents is read at each title's index, so it must have at least as many entries as
            // the titles array.
            val pages = resources.getStringArray(R.array.points_onboarding_titles).mapIndexedTo(ArrayList()) { i, title ->
                OnBoardingWizard(null, title, contents[i], if (i == 0) details.points?.toString() else null)
            }
            pager.adapter = OnBoardingAdapter(WizardStepType.POINTS, pages, 0)
        }
        viewModel.loadPoints()
        view.findViewById<View>(R.id.nextButton).setOnClickListener {
            // Before the details arrive there is no adapter, and the click does nothing. With
            // three titles, last is 2: clicks on pages 0 and 1 move forward, and the click on page
            // 2 finishes the wizard.
            val last = (pager.adapter ?: return@setOnClickListener).itemCount - 1
            if (pager.currentItem < last) {
                pager.currentItem++
            } else {
                viewModel.preferences.sharedPreferences.edit().putBoolean("pref_first_time_on_boarding_points", true).apply()
                findNavController().navigate("points", message, R.id.action_pointsOnBoardingFragment_to_pointsContainerFragment, null)
            }
        }
    }
}
