/*
 * Country list row binding that holds the row's text view, the Country it shows and a callback
 * that receives the chosen Country. The callback setter is abstract, so each subclass decides how
 * selection is wired.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cards.longevity.data.model.Country;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class CountryItemBindingBase extends ViewDataBinding {
    public final TextView countryView;
    public Country country;
    public Function1<Country, Unit> onCountrySelected;

    protected CountryItemBindingBase(Object component, View root, TextView countryView) {
        super(component, root, 0);
        this.countryView = countryView;
    }

    public abstract void setOnCountrySelected(Function1<Country, Unit> onCountrySelected);
}
