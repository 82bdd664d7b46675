/*
 * Adapts InverseBindingListener to a listener that takes a source id. One listener can then serve
 * several two-way fields and tell them apart by the id fixed when each adapter is built.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;

public final class OnTextChangedListener implements InverseBindingListener {
    public interface Listener {
        void _internalCallbackOnChange(int sourceId);
    }

    private final Listener listener;
    private final int sourceId;

    public OnTextChangedListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onChange() {
        listener._internalCallbackOnChange(sourceId);
    }
}
