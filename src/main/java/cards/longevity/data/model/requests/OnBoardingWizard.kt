package cards.longevity.data.model.requests

/** One page of an onboarding wizard; [content] is HTML, [data] a page-specific value (e.g. points). */
data class OnBoardingWizard(
    val imgResourceId: Int? = null,
    val title: String? = null,
    val content: String? = null,
    val data: String? = null,
)
