package base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import cards.longevity.business.longevityApp
import androidx.navigation.NavController

/** Base of the app's screens. */
open class ScreenRef : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        longevityApp.inject(this)
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory = longevityApp.component.viewModelFactory()

    /** Shows [fullText] in a long toast and returns the toast's view, for styling. */
    fun showToast(fullText: String): View {
        val view = layoutInflater.inflate(android.R.layout.simple_list_item_1, null)
        view.findViewById<android.widget.TextView>(android.R.id.text1).text = fullText
        @Suppress("DEPRECATION")
        Toast(requireContext()).apply {
            duration = Toast.LENGTH_LONG
            this.view = view
        }.show()
        return view
    }

    /** Navigates only when [id] is an action of the current destination or a node of the graph. */
    fun NavController.safeNavigate(id: Int, args: Bundle?) {
        if (currentDestination?.getAction(id) != null || graph.findNode(id) != null) navigate(id, args)
    }

    companion object {
        @JvmStatic
        fun showMessage(fragment: Fragment, message: String) {
            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_LONG).show()
        }
    }
}
