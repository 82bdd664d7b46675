package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cards.longevity.business.R;

/** Row of item_terra_devices; the adapter sets its views directly. */
public class TerraItemBinding extends ViewDataBinding {
    public static final int INIT_MARKER = 0;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.logoView, 1);
        sViewsWithIds.put(R.id.nameView, 2);
        sViewsWithIds.put(R.id.connectButton, 3);
    }

    public final ImageView logoView;
    public final TextView nameView;
    public final Button connectButton;

    public TerraItemBinding(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private TerraItemBinding(View root, Object[] bindings) {
        super(null, root, 0);
        logoView = (ImageView) bindings[1];
        nameView = (TextView) bindings[2];
        connectButton = (Button) bindings[3];
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
