/*
 * Base binding with an optional navigation host container and a Story. Setting the Story marks
 * every binding expression dirty, so the next binding pass reflects it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import cards.longevity.data.model.Story;

public abstract class BaseItemBinding extends ViewDataBinding {
    public final FragmentContainerView navHostContainer;
    protected Story story;

    /**
     * This constructor leaves navHostContainer null and lets the subclass choose the local field
     * count, so code using such a subclass cannot rely on a container.
     */
    protected BaseItemBinding(int localFieldCount, View root, Object component) {
        super(component, root, localFieldCount);
        this.navHostContainer = null;
    }

    /**
     * Here the container is supplied, and no local fields are observed.
     */
    protected BaseItemBinding(View root, FragmentContainerView navHostContainer, Object component) {
        super(component, root, 0);
        this.navHostContainer = navHostContainer;
    }

    public void setStory(Story story) {
        this.story = story;
        invalidateAll();
    }
}
