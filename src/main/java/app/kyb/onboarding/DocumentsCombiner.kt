/*
 * Joins five String results into one list, keeping their argument order.
 */
package app.kyb.onboarding

import io.reactivex.rxjava3.functions.Function5

object DocumentsCombiner {
    @JvmField
    val combiner = Function5<String, String, String, String, String, List<String>> { a, b, c, d, e -> listOf(a, b, c, d, e) }
}
