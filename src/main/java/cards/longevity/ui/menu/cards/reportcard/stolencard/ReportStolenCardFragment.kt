package cards.longevity.ui.menu.cards.reportcard.stolencard

import androidx.lifecycle.ViewModelProvider
import base.ScreenRef
import javax.inject.Inject

class ReportStolenCardFragment : ScreenRef() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    companion object {
        const val INIT_MARKER = 0
    }
}
