package app.terra

import cards.longevity.data.model.TerraProvider
import devices.ItemClickHandler

/** The default disconnect action: it does nothing. */
class DefaultProviderAction : ItemClickHandler {
    override fun invoke(provider: TerraProvider, devId: String) = Unit
}
