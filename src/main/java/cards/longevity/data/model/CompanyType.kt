/*
 * Business form: sole trader or limited company.
 */
package cards.longevity.data.model

enum class CompanyType { SOLE_TRADER, LIMITED_COMPANY }
