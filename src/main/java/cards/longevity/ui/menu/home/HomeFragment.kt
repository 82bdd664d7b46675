/*
 * Shows the home screen as one RecyclerView whose sections are child adapters joined in a
 * ConcatAdapter, all fed from a fragment-scoped HomeViewModel. onCreate applies a font scale from
 * app settings, and onCreateView stores the data binding that the menu listeners and onViewCreated
 * use later. onViewCreated builds the adapters and then registers observers that turn view model
 * and back-stack LiveData changes into adapter refreshes or into loadCards and loadPoints calls.
 * onResume reloads data only once a card is selected, and navigateToPoints picks an onboarding or
 * a points destination from a stored flag.
 */
package cards.longevity.ui.menu.home

import cards.longevity.ui.menu.BottomNavNavigationViewModel
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import cards.longevity.business.R
import cards.longevity.data.model.Card
import cards.longevity.ui.menu.BottomNavNavigationViewModel.Navigation
import dagger.hilt.android.AndroidEntryPoint
import h8.AppPreferences
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import na.HomeViewModel
import app.databinding.FragmentHomeBinding
import oa.AllOffersAdapter
import oa.BestSellersAdapter
import oa.CardsAdapter
import oa.CardsContainerAdapter
import oa.CategoriesAdapter
import oa.GeneralOfferAdapter
import oa.HighlightWebPagesAdapter
import oa.HomeWebPagesAdapter
import oa.LoadingAdapter
import oa.OffersAdapter
import qc.NetworkStateMonitor
import timber.log.Timber
import up.CancellableTask
import routes.navigate
import base.LiveDataObserver
import base.ScreenRef

@AndroidEntryPoint
class HomeFragment : ScreenRef() {
    /**
     * Scoped to this fragment; the section adapters get it through lambdas, and getCardsViewModel
     * exposes the same instance.
     */
    private val cardsViewModel: HomeViewModel by viewModels { defaultViewModelProviderFactory }
    private lateinit var binding : FragmentHomeBinding
    private lateinit var adapter : ConcatAdapter
    private lateinit var sectionAdapter : BestSellersAdapter
    private lateinit var offersAdapter : AllOffersAdapter

    /**
     * onPause disposes both tasks and then sets them to null, so a later pause does not dispose
     * the same task again.
     */
    private var pendingLoad : CancellableTask? = null
    private var pendingRefresh : CancellableTask? = null

    @Inject
    lateinit var preferences : AppPreferences
    private lateinit var cardAdapter: CardsAdapter



    /**
     * Checks the onboarding flags in order: points (default false), then marketplace (default
     * true), then health; any exception while reading preferences is only logged, and
     * super.onStart still runs.
     */
    override fun onStart() {
        try {
            if (!preferences.sharedPreferences.getBoolean("pref_first_time_on_boarding_points", false)) {
                lifecycleScope.launch { delay(1000) }
            } else if (!preferences.sharedPreferences.getBoolean("pref_first_time_on_boarding_marketplace", true)) {
                lifecycleScope.launch { delay(1000) }
            } else {
                preferences.sharedPreferences.getBoolean("pref_first_time_on_boarding_health", false)
            }
        } catch (e : Exception) {
            Timber.d(e.localizedMessage)
        }
        super.onStart()
    }

    override fun onResume() {
        // With no selected card yet, for example on a first launch where the value is still null,
        // nothing is reloaded on resume.
        if (cardsViewModel.selectedCardLiveData.value != null) {
            cardsViewModel.loadCards()
            cardsViewModel.loadPoints()
        }
        super.onResume()
    }

    override fun onPause() {
        super.onPause()

        pendingLoad?.dispose()
        pendingRefresh?.dispose()

        pendingLoad = null
        pendingRefresh = null
    }

    /**
     * Activity-scoped, so other fragments in the same activity that observe navigationEvent see
     * the same instance.
     */
    private val navViewModel: BottomNavNavigationViewModel by activityViewModels()

    fun navigateToMainNavGraph() {
        navViewModel.navigationEvent.value = Navigation(R.id.mainNavGraph)
    }

