/*
 * Reads the device row's logo, name and connect button from the array that bindViews returns,
 * taking slots 1 to 3 in the order the ids are passed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cards.longevity.business.R;
import databinding.PlainBinding;

/** Row of item_terra_devices; the adapter sets its views directly. */
public class TerraItemBinding extends PlainBinding {
    public final ImageView logoView;
    public final TextView nameView;
    public final Button connectButton;

    public TerraItemBinding(View root) {
        this(root, bindViews(null, root, R.id.logoView, R.id.nameView, R.id.connectButton));
    }

    /**
     * Slot 0 is not stored in any field here, whereas PaymentItemBinding keeps it as
     * containerView.
     */
    private TerraItemBinding(View root, Object[] bindings) {
        super(root);
        logoView = (ImageView) bindings[1];
        nameView = (TextView) bindings[2];
        connectButton = (Button) bindings[3];
    }
}
