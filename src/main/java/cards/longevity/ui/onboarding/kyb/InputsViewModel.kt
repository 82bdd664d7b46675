/*
 * Holds four text inputs as LiveData. Each fragment that asks for it through viewModels() gets its
 * own copy, and @JvmField exposes the holders as plain fields to Java.
 */
package cards.longevity.ui.onboarding.kyb

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class InputsViewModel @Inject constructor() : ViewModel() {
    @JvmField val firstInput = MutableLiveData<String>()
    @JvmField val secondInput = MutableLiveData<String>()
    @JvmField val thirdInput = MutableLiveData<String>()
    @JvmField val fourthInput = MutableLiveData<String>()
}
