package oa

class CategoriesAdapter : SectionAdapter()
