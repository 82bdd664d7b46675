/*
 * Nutrition data for a generated recipe plan.
 */
package cards.longevity.data.model

data class RecipeNutrition(val nutrition: NutritionData? = null) {
    data class NutritionData(val nutrients: List<Nutrients>? = null) {
        data class Nutrients(val name: String? = null, val amount: Double? = null, val unit: String? = null) {
            /**
             * Amount 12.5 with unit g gives "12.5 g"; a null part is left out, and both null give
             * an empty string.
             */
            fun nutrientUnitAmount(): String = listOfNotNull(amount, unit).joinToString(" ")
        }
    }
}
