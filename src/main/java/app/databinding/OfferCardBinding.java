/*
 * Binds an Offer to a card layout: the title, discount code, image and a points container are all
 * recomputed together whenever a bit in mask 3 is set. Bit 0x2 comes from invalidateAll, and 0x1
 * is tested alongside it. Nothing is registered for observation, so onFieldChange accepts no
 * change and every update goes through a rebind pass that requestRebind schedules.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cards.longevity.business.R;
import cards.longevity.data.model.Offer;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import adapters.BindingAdapters;
import adapters.DateBindingAdapters;

public final class OfferCardBinding extends BaseOfferBinding {
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views mapped by id take slots 5 to 8, while slots 0 to 4 hold the card root and the four
        // data-bound views the constructor passes on.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offerLayout, 5);
        sViewsWithIds.put(R.id.earnLabelView, 6);
        sViewsWithIds.put(R.id.shapeableImageView, 7);
        sViewsWithIds.put(R.id.earnPointsView, 8);
    }

    public long dirtyFlags = -1;

    public OfferCardBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private OfferCardBinding(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[4], (TextView) bindings[3], (ShapeableImageView) bindings[1], (ConstraintLayout) bindings[5], (TextView) bindings[2]);
        this.container.setTag(null);
        ((MaterialCardView) bindings[0]).setTag(null);
        this.discountCodeView.setTag(null);
        this.offerImageView.setTag(null);
        this.offerTitleView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Offer offer = this.offer;
        boolean offerpointsEarningGt0 = false;
        boolean discountCodeIsEmpty = false;
        String offerImageUrl = null;
        int offerpointsEarning = 0;
        String offerTitle = null;
        String offerDiscountCode = null;

        {
            boolean dirtyFlagsDueToOffer = (dirtyFlags & 3) != 0;
            if (dirtyFlagsDueToOffer) {
                {
                    // A null offer leaves every value at its default: no URL, 0 points, no title
                    // and no code.
                    if (offer != null) {
                        offerImageUrl = offer.getImageUrl();
                    }
                }
                {
                    if (offer != null) {
                        offerpointsEarning = offer.pointsEarning();
                    }
                }
                {
                    if (offer != null) {
                        offerTitle = offer.offerTitle();
                    }
                }
                {
                    if (offer != null) {
                        offerDiscountCode = offer.getDiscountCode();
                    }
                }
                {
                    // Points of 0 or below hide the container, so 0 gives GONE and 50 gives
                    // VISIBLE.
                    offerpointsEarningGt0 = (offerpointsEarning > 0);
                }
                dirtyFlags = (dirtyFlags & 3) != 0 ? (offerpointsEarningGt0 ? (dirtyFlags | 8) : (dirtyFlags | 4)) : dirtyFlags;
                {
                    // Only a non-null empty code counts as empty, and a null code leaves
                    // discountCodeIsEmpty false.
                    if (offerDiscountCode != null) {
                        discountCodeIsEmpty = offerDiscountCode.isEmpty();
                    }
                }
                dirtyFlags = (dirtyFlags & 3) != 0 ? (discountCodeIsEmpty ? (dirtyFlags | 32) : (dirtyFlags | 16)) : dirtyFlags;
            }
        }

        if ((dirtyFlags & 3) != 0) {
            container.setVisibility(offerpointsEarningGt0 ? View.VISIBLE : View.GONE);
            BindingAdapters.setText(this.discountCodeView, offerDiscountCode);
            // INVISIBLE rather than GONE keeps the code's space in the layout while the code is
            // empty.
            this.discountCodeView.setVisibility(discountCodeIsEmpty ? View.INVISIBLE : View.VISIBLE);
            DateBindingAdapters.loadImage(this.offerImageView, offerImageUrl);
            BindingAdapters.setText(this.offerTitleView, offerTitle);
            // setTransitionName exists only from API 21, so older devices skip it; the transition
            // name set is the image URL.
            if (getBuildSdkInt() >= 21) {

                this.offerImageView.setTransitionName(offerImageUrl);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits with 0x2, which lies inside mask 3, makes the next pass rebind
            // every view.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change is accepted.
        return false;
    }

}
