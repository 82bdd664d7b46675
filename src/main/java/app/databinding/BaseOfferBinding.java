/*
 * Holds an offer card's container, discount code, image and title views and the Offer it shows.
 * setOffer stores the offer and invalidates every expression, so the card redraws on the next
 * binding pass. getBuildSdkInt gives subclasses the running platform level.
 */
package app.databinding;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cards.longevity.data.model.Offer;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class BaseOfferBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final TextView discountCodeView;
    public final ShapeableImageView offerImageView;
    public final ConstraintLayout offerLayout;
    public final TextView offerTitleView;
    protected Offer offer;

    protected BaseOfferBinding(Object component, View root, ConstraintLayout container, TextView discountCodeView,
                               ShapeableImageView offerImageView, ConstraintLayout offerLayout, TextView offerTitleView) {
        // No observed local fields are registered, so updates depend on invalidateAll, as in
        // setOffer.
        super(component, root, 0);
        this.container = container;
        this.discountCodeView = discountCodeView;
        this.offerImageView = offerImageView;
        this.offerLayout = offerLayout;
        this.offerTitleView = offerTitleView;
    }

    /**
     * Static and protected, so a subclass can branch on the platform level without touching Build
     * directly.
     */
    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public void setOffer(Offer offer) {
        this.offer = offer;
        invalidateAll();
    }
}
