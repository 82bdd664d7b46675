/*
 * Business legal forms, each paired with the lowercase code it maps to.
 */
package types

enum class BusinessType(@JvmField val code: String) {
    UNKNOWN(""),
    LIMITED("ltd"),
    LLP("llp"),
    PLC("plc")
}
