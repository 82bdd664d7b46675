package injection

import androidx.fragment.app.Fragment

/** Base of fragments whose @Inject fields the app fills. */
open class InjectableFragment : Fragment()
