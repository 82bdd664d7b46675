package app.callback;

/** Receives the clicks of a binding's views, by source id. */
public interface ClickListener {
    default void _internalCallbackOnClick(int sourceId) {
        onClick(sourceId);
    }

    default void onClick(int sourceId) {
    }
}
