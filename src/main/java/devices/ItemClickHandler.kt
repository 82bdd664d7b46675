package devices

import cards.longevity.data.model.TerraProvider

/** Disconnects a provider's connected device (its devId). */
fun interface ItemClickHandler : (TerraProvider, String) -> Unit
