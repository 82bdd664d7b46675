/*
 * Holds the chosen business type and the registered and trading names for TypeOfBusinessFragment;
 * each fragment gets its own instance through viewModels().
 */
package cards.longevity.ui.onboarding.kyb

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject
import types.BusinessType

class TypeOfBusinessViewModel @Inject constructor() : ViewModel() {
    @JvmField val businessType = MutableLiveData<BusinessType>()
    @JvmField val registeredName = MutableLiveData<String>()
    @JvmField val tradingName = MutableLiveData<String>()
}