    /**
     * A missing points onboarding flag reads as false and routes to the onboarding screen; once
     * the flag is true, the points container opens instead. Both routes pass "points" and the
     * given message.
     */
    fun navigateToPoints(dialogMessage : String) {
        if (!cardsViewModel.preferences.sharedPreferences.getBoolean("pref_first_time_on_boarding_points", false))
            findNavController().navigate(
                "points",
                dialogMessage,
                R.id.action_homeFragment_to_pointsOnBoardingFragment,
                null
            )
        else
            findNavController().navigate(
                "points",
                dialogMessage,
                R.id.action_homeFragment_to_pointsContainerFragment,
                null
            )
    }




    @JvmName("cardsViewModel") fun getCardsViewModel() = cardsViewModel



    /**
     * setHasOptionsMenu(true) is needed for onCreateOptionsMenu and onOptionsItemSelected to be
     * called at all.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        val context = requireActivity()
        val configuration = requireActivity().resources.configuration
        val elderPeoplePercentage =
            cardsViewModel.appSettings.settings.getElderPeopleFontScale()

        try {
            // The font scale is written into the activity's own configuration, so it affects that
            // activity's resources and not only this fragment.
            configuration.fontScale = elderPeoplePercentage
            val metrics = context.resources.displayMetrics
            // scaledDensity is recomputed by hand from the new scale. For example, fontScale 1.3
            // with density 2.0 gives a scaledDensity of 2.6.
            metrics.scaledDensity = configuration.fontScale * metrics.density
            context.resources.updateConfiguration(
                configuration,
                metrics
            )

        } catch (e: NullPointerException) {
            Timber.d(e.toString())
        }


    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Inflate your menu
        inflater.inflate(R.menu.menu_home, menu)
        // Handle the search button

        val searchItem = menu.findItem(R.id.action_search)
        // The search and close buttons are looked up by ids from the com.sumsub.sns R class, and
        // their icons are replaced.
        val searchView = searchItem.actionView as SearchView
        val btnSearch =
            searchView.findViewById<ImageView>(com.sumsub.sns.R.id.search_button)
        btnSearch.setImageResource(R.drawable.ic_search)
        val btnCloseSearch =
            searchView.findViewById<ImageView>(com.sumsub.sns.R.id.search_close_btn)
        btnCloseSearch.setImageResource(R.drawable.ic_close_search)
        // Both callbacks return true without doing any other work, which marks query submits and
        // text changes as handled.
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {

                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                return true
            }
        })

        // Hides the general offer app bar while the search field is expanded and shows it again on
        // collapse. Returning true lets the expand or collapse go ahead, and this depends on
        // binding already being set in onCreateView.
        searchItem.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {

            override fun onMenuItemActionExpand(item: MenuItem?): Boolean {
                binding.generalOfferCard.dnAppBarRoot.visibility = View.GONE
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem?): Boolean {
                binding.generalOfferCard.dnAppBarRoot.visibility = View.VISIBLE
                return true
            }

        })
        // Call super to handle other menu items
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Only the analytics item is handled here; any other item goes to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_analytics -> {
                findNavController().navigate(R.id.action_homeFragment_to_analyticsFragment)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        fun navigateToCardsNavGraph(fragment: HomeFragment) {

            // The null is cast to String? so that bundleOf stores an explicit null under
            // accountId.
            fragment.findNavController().navigate(R.id.action_homeFragment_to_cardsNavGraph,
                bundleOf(
                    "accountId" to null as String?
                ))
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val binding : FragmentHomeBinding = DataBindingUtil.inflate(layoutInflater,
            R.layout.fragment_home, container, false)
        this.binding = binding


        // Lets the LiveData expressions in the bound layout update on their own.
        binding.lifecycleOwner = this

        return binding.root
    }

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Other destinations leave their results in this back-stack entry's SavedStateHandle, and
        // this fragment observes them for as long as its view lives.
        val navController = findNavController()
        (navController.currentBackStackEntry?.savedStateHandle)?.let {
                savedStateHandle ->

            val result = savedStateHandle.getLiveData<Boolean>("GAIN_NEW_POINTS_KEY")

                result.observe(viewLifecycleOwner) { gained ->
                    if (gained == true) {
                        // The flag is reset to false before reloading. A new observer gets the
                        // latest value, so a kept true would reload points again each time the
                        // view is recreated.
                        navController.currentBackStackEntry?.savedStateHandle
                            ?.set("GAIN_NEW_POINTS_KEY", false)
                        cardsViewModel.loadPoints()
                    }
                }

        }

        binding.swipeRefresh.setOnRefreshListener {
            // The refresh gesture only hides the spinner at once; it starts no reload.
            binding.swipeRefresh.isRefreshing = false
        }

        binding.cardPoints.setOnClickListener {
            navigateToPoints("1000 points")
        }

        binding.cardMiles.setOnClickListener {
            navigateToPoints("10,000 Miles")
        }




        sectionAdapter = BestSellersAdapter(
            { cardsViewModel },
            { cardsViewModel },
            { navigateToCardsNavGraph(this) }
        )

        // A click only sets the selected card; the selectedCardLiveData observer then updates
        // selectedCardId and redraws the list.
        cardAdapter = CardsAdapter { card ->
            cardsViewModel.selectedCardLiveData.value = card
        }
        // Seeds the highlight from the current selection, so a recreated view shows the right card
        // before the observer at the selected card fires.
        cardAdapter.selectedCardId = cardsViewModel.selectedCardLiveData.value?.cardId
        val cardsContainerAdapter = CardsContainerAdapter(cardAdapter)
        val loadingAdapter = LoadingAdapter()

        offersAdapter = AllOffersAdapter(
            { cardsViewModel },
            { cardsViewModel },
            { navigateToCardsNavGraph(this) },
        )
        val offersSectionAdapter = OffersAdapter { cardsViewModel }
        val generalOfferAdapter = GeneralOfferAdapter { navigateToMainNavGraph() }

        // The order here sets the order of sections on screen. The general offer, offers and
        // loading adapters are appended after these six when home sections arrive.
        adapter = ConcatAdapter(
            HighlightWebPagesAdapter { cardsViewModel },
            sectionAdapter,
            HomeWebPagesAdapter { cardsViewModel },
            cardsContainerAdapter,
            CategoriesAdapter(),
            offersAdapter
        )
        binding.recyclerView.adapter = adapter

        // A card picked on another destination comes back under SELECTED_CARD and becomes the view
        // model's selection.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<Card>("SELECTED_CARD").observe(
                viewLifecycleOwner
            ) { card ->
                cardsViewModel.selectedCardLiveData.value = card
            }
        }



        cardsViewModel.selectedCardLiveData.observe(
            viewLifecycleOwner
        ) { card ->
            cardAdapter.selectedCardId = card?.cardId
            // A full redraw is used because the old and the new highlighted card can sit at any
            // positions.
            cardAdapter.notifyDataSetChanged()
        }

        cardsViewModel.cardAndAccountDetails.observe(
            viewLifecycleOwner
        ) {
            // Card and account details change what the best sellers section draws, so its rows are
            // redrawn.
            sectionAdapter.notifyDataSetChanged()
        }

        // Sections that are shown only once the home data has arrived
        cardsViewModel.homeSections.observe(
            viewLifecycleOwner
        ) {
            // These adapters are appended to the end of the ConcatAdapter, after all six initial
            // sections.
            adapter.addAdapter(generalOfferAdapter)
            adapter.addAdapter(offersSectionAdapter)
            adapter.addAdapter(loadingAdapter)
        }

        cardsViewModel.cardsLiveData.observe(
            viewLifecycleOwner
        ) {
            cardsContainerAdapter.notifyDataSetChanged()
        }

        // Points are reloaded only when a redeem flow reports a true flag; false or null is
        // ignored.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<Boolean>("IS_REDEEM_POINTS_UPDATED").observe(
                viewLifecycleOwner
            ) { updated ->
                if (updated == true) cardsViewModel.loadPoints()
            }
        }

        // A true IS_CLUB_CARD_ORDERED result triggers a reload of the cards.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { savedStateHandle ->
            savedStateHandle.getLiveData<Boolean>("IS_CLUB_CARD_ORDERED").observe(
                viewLifecycleOwner
            ) { ordered ->
                if (ordered == true) cardsViewModel.loadCards()
            }
        }

        cardsViewModel.eventLiveData.observe(
            viewLifecycleOwner
        ) {
            // Any view model event ends the refresh spinner.
            binding.swipeRefresh.isRefreshing = false
        }

        // Network state changes reach this through the LiveDataObserver wrapper and trigger a
        // reload of the cards.
        NetworkStateMonitor.networkState.observe(
            viewLifecycleOwner,
            LiveDataObserver {
                cardsViewModel.loadCards()
            }
        )




        // Assigned last, after every observer above has been registered.
        cardsViewModel.noCachedCardDetailsRequest.value = ""



    }

}
