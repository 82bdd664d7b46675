/*
 * The user's profile; every field is nullable, and JvmName keeps the Java getter for KYC info
 * named kycStateInfo().
 */
package cards.longevity.data.model

data class User(
    val firstName: String? = null,
    val lastName: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val birthday: String? = null,
    val address1: String? = null,
    @get:JvmName("kycStateInfo") val kycStateInfo: KYCStateInfo? = null,
    val id: String? = null,
    val selectedOption: String? = null
)
