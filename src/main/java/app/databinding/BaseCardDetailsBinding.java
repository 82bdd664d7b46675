/*
 * Carries the card details screen's views: account number, sort code, BIC and IBAN values with
 * their copy views, the card image, name, number and balance, and a progress overlay. It also
 * holds a CardDetailsViewModel reference that can be assigned after construction. A subclass
 * supplies every view through the protected constructor, which forwards the component and root to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import carddetails.CardDetailsViewModel;

import com.google.android.material.button.MaterialButton;

public abstract class BaseCardDetailsBinding extends ViewDataBinding {
    /**
     * The fields ending in Copy are plain TextViews here; any copy behaviour is attached outside
     * this class.
     */
    public final TextView accountNumberCopy;
    public final TextView accountNumberTitleView;
    public final TextView accountNumberView;
    public final TextView beneficiaryCopy;
    public final TextView fullNameView;
    public final TextView bicCopy;
    public final TextView bicView;
    public final TextView cardBalanceView;
    public final TextView cardDetailsTitleView;
    public final ImageView cardImageView;
    public final TextView cardNameView;
    public final TextView cardNumberVIew;
    /**
     * copyDetailsButton is the only MaterialButton, and cardImageView the only ImageView, among
     * these fields.
     */
    public final MaterialButton copyDetailsButton;
    public final TextView ibanCopy;
    public final TextView ibanView;
    public final ProgressOverlayBinding progressOverlay;
    public final TextView sortCodeCopy;
    public final TextView sortCodeTitleView;
    public final TextView sortCodeView;
    public final TextView textView44;
    public final TextView textView50;
    public final TextView textView52;
    /**
     * Assigning it does not invalidate the binding, so views refresh only through whatever rebinds
     * them.
     */
    public CardDetailsViewModel viewModel;

    /**
     * Twenty-two views follow the component and root, in field order. Most of them are TextViews,
     * so passing two of them swapped still compiles and silently wires the wrong view.
     */
    protected BaseCardDetailsBinding(Object component, View root, TextView accountNumberCopy,
            TextView accountNumberTitleView, TextView accountNumberView, TextView beneficiaryCopy,
            TextView fullNameView, TextView bicCopy, TextView bicView, TextView cardBalanceView,
            TextView cardDetailsTitleView, ImageView cardImageView, TextView cardNameView, TextView cardNumberVIew,
            MaterialButton copyDetailsButton, TextView ibanCopy, TextView ibanView,
            ProgressOverlayBinding progressOverlay, TextView sortCodeCopy, TextView sortCodeTitleView,
            TextView sortCodeView, TextView textView44, TextView textView50, TextView textView52) {
        // Registers two observed local fields with ViewDataBinding.
        super(component, root, 2);
        this.accountNumberCopy = accountNumberCopy;
        this.accountNumberTitleView = accountNumberTitleView;
        this.accountNumberView = accountNumberView;
        this.beneficiaryCopy = beneficiaryCopy;
        this.fullNameView = fullNameView;
        this.bicCopy = bicCopy;
        this.bicView = bicView;
        this.cardBalanceView = cardBalanceView;
        this.cardDetailsTitleView = cardDetailsTitleView;
        this.cardImageView = cardImageView;
        this.cardNameView = cardNameView;
        this.cardNumberVIew = cardNumberVIew;
        this.copyDetailsButton = copyDetailsButton;
        this.ibanCopy = ibanCopy;
        this.ibanView = ibanView;
        this.progressOverlay = progressOverlay;
        this.sortCodeCopy = sortCodeCopy;
        this.sortCodeTitleView = sortCodeTitleView;
        this.sortCodeView = sortCodeView;
        this.textView44 = textView44;
        this.textView50 = textView50;
        this.textView52 = textView52;
    }
}
