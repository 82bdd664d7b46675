/*
 * Reads the recurring payment row's views from the array that bindViews returns. Slot 0 becomes
 * containerView, and slots 1 to 5 follow the five ids in the order they are passed.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import cards.longevity.business.R;
import databinding.PlainBinding;

/** Row of item_recurring_payment; the adapter sets its views directly. */
public class PaymentItemBinding extends PlainBinding {
    public final View containerView;
    public final TextView routeView;
    public final TextView startDateView;
    public final TextView endDateView;
    public final TextView amountView;
    public final View actionView;

    public PaymentItemBinding(View root) {
        // The id order decides the slot each view lands in; reordering the ids without changing
        // the casts below stores the wrong views or throws ClassCastException.
        this(root, bindViews(null, root, R.id.routeView, R.id.startDateView, R.id.endDateView, R.id.amountView, R.id.actionView));
    }

    private PaymentItemBinding(View root, Object[] bindings) {
        super(root);
        containerView = (View) bindings[0];
        routeView = (TextView) bindings[1];
        startDateView = (TextView) bindings[2];
        endDateView = (TextView) bindings[3];
        amountView = (TextView) bindings[4];
        actionView = (View) bindings[5];
    }
}
