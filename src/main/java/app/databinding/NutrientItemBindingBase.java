/*
 * Row binding for one nutrient that holds a unit text view and the nutrient entry. setNutrient is
 * abstract, so the subclass decides how a new entry updates the row.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cards.longevity.data.model.RecipeNutrition;

public abstract class NutrientItemBindingBase extends ViewDataBinding {
    public final TextView unitView;
    public RecipeNutrition.NutritionData.Nutrients nutrient;

    protected NutrientItemBindingBase(Object component, View root, TextView unitView) {
        super(component, root, 0);
        this.unitView = unitView;
    }

    public abstract void setNutrient(RecipeNutrition.NutritionData.Nutrients nutrient);
}
