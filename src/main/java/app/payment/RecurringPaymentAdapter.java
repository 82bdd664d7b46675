/*
 * Lists active recurring payments through a ListAdapter that diffs items with PaymentDiffCallback.
 * Each row shows the sender-to-receiver route, the start date, and either the end date or an
 * until-cancel label. It also shows the amount prefixed with a minus sign, formatted with the
 * currency when one is present. The click listener for each row carries the adapter and the
 * payment for that row. The view holder keeps a reference back to this adapter, and binding reads
 * the current list through it, so the row background can be chosen from the row's position in the
 * whole list.
 */
package app.payment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import androidx.recyclerview.widget.ListAdapter;

import cards.longevity.business.R;
import cards.longevity.data.model.ActiveRepeatPayments;
import cards.longevity.data.model.Currency;

import kotlin.jvm.functions.Function1;

import java.util.Arrays;

import app.databinding.PaymentItemBinding;

import formatting.CurrencyFormatter;

import clicks.ItemClickListener;

public final class RecurringPaymentAdapter extends ListAdapter {

    public final Function1 callback;

    public RecurringPaymentAdapter(PaymentClickHandler paymentClickHandler) {
        super(new PaymentDiffCallback());
        this.callback = paymentClickHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int background;
        PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
        ListAdapter adapter = paymentViewHolder.adapter;
        // The item comes from the current list of the holder's adapter, the same list used below
        // for the background choice.
        ActiveRepeatPayments activeRepeatPayments = (ActiveRepeatPayments) adapter.getCurrentList().get(position);
        PaymentItemBinding paymentItemBinding = paymentViewHolder.binding;
        TextView textView = paymentItemBinding.routeView;
        textView.setText(String.format(textView.getResources().getString(R.string.lbl_repeat_payment_from_to), Arrays.copyOf(new Object[]{activeRepeatPayments.getSender(), activeRepeatPayments.getReceiver()}, 2)));
        paymentItemBinding.startDateView.setText(activeRepeatPayments.getStartDate());
        String endDate = activeRepeatPayments.getEndDate();
        TextView textView2 = paymentItemBinding.endDateView;
        // A null end date marks an open-ended payment, shown with the until-cancel label instead.
        if (endDate == null) {
            endDate = textView2.getResources().getString(R.string.lbl_repeat_payment_until_cancel);
        }
        textView2.setText(endDate);
        Currency currency = activeRepeatPayments.getCurrency();
        TextView textView3 = paymentItemBinding.amountView;
        if (currency != null) {
            // The minus sign is joined to the amount's string before formatting: an amount of 25.5
            // is passed as "-25.5". Without a currency, that raw string is shown.
            textView3.setText(CurrencyFormatter.format("-" + activeRepeatPayments.getAmount(), currency));
        } else {
            textView3.setText("-" + activeRepeatPayments.getAmount());
        }
        paymentItemBinding.actionView.setOnClickListener(new ItemClickListener(18, adapter, activeRepeatPayments));
        List differ = adapter.getCurrentList();
        int size = differ.size();
        // Only the outer corners of the first and last rows are rounded.
        if (size == 0 || size == 1) {
            background = R.drawable.shape_rounded_white;
        } else if (size == 2) {
            if (position == 0) {
                background = R.drawable.shape_rounded_top_white;
            } else {
                background = R.drawable.shape_rounded_bottom_white;
            }
        } else if (position == 0) {
            background = R.drawable.shape_rounded_top_white;
        } else if (position == differ.size() - 1) {
            background = R.drawable.shape_rounded_bottom_white;
        } else {
            background = R.color.longevity_white;
        }
        paymentItemBinding.containerView.setBackgroundResource(background);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The row is inflated unattached because RecyclerView adds the holder's view to itself.
        return new PaymentViewHolder(this, (PaymentItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_recurring_payment, viewGroup, false, null));
    }
}
