/*
 * A provider with name, logo and device id, all nullable.
 */
package cards.longevity.data.model

data class TerraProvider(
    val name: String? = null,
    val logo: String? = null,
    val devId: String? = null,
)
