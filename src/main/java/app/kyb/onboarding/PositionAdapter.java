/*
 * A RecyclerView list adapter that shows Officer items. OfficerDiffCallback decides which rows
 * changed. Each row is inflated from item_position and bound by hand, with a check that each
 * required child view exists. It shows the officer's name and address locality, and a click on a
 * row goes to an ItemClickListener that holds the adapter and that row's item.
 */
package app.kyb.onboarding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import cards.longevity.business.R;
import cards.longevity.data.model.Officer;

import kotlin.jvm.functions.Function1;
import itemviews.ItemPositionBinding;
import layouts.LayoutInflaterUtil;
import clicks.ItemClickListener;
import viewmodel.FragmentCallback;
import adapters.BindingAdapters;

public final class PositionAdapter extends ListAdapter {

	/**
	 * Holds the callback given at construction.
	 */
	public final Function1 onOfficerClick;

	public PositionAdapter(FragmentCallback onOfficerClick) {
		super(new OfficerDiffCallback());
		this.onOfficerClick = onOfficerClick;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		PositionViewHolder viewHolder = (PositionViewHolder) holder;
		// The holder keeps the adapter that created it, which is used both to read the item and as
		// the click listener's target.
		PositionAdapter parentAdapter = viewHolder.adapter;
		Officer item = (Officer) parentAdapter.getItem(position);
		// The listener is replaced on every bind, so a recycled row reports its current item and
		// not the one from an earlier position.
		viewHolder.binding.getRoot().setOnClickListener(new ItemClickListener(25, parentAdapter, item));
		viewHolder.binding.nameView.setText(item.getName());
		viewHolder.binding.addressView.setText(item.getAddressLocality());
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflaterUtil.inflate(parent, R.layout.item_position, parent, false);
		// Id of the child view that is looked up next, reported if it is missing
		int missingId = R.id.addressView;
		// Views are looked up in this order: addressView, imageView16, nameView. missingId is
		// advanced before each lookup, so the exception names the first absent view; for example,
		// if addressView is found but imageView16 is not, the message names imageView16.
		TextView addressView = (TextView) BindingAdapters.findChildViewById(view, R.id.addressView);
		if (addressView != null) {
			missingId = R.id.imageView16;
			ImageView imageView = (ImageView) BindingAdapters.findChildViewById(view, R.id.imageView16);
			if (imageView != null) {
				missingId = R.id.nameView;
				TextView nameView = (TextView) BindingAdapters.findChildViewById(view, R.id.nameView);
				if (nameView != null) {
					ItemPositionBinding binding = new ItemPositionBinding((ConstraintLayout) view, addressView, imageView, nameView, 7);
					return new PositionViewHolder(this, binding);
				}
			}
		}
		// The error message uses the resource name for missingId.
		String resourceName = view.getResources().getResourceName(missingId);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
}
