/*
 * Lists the officers of the selected company. On view creation the list loads into
 * onboarding.officers, and PositionStateObserver renders it. A tap marks that officer selected and
 * sets awaitingAddress. It then loads that single officer into officerAddress, whose first item
 * replaces the selection.
 */
package cards.longevity.ui.onboarding.kyb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.kyb.onboarding.PositionAdapter
import app.kyb.onboarding.PositionStateObserver
import base.ScreenRef
import bindings.OnBoardingBinding
import cards.longevity.business.R
import cards.longevity.data.model.Officer
import state.PositionSuccess
import viewmodel.FragmentCallback
import viewmodel.OnboardingViewModel

class PositionFragment : ScreenRef() {
    @JvmField val onboardingLiveData: Lazy<OnboardingViewModel> = activityViewModels()
    lateinit var adapter: PositionAdapter
    /**
     * Getters, not stored values, so each use re-reads the shared view model and the current
     * company.
     */
    private val onboarding get() = onboardingLiveData.value
    /**
     * No selected company, or no number, gives an empty string.
     */
    private val company get() = onboarding.selectedCompany.value?.companyNumber.orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<OnBoardingBinding>(inflater, R.layout.fragment_position, container, false)
        adapter = PositionAdapter(FragmentCallback(this, 14))
        binding.root.findViewById<RecyclerView>(R.id.officers).adapter = adapter
        // Tied to the view lifecycle, so a re-created view adds fresh observers.
        onboarding.officers.observe(viewLifecycleOwner) { PositionStateObserver(binding, this, 1).invoke(it) }
        onboarding.officerAddress.observe(viewLifecycleOwner) {
            // Values that come in before any officer is tapped are ignored.
            if (!onboarding.awaitingAddress) return@observe
            // The list always holds one item here, because onOfficerClick wraps the single officer
            // in a list.
            if (it is PositionSuccess) onboarding.selectedOfficer.value = it.items[0]
            PositionStateObserver(binding, this, 0).invoke(it)
        }
        // The officers are fetched again each time the view is created.
        onboarding.loadOfficers(onboarding.officers, onboarding.sessionApi.api.getOfficers(company))
        return binding.root
    }

    fun onOfficerClick(officer: Officer) {
        onboarding.selectedOfficer.value = officer
        onboarding.awaitingAddress = true
        // A null officer name is sent as an empty string; map makes the single result a list, so
        // the same loader can be reused.
        onboarding.loadOfficers(onboarding.officerAddress, onboarding.sessionApi.api.getOfficer(company, officer.name.orEmpty()).map { listOf(it) })
    }
}
