/*
 * Hosts the bottom navigation bar and keeps one `NavHostFragment` per tab graph in the child
 * fragment manager. Only the selected tab's host is attached at any time. Tags of the form
 * "bottomNavigation#index" link graph ids to hosts. Selecting a tab swaps which host is attached
 * and primary. Reselecting a tab pops it to its start destination. A deep link in the activity
 * intent can pick the starting tab. Each resume fetches reward points through the activity-scoped
 * view model, and each reward event opens a dialog. A case-survey event shows a badge on settings.
 * On Android 13 and above, the fragment asks for the notification permission.
 */
package cards.longevity.ui.menu

import android.Manifest
import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import base.LiveDataObserver
import bottomnav.BottomNavViewModel
import cards.longevity.business.R
import cards.longevity.data.model.ReceivedRewardPoint
import com.google.android.material.bottomnavigation.BottomNavigationView
import contracts.ResultContracts
import databinding.DialogueEarnedNewRewardPointsBinding
import extensions.obtainNavHostFragment
import host.BottomNavHost
import injection.InjectableFragment
import io.reactivex.rxjava3.kotlin.addTo
import javax.inject.Inject
import permissions.PermissionRequest
import settings.AppSettings

class BottomNavFragment : InjectableFragment(), BottomNavHost {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject
    lateinit var appSettings: AppSettings
    /**
     * The view model is shared with the activity and other fragments in it. It is created lazily,
     * so `viewModelFactory` must be injected before the first access.
     */
    val viewModel: BottomNavViewModel by activityViewModels { viewModelFactory }
    private val selectedItemKey = SELECTED_ITEM_KEY
    /**
     * Starts on home. A saved value replaces it at the start of `onViewCreated`.
     */
    private var selectedItemId = R.id.homeNavGraph
    private lateinit var bottomNavigation: BottomNavigationView
    /**
     * Set only when a reward dialog is shown, which is why `onPause` checks `isInitialized`.
     */
    private lateinit var rewardDialog: AlertDialog

