package injection

import android.content.Context
import androidx.fragment.app.Fragment
import cards.longevity.business.longevityApp

/** Base of fragments whose @Inject fields the app fills when they attach. */
open class InjectableFragment : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        longevityApp.inject(this)
    }
}
