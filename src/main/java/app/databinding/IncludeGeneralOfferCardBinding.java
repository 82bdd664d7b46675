/*
 * Binds the included general offer card and exposes its root view as dnAppBarRoot.
 */
package app.databinding;

import android.view.View;

import databinding.PlainBinding;

public final class IncludeGeneralOfferCardBinding extends PlainBinding {
    public final View dnAppBarRoot;

    public IncludeGeneralOfferCardBinding(View root) {
        super(root);
        dnAppBarRoot = root;
    }
}
