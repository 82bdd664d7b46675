/*
 * Base view model with an observable flag for the progress overlay.
 */
package app.viewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    @JvmField val progressOverlayVisibility = ObservableBoolean()
}
