/*
 * Base screen for onboarding forms that share one layout with a title, a check box, a list and
 * four text inputs. Subclasses pass hints, override onNext for the next button, read inputs with
 * text, fill the list with choices and run requests with call. call subscribes on the io scheduler
 * and delivers on the main thread, and its subscriptions are cleared when the view is destroyed.
 */
package cards.longevity.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.isVisible
import base.ScreenRef
import cards.longevity.business.R
import cards.longevity.business.longevityApp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

/** A screen of the shared form layout: [hints] label its first inputs, the others are hidden. */
open class FormFragment(private vararg val hints: String) : ScreenRef() {
    private val disposables = CompositeDisposable()
    /**
     * These getters call requireView, so they throw before the view exists or after it is
     * destroyed.
     */
    val title: TextView get() = requireView().findViewById(R.id.title)
    val check: CheckBox get() = requireView().findViewById(R.id.check)
    val list: ListView get() = requireView().findViewById(R.id.list)
    val api get() = longevityApp.component.api()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_form, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With two hints, as EmailFragment passes, input1 and input2 get the hints while input3
        // and input4 are hidden.
        fields().forEachIndexed { i, field -> if (i < hints.size) field.hint = hints[i] else field.isVisible = false }
        view.findViewById<View>(R.id.next).setOnClickListener { onNext() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing stops pending requests so their callbacks don't reach a destroyed view; unlike
        // dispose, clear lets the next view add new ones.
        disposables.clear()
    }

    fun fields(): List<EditText> = listOf(R.id.input1, R.id.input2, R.id.input3, R.id.input4).map { requireView().findViewById(it) }

    fun text(index: Int) = fields()[index].text.toString()

    open fun onNext() {}

    fun <T> choices(items: List<T>, row: Int, label: (T) -> String = { it.toString() }, onPick: (T) -> Unit) {
        list.adapter = ArrayAdapter(requireContext(), row, items.map(label))
        // Labels are built in item order, so the clicked position maps straight back to its item.
        list.setOnItemClickListener { _, _, position, _ -> onPick(items[position]) }
    }

    fun <T : Any> call(single: Single<T>, onError: (Throwable) -> Unit = { showMessage(this, it.message.orEmpty()) }, onSuccess: (T) -> Unit) {
        disposables.add(single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess, onError))
    }
}
