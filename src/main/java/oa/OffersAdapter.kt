/*
 * Shows the offers of "offers" home sections, and the rows have no click action.
 */
package oa

import na.HomeViewModel

class OffersAdapter(viewModel: () -> HomeViewModel) : OfferRowsAdapter(viewModel, "offers")