    init {
        // `registerForActivityResult` must be called before the fragment is created, so it runs in
        // `init`. The empty callback ignores the result.
        registerForActivityResult(ResultContracts.create()) {}
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {

        // The result arrays are empty when the request was interrupted
        when(permissions.firstOrNull()) {
            
            // Only handled when the notification permission is the first entry. Request code 560
            // matches the request made in `onViewCreated`. All three result callbacks are empty.
            Manifest.permission.POST_NOTIFICATIONS -> {

                val permissionRequest = PermissionRequest(560, this, Manifest.permission.POST_NOTIFICATIONS)
                permissionRequest.handleResult(requestCode, permissions, grantResults, {},  {}, {})
            }
            
            else -> {}
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_bottom_nav, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The fetch runs on `ioScheduler` and delivers on `uiScheduler`. `onSubscribe` and
        // `onTerminate` bracket the call. The subscription is added to `viewModel.disposables`,
        // and each resume starts a new fetch.
        viewModel.repository.service.fetchRewardPoints()
            .subscribeOn(viewModel.ioScheduler)
            .observeOn(viewModel.uiScheduler)
            .doOnSubscribe { viewModel.onSubscribe() }
            .doAfterTerminate { viewModel.onTerminate() }
            .subscribe(viewModel::onNext, viewModel::onError)
            .addTo(viewModel.disposables)
    }

    override fun onPause() {
        super.onPause()
        // Resets `rewardIndex` and `pendingRewards`, so state from this visit does not carry into
        // the fetch on the next resume.
        viewModel.rewardIndex = 0
        viewModel.pendingRewards = listOf()
        // No dialog may have been shown yet, and dismissing an uninitialized lateinit would throw.
        if (::rewardDialog.isInitialized) {
            rewardDialog.dismiss()
        }
    }

    /**
     * Shows the earned reward points dialog for [latestReward].
     * * @param latestReward The recently received [ReceivedRewardPoint].
     */
    override fun showRewardDialog(latestReward: ReceivedRewardPoint) {

        val layoutInflater = layoutInflater
        // Inflated without a parent because the dialog supplies its own window.
        val binding = DialogueEarnedNewRewardPointsBinding.inflate(layoutInflater, null, false)
        binding.rewardPoint = latestReward
        binding.close.setOnClickListener {
            // The listener reads the `rewardDialog` field when clicked, so it dismisses whichever
            // dialog was stored last, then tells the view model.
            rewardDialog.dismiss()
            viewModel.onClose()
        }
        val builder = AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setCancelable(false)
        val dialog = builder.create()
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        rewardDialog = dialog
        if(!dialog.isShowing) {
            rewardDialog.show()
        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under `SELECTED_ITEM_KEY` and read back at the start of `onViewCreated`.
        outState.putInt(selectedItemKey, selectedItemId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        if (savedInstanceState != null) {

            // Keeps the current value when the key is absent.
            selectedItemId = savedInstanceState.getInt(selectedItemKey, selectedItemId)
        }

        bottomNavigation = view.findViewById(R.id.bottom_navigation)
        // The list order sets each host's tag index. Index 0, the home graph, becomes
        // "bottomNavigation#0".
        val navGraphIds = listOf(
            R.navigation.nav_home,
            R.navigation.nav_payments,
            R.navigation.nav_marketplace,
            R.navigation.nav_settings,
            R.navigation.nav_coming_features
        )
        // Removed before the selection is set, so the health tab never appears.
        bottomNavigation.menu.removeItem(R.id.healthNavGraph)
        bottomNavigation.selectedItemId = selectedItemId
        // A null tint list draws the menu icons in their own colors.
        bottomNavigation.itemIconTintList = null

        val navigationView = bottomNavigation
        val fragmentManager = childFragmentManager
        val intent = requireActivity().intent
        val graphIdToTagMap = SparseArray<String>()
        // Holds the controller of the visible tab. The back-stack listener and the badge observer
        // read it.
        val selectedNavController = MutableLiveData<NavController>()

        // Attach the host of the selected graph, detach all others
        navGraphIds.forEachIndexed { index, navGraphId ->
            val fragmentTag = "bottomNavigation#$index"
            val navHostFragment = obtainNavHostFragment(fragmentManager, fragmentTag, navGraphId)
            // The map is keyed by graph id, and the selection listeners look up menu item ids in
            // it. Menu item ids therefore have to equal graph ids.
            val graphId = navHostFragment.navController.graph.id
            graphIdToTagMap.put(graphId, fragmentTag)
            if (navigationView.selectedItemId == graphId) {
                selectedNavController.value = navHostFragment.navController
                // Only the home host becomes the primary navigation fragment at start, so system
                // back is routed to it.
                val isPrimaryNavFragment = graphId == R.id.homeNavGraph
                // `commitNow` runs the transaction synchronously, so attach and detach finish
                // before the listeners below look hosts up by tag.
                fragmentManager.beginTransaction()
                    .attach(navHostFragment)
                    .apply { if (isPrimaryNavFragment) setPrimaryNavigationFragment(navHostFragment) }
                    .commitNow()
            } else {
                fragmentManager.beginTransaction()
                    .detach(navHostFragment)
                    .commitNow()
            }
        }

        // Captured and updated by the selection listener; each switch changes which tag counts as
        // current.
        var selectedItemTag = graphIdToTagMap[navigationView.selectedItemId]
        val firstFragmentTag = graphIdToTagMap[R.id.homeNavGraph]
        var isOnFirstFragment = selectedItemTag == firstFragmentTag

        navigationView.setOnNavigationItemSelectedListener { item ->
            val newlySelectedItemTag = graphIdToTagMap[item.itemId]
            // Returning false rejects the selection. After the state is saved, the transaction
            // would throw, and reselecting the same tag needs no swap.
            if (fragmentManager.isStateSaved || selectedItemTag == newlySelectedItemTag) {
                false
            } else {
                val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
                // May be null when no host had a tag before, so the detach is conditional.
                val previousFragment = fragmentManager.findFragmentByTag(selectedItemTag)
                fragmentManager.beginTransaction()
                    .apply { if (previousFragment != null) detach(previousFragment) }
                    .attach(selectedFragment)
                    .setPrimaryNavigationFragment(selectedFragment)
                    .commitNow()
                selectedItemTag = newlySelectedItemTag
                isOnFirstFragment = newlySelectedItemTag == firstFragmentTag
                selectedNavController.value = selectedFragment.navController
                true
            }
        }

        navigationView.setOnNavigationItemReselectedListener { item ->
            val selectedFragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment
            val navController = selectedFragment.navController
            // `inclusive = false` keeps the start destination on the stack.
            navController.popBackStack(navController.graph.startDestinationId, false)
        }

        // Select the tab whose graph handles the launching intent's deep link
        navGraphIds.forEachIndexed { index, navGraphId ->
            val navHostFragment = obtainNavHostFragment(fragmentManager, "bottomNavigation#" + index, navGraphId)
            // `handleDeepLink` returns true when this graph matches the intent. Setting
            // `selectedItemId` then fires the selection listener, which swaps the hosts.
            if (navHostFragment.navController.handleDeepLink(intent) &&
                navigationView.selectedItemId != navHostFragment.navController.graph.id) {
                navigationView.selectedItemId = navHostFragment.navController.graph.id
            }
        }

        val backStackListener = FragmentManager.OnBackStackChangedListener {
            // Goes back to home when another tab is current while the home host is attached. A
            // missing home host gives null, which is not false, so nothing happens.
            if (!isOnFirstFragment && fragmentManager.findFragmentByTag(firstFragmentTag)?.isDetached == false) {
                navigationView.selectedItemId = R.id.homeNavGraph
            }
            selectedNavController.value?.let { controller ->
                if (controller.currentDestination == null) {
                    controller.navigate(controller.graph.id)
                }
            }
        }
        // The child fragment manager outlives this view, so the listener goes with the view.
        fragmentManager.addOnBackStackChangedListener(backStackListener)
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = fragmentManager.removeOnBackStackChangedListener(backStackListener)
        })

        viewModel.rewardPointsEvent.observe(viewLifecycleOwner) {

            // Each event opens a new dialog for that reward.
            showRewardDialog(it.rewardPoints)
        }

        selectedNavController.observe(viewLifecycleOwner) {
            // On every tab change, when no case survey is active, the settings badge is hidden and
            // its number is cleared.
            if (!appSettings.isCaseSurvey) {
                bottomNavigation.getOrCreateBadge(R.id.settingsNavGraph).run {
                    this.isVisible = false
                    this.clearNumber()
                }
            }

        }

        viewModel.caseSurveyEvent.observe(viewLifecycleOwner, LiveDataObserver({
            // Shows a settings badge without a number. Events with `isCaseSurvey` false leave the
            // badge as it is.
            if (it.isCaseSurvey) {
                bottomNavigation.getOrCreateBadge(R.id.settingsNavGraph).run {
                    this.isVisible = true
                    this.clearNumber()
                }
            }
        }))
        // The `POST_NOTIFICATIONS` runtime permission exists only from API 33 (Tiramisu), so older
        // versions skip the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission =  PermissionRequest(560, this, Manifest.permission.POST_NOTIFICATIONS)
            permission.request {
                Log.d("PostNotifications", "The Permission Was Denied We Should Check If We Should Ask Again.")
            }
        }
        // Each view creation writes true to this preference. `apply()` saves it asynchronously.
        val enableOnboarding = appSettings.preferences.edit()
        enableOnboarding
            .putBoolean("pref_first_time_new_on_boarding", true).apply()
    }

    companion object {

        private const val ZERO_CODE: Int = 0
        /**
         * The same key is used by `onSaveInstanceState` and by the restore in `onViewCreated`.
         */
        private const val SELECTED_ITEM_KEY = "BOTTOM_NAV_SELECTED_ITEM_ID_KEY"
    }

}
