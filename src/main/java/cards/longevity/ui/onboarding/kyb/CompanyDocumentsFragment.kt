package cards.longevity.ui.onboarding.kyb

import androidx.fragment.app.viewModels
import app.kyb.onboarding.CompanyDocumentsViewModel
import base.ScreenRef

class CompanyDocumentsFragment : ScreenRef() {
    val documentsViewModel: CompanyDocumentsViewModel by viewModels()

    fun goToStep(step: Int): Unit = TODO("job 4")
}
