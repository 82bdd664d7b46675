package oa

class GeneralOfferAdapter(private val onOfferClick: () -> Unit) : SectionAdapter()
