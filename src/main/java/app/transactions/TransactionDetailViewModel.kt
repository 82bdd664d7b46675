/*
 * Holds the one transaction shown on the detail screen, as LiveData for its observers.
 */
package app.transactions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cards.longevity.data.model.Transaction
import javax.inject.Inject

class TransactionDetailViewModel @Inject constructor() : ViewModel() {
    @JvmField val vmTransaction = MutableLiveData<Transaction>()
}
