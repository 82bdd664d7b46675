/*
 * An uploaded document; its five kinds line up with the five file slots of
 * CompanyDocumentsViewModel.
 */
package cards.longevity.data.model

data class Document(val id: String? = null, val type: DocumentKind? = null) {
    enum class DocumentKind { CERTIFICATE_INCORPORATION, MEMORANDUM_OF_ARTICLES, ANNUAL_RETURN, STATUTORY_REPORT, CUSTOM }
}
