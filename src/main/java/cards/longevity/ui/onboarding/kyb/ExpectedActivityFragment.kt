/*
 * Keeps four typed inputs and a chosen option in view models as the user edits, and runs
 * onboarding action 1 on continue. A NumberFormatException from that action hides the loading
 * overlay. A new updatedUser value moves on to KYC. An error value hides the overlay and shows its
 * message.
 */
package cards.longevity.ui.onboarding.kyb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.widget.doAfterTextChanged
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.databinding.ExpectedActivityBinding
import app.kyb.onboarding.OnboardingActionConsumer
import base.LiveDataObserver
import base.ScreenRef
import cards.longevity.business.R
import viewmodel.OnboardingViewModel

class ExpectedActivityFragment : ScreenRef() {
    /**
     * Null until onCreateView, which stores it so onViewCreated can reach the loading layout.
     */
    @JvmField var binding: ExpectedActivityBinding? = null
    private val onboarding: OnboardingViewModel by activityViewModels()
    private val inputs: InputsViewModel by viewModels()

    fun onboardingViewModel() = onboarding

    fun inputViewModel() = inputs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<ExpectedActivityBinding>(inflater, R.layout.fragment_expected_activity, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Safe to unwrap here because onCreateView always runs before onViewCreated.
        val loading = binding!!.loadingLayout.container
        mapOf(R.id.firstInput to inputs.firstInput, R.id.secondInput to inputs.secondInput, R.id.thirdInput to inputs.thirdInput, R.id.fourthInput to inputs.fourthInput)
            .forEach { (id, input) -> view.findViewById<EditText>(id).doAfterTextChanged { input.value = it?.toString() } }
        view.findViewById<RadioGroup>(R.id.optionGroup).setOnCheckedChangeListener { group, id ->
            onboarding.selectedOption.value = group.findViewById<RadioButton>(id).text.toString()
        }
        view.findViewById<View>(R.id.continueButton).setOnClickListener {
            try {
                OnboardingActionConsumer(this, 1).accept(Unit)
            } catch (notNumber: NumberFormatException) {
                // Hiding the overlay leaves the screen usable so the input can be corrected.
                loading.visibility = View.GONE
            }
        }
        // The activity's values: each is taken once, not again by a later view.
        onboarding.updatedUser.observe(viewLifecycleOwner, LiveDataObserver {
            // Cleared before navigating, so the same user update does not navigate twice.
            onboarding.updatedUser.value = null
            findNavController().navigate(R.id.action_expectedActivityFragment_to_kycFragment)
        })
        onboarding.error.observe(viewLifecycleOwner, LiveDataObserver {
            onboarding.error.value = null
            loading.visibility = View.GONE
            showMessage(this, it.message.orEmpty())
        })
    }
}
