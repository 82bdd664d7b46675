/*
 * One click listener shared by rows of several adapters. kind decides how first and second are
 * cast and which adapter callback gets the row's item. Kinds 11, 18 and 25 are handled, and any
 * other kind throws on click.
 */
package clicks;

import android.view.View;

import app.kyb.onboarding.PositionAdapter;
import app.payment.RecurringPaymentAdapter;
import app.terra.TerraProviderAdapter;
import cards.longevity.data.model.Officer;
import cards.longevity.data.model.TerraProvider;

/** A list row's click; the kind picks the adapter and what the row's item is handed to. */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Its type depends on kind: a provider for 11, an adapter for 18 and 25.
     */
    public final Object first;
    /**
     * Its type depends on kind: an adapter for 11, the row item for 18 and 25.
     */
    public final Object second;

    public ItemClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11: {
                TerraProvider provider = (TerraProvider) first;
                TerraProviderAdapter adapter = (TerraProviderAdapter) second;
                // A provider with no device id, null or "", goes to callback; one with an id goes
                // to onAction with that id.
                if (provider.getDevId() == null || provider.getDevId().isEmpty()) {
                    adapter.callback.invoke(provider);
                } else {
                    adapter.onAction.invoke(provider, provider.getDevId());
                }
                return;
            }
            case 18:
                ((RecurringPaymentAdapter) first).callback.invoke(second);
                return;
            case 25:
                ((PositionAdapter) first).onOfficerClick.invoke((Officer) second);
                return;
            default:
                // A bad kind fails only when the row is clicked, not when the listener is made.
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
