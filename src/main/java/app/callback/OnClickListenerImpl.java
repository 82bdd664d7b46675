package app.callback;

import android.view.View;

/** Hands a view's click to its binding with the view's source id. */
public final class OnClickListenerImpl implements View.OnClickListener {
    public final int sourceId;
    public final int kind;
    public final ClickListener listener;

    public OnClickListenerImpl(int sourceId, int kind, ClickListener listener) {
        this.sourceId = sourceId;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId);
    }
}
