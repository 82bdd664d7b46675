/*
 * Shows onboarding wizard pages in a RecyclerView, one page per OnBoardingWizard item.
 * onCreateViewHolder inflates the page layout and builds its binding by finding each required
 * child, throwing if any is absent. onBindViewHolder fills the image, title and HTML subtitle,
 * then adjusts the page according to the ordinal of stepType. Ordinal 0 shows a permissions button
 * on the last page, and ordinal 3 shows a points card on the first page. A null stepType leaves
 * only the common fields bound.
 */
package app.onboarding;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cards.longevity.business.R;
import cards.longevity.data.model.requests.OnBoardingWizard;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import kotlin.jvm.functions.Function0;

import adapters.BindingAdapters;

import handlers.SkipClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import viewbinding.OnBoardingBinding;

import layouts.LayoutInflaterUtil;

import actions.DismissAction;

public final class OnBoardingAdapter extends RecyclerView.Adapter {
    public final WizardStepType stepType;
    public final List<OnBoardingWizard> items;
    public final Function0 onAction;

    /**
     * Default-mask constructor: bit 1 forces stepType to null, and bit 2 supplies
     * DismissAction(25) as onAction; with bit 2 clear, onAction is null. For example, defaults 3
     * gives a null stepType and the dismiss action, while defaults 0 keeps stepType and leaves
     * onAction null.
     */
    public OnBoardingAdapter(WizardStepType wizardStepType, ArrayList arrayList, int defaults) {
        this((defaults & 1) != 0 ? null : wizardStepType, (defaults & 2) != 0 ? new DismissAction(25) : null, arrayList);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String str;
        int visibility;
        OnBoardingViewHolder onBoardingViewHolder = (OnBoardingViewHolder) holder;
        OnBoardingBinding onBoardingBinding = onBoardingViewHolder.binding;
        AppCompatImageView appCompatImageView = onBoardingBinding.imageView;
        // Starting from null means a page with no image id clears any drawable left on a recycled
        // holder.
        Drawable drawable = null;
        if (this.items.get(position).getImgResourceId() == null) {
            // GONE collapses the image's space, so text moves up on pages without a picture.
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        appCompatImageView.setVisibility(visibility);
        Number imgResourceId = this.items.get(position).getImgResourceId();
        if (imgResourceId != null) {
            drawable = onBoardingBinding.root.getContext().getDrawable(imgResourceId.intValue());
        }
        appCompatImageView.setImageDrawable(drawable);
        onBoardingBinding.titleView.setText(this.items.get(position).getTitle());
        onBoardingBinding.subtitleView.setText(Html.fromHtml(this.items.get(position).getContent()));
        WizardStepType wizardStepType = this.stepType;
        if (wizardStepType != null) {
            int ordinal = wizardStepType.ordinal();
            // Ordinals other than 0 and 3 return here with only the common fields bound.
            if (ordinal != 0) {
                if (ordinal == 3) {
                    // This overrides the visibility set above: the image stays INVISIBLE, keeping
                    // its space, on the first page and is GONE on the others.
                    appCompatImageView.setVisibility(position == 0 ? View.INVISIBLE : View.GONE);
                    onBoardingBinding.pointsCard.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                    TextView textView = onBoardingBinding.pointsView;
                    String string = onBoardingBinding.root.getContext().getResources().getString(R.string.lbl_longevity_points);
                    String data = this.items.get(position).getData();
                    if (data != null) {
                        // Show the points without their decimal part.
                        String valueOf = String.valueOf(Double.parseDouble(data));
                        int dotIndex = valueOf.indexOf(".");
                        if (dotIndex != -1) {
                            str = valueOf.substring(0, dotIndex);
                        } else {
                            str = valueOf;
                        }
                    } else {
                        str = null;
                    }
                    // The points label resource is used as a format pattern, and the whole-number
                    // string is its only argument.
                    textView.setText(String.format(string, Arrays.copyOf(new Object[]{str}, 1)));
                    return;
                }
                return;
            }
            View permissionsButton = onBoardingBinding.permissionsButton;
            // The permissions button shows on the last page only.
            permissionsButton.setVisibility(position == this.items.size() - 1 ? View.VISIBLE : View.GONE);
            permissionsButton.setOnClickListener(new SkipClickListener(this, 24));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Required children are checked in a fixed order, and missingId is updated before each
        // lookup, so the exception names the first view that is absent.
        View view = LayoutInflaterUtil.inflate(viewGroup, R.layout.layout_onboarding_wizard, viewGroup, false);
        int missingId = R.id.btnGotoPermissions;
        MaterialButton button = (MaterialButton) BindingAdapters.findChildViewById(view, R.id.btnGotoPermissions);
        if (button != null) {
            missingId = R.id.cardLvPoints;
            MaterialCardView pointsCard = (MaterialCardView) BindingAdapters.findChildViewById(view, R.id.cardLvPoints);
            if (pointsCard != null) {
                missingId = R.id.imgView;
                AppCompatImageView imageView = (AppCompatImageView) BindingAdapters.findChildViewById(view, R.id.imgView);
                if (imageView != null) {
                    missingId = R.id.pointsView;
                    TextView pointsView = (TextView) BindingAdapters.findChildViewById(view, R.id.pointsView);
                    if (pointsView != null) {
                        missingId = R.id.subTitleView;
                        TextView subtitleView = (TextView) BindingAdapters.findChildViewById(view, R.id.subTitleView);
                        if (subtitleView != null) {
                            missingId = R.id.titleView;
                            TextView titleView = (TextView) BindingAdapters.findChildViewById(view, R.id.titleView);
                            if (titleView != null) {
                                // The layout root must be a NestedScrollView, or this cast throws.
                                NestedScrollView root = (NestedScrollView) view;
                                OnBoardingBinding onBoardingBinding = new OnBoardingBinding(root, button, pointsCard, imageView, pointsView, subtitleView, titleView);
                                return new OnBoardingViewHolder(onBoardingBinding);
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    /**
     * Stores the list reference itself, so getItemCount reflects later changes to that same
     * ArrayList.
     */
    public OnBoardingAdapter(WizardStepType wizardStepType, Function0 zeroArgAction, ArrayList arrayList) {
        this.stepType = wizardStepType;
        this.onAction = zeroArgAction;
        this.items = arrayList;
    }
}
