/*
 * Lists TerraProvider entries with a logo, a name and a connect or disconnect button, through a
 * ListAdapter that diffs items with TerraDiffCallback. A provider with a non-empty device id
 * counts as connected and gets a teal disconnect button. Otherwise the provider gets a blue
 * connect button.
 */
package app.terra;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;

import cards.longevity.business.R;
import cards.longevity.data.model.TerraProvider;

import kotlin.jvm.functions.Function1;

import adapters.DateBindingAdapters;

import kotlin.jvm.functions.Function2;

import devices.ItemActionHandler;
import devices.ItemClickHandler;

import callbacks.CallbackSwitch;

import app.databinding.TerraItemBinding;

import clicks.ItemClickListener;

public final class TerraProviderAdapter extends ListAdapter {

    public final Function1 callback;
    public final Function2 onAction;

    // Bit 1 of defaults selects the built-in callback, bit 2 the built-in action.
    public TerraProviderAdapter(ItemActionHandler actionHandler, ItemClickHandler clickHandler, int defaults) {
        super(new TerraDiffCallback());
        // For example, defaults 3 ignores both handlers passed in, and defaults 0 uses both as
        // given.
        this.callback = (defaults & 1) != 0 ? new CallbackSwitch(6) : actionHandler;
        this.onAction = (defaults & 2) != 0 ? new DefaultProviderAction() : clickHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TerraViewHolder terraViewHolder = (TerraViewHolder) holder;
        ListAdapter adapter = terraViewHolder.adapter;
        TerraProvider terraProvider = (TerraProvider) adapter.getCurrentList().get(position);
        TerraItemBinding terraItemBinding = terraViewHolder.binding;
        DateBindingAdapters.loadImage(terraItemBinding.logoView, terraProvider.getLogo());
        terraItemBinding.nameView.setText(terraProvider.getName());
        String devId = terraProvider.getDevId();
        Button button = terraItemBinding.connectButton;
        // A null device id and an empty one are both treated as not connected.
        if (devId == null || devId.length() == 0) {
            button.setText(button.getResources().getString(R.string.btn_connect));
        } else {
            button.setText(button.getResources().getString(R.string.btn_disconnect));
        }
        // The device id is read again under the same test as above, so the button's text and color
        // always agree.
        String devId2 = terraProvider.getDevId();
        if (devId2 == null || devId2.length() == 0) {
            button.setBackgroundColor(button.getResources().getColor(R.color.longevity_blue));
        } else {
            button.setBackgroundColor(button.getResources().getColor(R.color.longevity_teal));
        }
        // A new listener is set on every bind, so a recycled button acts on the provider now at
        // this position.
        button.setOnClickListener(new ItemClickListener(11, terraProvider, adapter));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The row is inflated unattached because RecyclerView attaches the holder's view itself.
        return new TerraViewHolder(this, (TerraItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_terra_devices, viewGroup, false, null));
    }
}
