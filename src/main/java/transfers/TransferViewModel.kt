package transfers

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class TransferViewModel @Inject constructor() : ViewModel() {
    @JvmField val amountEnabled = ObservableBoolean()
    @JvmField val referenceText = MutableLiveData<String>()
    @JvmField val amountText = MutableLiveData<String>()
    @JvmField val submitEnabled = MutableLiveData(false)

    fun onReferenceChanged(text: String) = update(referenceText, text)

    fun onAmountChanged(text: String) = update(amountText, text)

    private fun update(field: MutableLiveData<String>, text: String) {
        if (field.value != text) field.value = text
        submitEnabled.value = !referenceText.value.isNullOrBlank() && !amountText.value.isNullOrBlank()
    }
}
