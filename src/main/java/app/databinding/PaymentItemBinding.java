package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cards.longevity.business.R;

/** Row of item_recurring_payment; the adapter sets its views directly. */
public class PaymentItemBinding extends ViewDataBinding {
    public static final int INIT_MARKER = 0;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.routeView, 1);
        sViewsWithIds.put(R.id.startDateView, 2);
        sViewsWithIds.put(R.id.endDateView, 3);
        sViewsWithIds.put(R.id.amountView, 4);
        sViewsWithIds.put(R.id.actionView, 5);
    }

    public final View containerView;
    public final TextView routeView;
    public final TextView startDateView;
    public final TextView endDateView;
    public final TextView amountView;
    public final View actionView;

    public PaymentItemBinding(View root) {
        this(root, mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private PaymentItemBinding(View root, Object[] bindings) {
        super(null, root, 0);
        containerView = (View) bindings[0];
        routeView = (TextView) bindings[1];
        startDateView = (TextView) bindings[2];
        endDateView = (TextView) bindings[3];
        amountView = (TextView) bindings[4];
        actionView = (View) bindings[5];
        containerView.setTag(null);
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
