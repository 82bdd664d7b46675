/*
 * Inflates the card details layout with data binding over a CardDetailsViewModel that reads an
 * AccountState, then checks that the holder's full name and the progress overlay follow the state.
 */
package app.databinding

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import cards.longevity.business.R
import cards.longevity.data.model.User
import carddetails.CardDetailsViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AccountState

@RunWith(RobolectricTestRunner::class)
class CardDetailsBindingTest {

    @Test
    fun bindsTheHolderNameAndShowsTheOverlayWhileLoading() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val binding = DataBindingUtil.inflate<CardDetailsBinding>(
            LayoutInflater.from(context), R.layout.fragment_card_details, null, false
        )
        val accountState = AccountState()
        val viewModel = CardDetailsViewModel(accountState)
        binding.viewModel = viewModel
        binding.invalidateAll()
        binding.executePendingBindings()
        // With no user yet, the name field binds to an empty string.
        assertEquals("", binding.fullNameView.text.toString())

        // After changing the user, the test rebinds with invalidateAll and executePendingBindings
        // instead of waiting for a change notification.
        accountState.user = User(firstName = "Ada", lastName = "Lovelace")
        binding.invalidateAll()
        binding.executePendingBindings()
        assertEquals("Ada Lovelace", binding.fullNameView.text.toString())
        assertEquals(View.GONE, binding.progressOverlay.root.visibility)

        // isLoading is an observable field: setting it schedules a rebind, which idling the main
        // looper runs before the visibility is read.
        viewModel.isLoading.set(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, binding.progressOverlay.root.visibility)

        viewModel.isLoading.set(false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, binding.progressOverlay.root.visibility)
    }
}
