// Stand-in for the Terra device connection SDK (not to be had): hands back a device id for a provider.
package co.tryterra.terra

import java.util.UUID

object Terra {
    fun connect(provider: String): String = "${provider.lowercase()}-${UUID.randomUUID().toString().take(8)}"
}
