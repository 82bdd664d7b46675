/*
 * Holds the goal plan form: a generate button, four drop-down text fields for goal, level,
 * location and time, and a progress overlay. It also holds an assignable view model typed only as
 * BaseViewModel. The constructor registers two observed local fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.BaseViewModel;

public abstract class GoalPlanBindingBase extends ViewDataBinding {
    public final Button btnGeneratePlan;
    public final AutoCompleteTextView goalTypeView;
    public final AutoCompleteTextView levelTypeView;
    public final AutoCompleteTextView locationTypeView;
    public final ProgressOverlayBinding progressOverlay;
    public final AutoCompleteTextView timeTypeView;
    /**
     * Because the type is only BaseViewModel, members specific to one screen need a cast.
     */
    public BaseViewModel viewModel;

    protected GoalPlanBindingBase(Object component, View root, Button btnGeneratePlan, AutoCompleteTextView goalTypeView,
            AutoCompleteTextView levelTypeView, AutoCompleteTextView locationTypeView,
            ProgressOverlayBinding progressOverlay, AutoCompleteTextView timeTypeView) {
        super(component, root, 2);
        this.btnGeneratePlan = btnGeneratePlan;
        this.goalTypeView = goalTypeView;
        this.levelTypeView = levelTypeView;
        this.locationTypeView = locationTypeView;
        this.progressOverlay = progressOverlay;
        this.timeTypeView = timeTypeView;
    }
}
