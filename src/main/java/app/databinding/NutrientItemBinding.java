/*
 * Binds one table row of recipe nutrition: a name and a unit amount taken from a Nutrients object.
 * setNutrient stores the object and sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings
 * accepts either bit through the mask 0x3 and writes both texts through BindingAdapters.setText,
 * so a single pass always updates the name and the unit together.
 */
package app.databinding;

import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import adapters.BindingAdapters;

import cards.longevity.business.R;
import cards.longevity.data.model.RecipeNutrition;

public final class NutrientItemBinding extends NutrientItemBindingBase {

    // dirty flag: 0x1 nutrient changed, 0x2 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    public final TextView nameView;

    public NutrientItemBinding(View root) {
        // Three slots and no include or id table: slot 0 is the TableRow, slot 1 the name and slot
        // 2 the unit text.
        this(root, mapBindings(null, root, 3, null, null));
    }
    private NutrientItemBinding(View root, Object[] bindings) {
        super(null, root, (TextView) bindings[2]);
        ((TableRow) bindings[0]).setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        // unitView is set by the base class from slot 2, so it is ready here.
        this.unitView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A full invalidation sets 0x2; since 0x2 & 0x3 = 0x2, both texts are written
                // again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Setting a nutrient marks only bit 0x1. That bit alone is enough for executeBindings() to rewrite both
     * texts.
     */
    @Override
    public final void setNutrient(RecipeNutrition.NutritionData.Nutrients nutrient) {
        this.nutrient = nutrient;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String nutrientName = null;
        String nutrientUnit = null;
        RecipeNutrition.NutritionData.Nutrients nutrient = this.nutrient;

        // Example: after setNutrient the flags are 0x1, and 0x1 & 0x3 = 0x1, so the branch runs. A
        // pass with the flags at 0 writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                    // read nutrient.name
                    nutrientName = (nutrient != null) ? nutrient.getName() : null;
                    // read nutrient.nutrientUnitAmount()
                    nutrientUnit = (nutrient != null) ? nutrient.nutrientUnitAmount() : null;
        }
        // A null nutrient passes null for both texts to BindingAdapters.setText.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.nameView, nutrientName);
            BindingAdapters.setText(this.unitView, nutrientUnit);
        }
    }
}
