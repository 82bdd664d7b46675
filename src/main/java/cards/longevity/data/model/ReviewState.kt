/*
 * The review states a KYC check can report.
 */
package cards.longevity.data.model

enum class ReviewState { INIT, PENDING, COMPLETED, ON_HOLD }
