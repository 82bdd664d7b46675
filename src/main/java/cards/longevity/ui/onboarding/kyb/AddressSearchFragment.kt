/*
 * Picks the personal address and, if asked, a separate business address, then fetches the company.
 * Countries fill the list first; tapping one sets the country code and the title. Each next
 * searches by the postcode field and that code, and the picked address goes to pick. Sole traders
 * go on at once. For other types, a company lookup that ends in HTTP 404 switches to manual mode.
 * In manual mode the list is hidden, and the next press saves the two typed details.
 * ConfirmAddressFragment shows the selected officer's address and records whether the user's own
 * address is used instead.
 */
package cards.longevity.ui.onboarding.kyb

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.CountryItemBinding
import cards.longevity.business.R
import cards.longevity.data.model.Address
import cards.longevity.data.model.CompanyType
import cards.longevity.data.model.Country
import cards.longevity.ui.onboarding.FormFragment
import retrofit2.HttpException
import viewmodel.OnboardingViewModel

/** Addresses by country and postcode; then a company is looked up by number, or described by hand. */
class AddressSearchFragment : FormFragment("Postcode", "Company detail", "Company extra detail") {
    private val onboarding: OnboardingViewModel by activityViewModels()
    private var country: String? = null
    private var businessPick = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resetting here makes a re-created view start again with the personal address.
        businessPick = false
        manual(false)
        check.text = "My business address differs"
        call(api.getCountries()) { countries ->
            list.adapter = object : ArrayAdapter<Country>(requireContext(), 0, countries) {
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val row = DataBindingUtil.inflate<CountryItemBinding>(layoutInflater, R.layout.item_country, parent, false)
                    row.country = getItem(position)
                    row.countryView.text = row.country.name
                    row.setOnCountrySelected { selected ->
                        selected as Country
                        // The code is what findAddresses receives; it stays null until a country
                        // row is tapped.
                        country = selected.code
                        title.text = selected.name
                    }
                    row.executePendingBindings()
                    return row.root
                }
            }
        }
    }

    private fun manual(shown: Boolean) {
        // With shown false only index 0, the postcode, is visible; with shown true indexes 1 and 2
        // are visible and the postcode is hidden.
        fields().take(3).forEachIndexed { i, field -> field.isVisible = shown == (i in 1..2) }
        check.isVisible = !shown
        // A hidden list is what onNext reads as manual mode.
        list.isVisible = !shown
    }

    override fun onNext() {
        if (!list.isVisible) {
            onboarding.manualCompanyDetail = text(1)
            onboarding.manualCompanyExtraDetail = text(2)
            findNavController().navigate(R.id.action_addressSearch_to_expectedActivityFragment)
        } else {
            // Each match is labelled from three parts: line1 "10 Main St", town "York" and
            // postcode "YO1 7HH" read "10 Main St, York YO1 7HH".
            call(api.findAddresses(text(0), country)) { found ->
                choices(found, android.R.layout.simple_list_item_1, { "${it.line1}, ${it.townOrCity} ${it.postcode}" }, ::pick)
            }
        }
    }

    private fun pick(address: Address) {
        if (businessPick) {
            onboarding.businessAddress.value = address
        } else {
            onboarding.personalAddress.value = address
            // The checkbox is read at the moment of the first pick.
            onboarding.hasSeparateBusinessAddress = check.isChecked
            // The business address starts as the personal one, so it is set even when no separate
            // address is wanted.
            onboarding.businessAddress.value = address
            if (check.isChecked) {
                // Clearing the adapter empties the list; the next search's pick then takes the
                // business branch above.
                businessPick = true
                title.text = "Business address"
                list.adapter = null
                return
            }
        }
        if (onboarding.companyType.value == CompanyType.SOLE_TRADER) return findNavController().navigate(R.id.action_addressSearch_to_expectedActivityFragment)
        // A null company number is sent as an empty string.
        call(api.getCompany(onboarding.companyNumber.orEmpty()), { error ->
            if ((error as? HttpException)?.code() != 404) return@call showMessage(this, error.message.orEmpty())
            onboarding.isManualCompanyEntry = true
            title.text = "No company found: describe yours"
            manual(true)
        }) {
            // A found company clears the manual flag that an earlier 404 may have set.
            onboarding.isManualCompanyEntry = false
            onboarding.selectedCompany.value = it
            findNavController().navigate(R.id.action_addressSearch_to_positionFragment)
        }
    }
}

/** Whether the selected officer's address is the user's: else the personal address is used. */
class ConfirmAddressFragment : FormFragment() {
    private val onboarding: OnboardingViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val officer = onboarding.selectedOfficer.value
        // Null parts are skipped: premises "5", line "Park Rd", no locality and postcode "AB1 2CD"
        // give "5, Park Rd, AB1 2CD". With no officer the title is empty.
        title.text = listOfNotNull(officer?.addressPremises, officer?.addressAddressLine1, officer?.addressLocality, officer?.addressPostalCode).joinToString(", ")
        check.isVisible = true
        check.text = "Use my own address instead"
    }

    override fun onNext() {
        // A checked box means the personal address is used in place of the officer's.
        onboarding.usesPersonalAddress = check.isChecked
        findNavController().navigate(R.id.action_confirmAddressFragment_to_expectedActivityFragment)
    }
}
