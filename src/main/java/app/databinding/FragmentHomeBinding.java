/*
 * Binds the home fragment layout. mapBindings walks the root into a six-slot array, where slot 1
 * receives the included general offer card binding and slots 2 to 5 receive the views listed by
 * id. The private constructor then casts each slot into a final field.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cards.longevity.business.R;

import com.google.android.material.card.MaterialCardView;

import databinding.PlainBinding;

public final class FragmentHomeBinding extends PlainBinding {
    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    /**
     * Views found by id are read from the slots given here; an id missing from the inflated tree
     * leaves its slot, and so its field, null.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sIncludes.setIncludes(0, new String[] {"include_general_offer_card"}, new int[] {1},
                new int[] {R.layout.include_general_offer_card});
        // These slot numbers must match the indexes read in the private constructor and stay below
        // the array size of six.
        sViewsWithIds.put(R.id.cardPoints, 2);
        sViewsWithIds.put(R.id.cardMiles, 3);
        sViewsWithIds.put(R.id.swipeRefresh, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
    }

    public final IncludeGeneralOfferCardBinding generalOfferCard;
    public final MaterialCardView cardPoints;
    public final MaterialCardView cardMiles;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;

    public FragmentHomeBinding(View root) {
        this(root, mapBindings(null, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentHomeBinding(View root, Object[] bindings) {
        // The included card is also handed to the parent constructor, in the same way the expected
        // activity binding passes its overlay.
        super(root, (IncludeGeneralOfferCardBinding) bindings[1]);
        generalOfferCard = (IncludeGeneralOfferCardBinding) bindings[1];
        cardPoints = (MaterialCardView) bindings[2];
        cardMiles = (MaterialCardView) bindings[3];
        swipeRefresh = (SwipeRefreshLayout) bindings[4];
        recyclerView = (RecyclerView) bindings[5];
    }
}
