/*
 * Account settings and the three screens it opens: new e-mail, Terra providers and goal plan. Each
 * view model here extends CallViewModel and passes its requests to call with a callback for the
 * result, and the fragments show that base's message LiveData. Account settings loads on each new
 * view and on pull-to-refresh. The new e-mail screen stores the returned user in AccountState and
 * goes back. The Terra screen lists, connects and disconnects providers. The goal plan screen
 * fills dropdowns from the recipe filters and lists the nutrients of a generated plan.
 */
package cards.longevity.ui.menu.settings

import accounts.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TableLayout
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AccountSettingsBinding
import app.databinding.GoalPlanBinding
import app.databinding.NewEmailBinding
import app.databinding.NutrientItemBinding
import app.terra.TerraProviderAdapter
import app.viewmodel.CallViewModel
import base.LiveDataObserver
import base.ScreenRef
import cards.longevity.business.R
import cards.longevity.data.model.RecipeNutrition.NutritionData.Nutrients
import cards.longevity.data.model.TerraProvider
import cards.longevity.data.remote.ApiService
import co.tryterra.terra.Terra
import devices.ItemActionHandler
import devices.ItemClickHandler
import javax.inject.Inject
import navigation.NavigationHelper
import state.AccountState

class AccountSettingsFragment : ScreenRef() {
    private val viewModel: AccountViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<AccountSettingsBinding>(inflater, R.layout.fragment_account_settings, container, false)
        binding.viewModel = viewModel
        // Each row view maps to the destination that its click opens.
        mapOf(binding.containerEmail to R.id.newEmailFragment, binding.containerTerraConnect to R.id.terraProvidersFragment,
            binding.root.findViewById<View>(R.id.containerHealth) to R.id.goalPlanFragment)
            .forEach { (row, screen) -> row.setOnClickListener { NavigationHelper.navController(this).navigate(screen) } }
        // The binding's root is the pull-to-refresh layout, and a swipe calls refresh.
        binding.root.setOnRefreshListener(viewModel::refresh)
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.progressOverlay.progress.isVisible = it
            // Each loading change also ends the swipe spinner, whether or not the load came from a
            // swipe.
            binding.root.isRefreshing = false
            // This binding has no lifecycle owner, so its LiveData expressions don't follow
            // changes on their own; invalidateAll re-evaluates them.
            binding.invalidateAll()
        }
        viewModel.message.observe(viewLifecycleOwner, LiveDataObserver { showMessage(this, it) })
        viewModel.refresh()
        return binding.root
    }
}

class NewEmailViewModel @Inject constructor(private val api: ApiService, private val state: AccountState) : CallViewModel() {
    val saved = MutableLiveData<Unit>()

    fun save(email: String) = call(api.changeEmail(mapOf("email" to email))) {
        // On success the returned user replaces AccountState.user, and only then does saved fire
        // so the fragment pops back.
        state.user = it
        saved.value = Unit
    }
}

class NewEmailFragment : ScreenRef() {
    private val viewModel: NewEmailViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<NewEmailBinding>(inflater, R.layout.fragment_new_email, container, false)
        binding.viewModel = viewModel
        binding.continueButton.setOnClickListener { viewModel.save(binding.emailView.text.toString()) }
        viewModel.saved.observe(viewLifecycleOwner) { NavigationHelper.navController(this).popBackStack() }
        viewModel.message.observe(viewLifecycleOwner, LiveDataObserver { showMessage(this, it) })
        return binding.root
    }
}

class TerraViewModel @Inject constructor(private val api: ApiService) : CallViewModel() {
    val providers = MutableLiveData<List<TerraProvider>>()

    init {
        // Providers load once, when the view model is created, not each time the view is made.
        call(api.getTerraProviders(), providers::setValue)
    }

    fun connect(provider: TerraProvider) =
        call(api.connectTerraDevice(mapOf("provider" to provider.name!!, "devId" to Terra.connect(provider.name!!))), providers::setValue)

    /**
     * Connect, disconnect and the first load all replace providers with the list that the response
     * carries.
     */
    fun disconnect(devId: String) = call(api.disconnectTerraDevice(devId), providers::setValue)
}

class TerraProvidersFragment : ScreenRef() {
    private val viewModel: TerraViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The click handler ignores its first value and disconnects by devId.
        val adapter = TerraProviderAdapter(ItemActionHandler(viewModel::connect), ItemClickHandler { _, devId -> viewModel.disconnect(devId) }, 0)
        viewModel.providers.observe(viewLifecycleOwner) { adapter.submitList(it) }
        viewModel.message.observe(viewLifecycleOwner, LiveDataObserver { showMessage(this, it) })
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
    }
}

class GoalPlanViewModel @Inject constructor(private val api: ApiService) : CallViewModel() {
    val filters = MutableLiveData<Map<String, List<String>>>()
    val nutrients = MutableLiveData<List<Nutrients>>()

    init {
        call(api.getRecipeFilters(), filters::setValue)
    }

    fun generate(choice: Map<String, String>) {
        // Clearing first empties the table while the new plan loads. A response with no nutrition
        // or no nutrients leaves the table empty.
        nutrients.value = emptyList()
        call(api.generatePlan(choice)) { nutrients.value = it.nutrition?.nutrients.orEmpty() }
    }
}

class GoalPlanFragment : ScreenRef() {
    private val viewModel: GoalPlanViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<GoalPlanBinding>(inflater, R.layout.fragment_goal_plan, container, false)
        binding.viewModel = viewModel
        // Each key both picks the dropdown's options from filters and names that choice in the
        // generatePlan request; for example, "goal" maps to the goal field's text.
        val fields = mapOf("goal" to binding.goalTypeView, "level" to binding.levelTypeView, "time" to binding.timeTypeView,
            "location" to binding.locationTypeView)
        viewModel.filters.observe(viewLifecycleOwner) { filters ->
            fields.forEach { (key, view) -> view.setAdapter(ArrayAdapter(inflater.context, android.R.layout.simple_list_item_1, filters[key].orEmpty())) }
        }
        // The typed or picked text is sent as is, without being checked against the filter
        // options.
        binding.btnGeneratePlan.setOnClickListener { viewModel.generate(fields.mapValues { it.value.text.toString() }) }
        val table = binding.root.findViewById<TableLayout>(R.id.nutrientsTable)
        viewModel.nutrients.observe(viewLifecycleOwner) { nutrients ->
            table.removeAllViews()
            nutrients.forEach { DataBindingUtil.inflate<NutrientItemBinding>(inflater, R.layout.item_nutrient, table, true).setNutrient(it) }
        }
        viewModel.message.observe(viewLifecycleOwner, LiveDataObserver { showMessage(this, it) })
        return binding.root
    }
}
