package cards.longevity.data.model

data class CardAndAccountDetails(val points: Long? = null, val miles: Long? = null)
