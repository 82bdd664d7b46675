package devices

import cards.longevity.data.model.TerraProvider

/** Connects a provider that has no device yet. */
fun interface ItemActionHandler : (TerraProvider) -> Unit
