/*
 * Binds a Story's avatar URI to a single image view inside a ConstraintLayout root, loading the
 * image whenever a bit in mask 3 is set; invalidateAll schedules that pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import cards.longevity.business.R;
import cards.longevity.data.model.Story;

import com.google.android.material.imageview.ShapeableImageView;

import adapters.DateBindingAdapters;

public final class StoryAvatarBinding extends BaseItemBinding {

    public final ShapeableImageView avatarImageView;

    public long dirtyFlags = -1;

    public StoryAvatarBinding(@NonNull View root) {
        super(0, root, null);

        // Two slots: slot 0 holds the root layout and slot 1 the avatar image, with no included
        // layouts or views mapped by id.
        final Object[] bindings = mapBindings(null, root, 2, null, null);

        ((ConstraintLayout) bindings[0]).setTag(null);
        this.avatarImageView = (ShapeableImageView) bindings[1];
        this.avatarImageView.setTag(null);
        root.setTag(R.id.dataBinding, this);

        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;

        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Story story = this.story;
        String avatarUri = null;

        {
            boolean dirtyFlagsDueToStory = (dirtyFlags & 3) != 0;
            if (dirtyFlagsDueToStory) {
                {
                    // A null story passes a null URI to loadImage.
                    if (story != null)
                        avatarUri = story.getAvatarUri();
                }
            }

            if ((dirtyFlags & 3) != 0)
                DateBindingAdapters.loadImage(this.avatarImageView, avatarUri);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 lies inside mask 3, so the next pass reloads the avatar.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no change is accepted.
        return false;
    }

}
