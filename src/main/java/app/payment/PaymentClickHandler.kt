package app.payment

import cards.longevity.data.model.ActiveRepeatPayments

/** What a row's action button does with its payment. */
fun interface PaymentClickHandler : (ActiveRepeatPayments) -> Unit
