/*
 * Stores vote counts for star levels one to five and derives the total, the weighted average and
 * the per-level percentages, recomputing each from the counts on every access.
 */
package app.ralretia.market.data.model

import app.ralretia.market.utils.round
import java.io.Serializable

data class GameDetailsRatesModel(val rate1: Int, val rate2: Int, val rate3: Int, val rate4: Int,
                                 val rate5: Int) : Serializable {

    val avgRate: Float
        get() {

            // Without this guard, 0f/0 would make the average NaN.
            if (sum == 0) {
                return 0f
            }
            // Weighted mean: counts 1,0,0,2,1 give (1+8+5)/4 = 3.5 before round.
            val float = round(
                (rate1 + rate2 * 2 + rate3 * 3 + rate4 * 4 + rate5 * 5).toFloat() / sum,
                1
            ).toFloat()


            return (float)
        }

    val sum: Int
        get() = rate1 + rate2 + rate3 + rate4 + rate5
    val avgString: String
        get() = avgRate.toString()
    val onePercent: Int
        get() {
            if (sum == 0) return 0
            // Integer division truncates, so counts 1,1,1,0,0 give 33 for three levels and the
            // shares total 99.
            return ((rate1 * 100) / sum)
        }
    val twoPercent: Int
        get() {
            if (sum == 0) return 0
            return ((rate2 * 100) / sum)
        }
    val threePercent: Int
        get() {
            if (sum == 0) return 0
            return ((rate3 * 100) / sum)
        }
    val fourPercent: Int
        get() {
            if (sum == 0) return 0
            return ((rate4 * 100) / sum)
        }
    val fivePercent: Int
        get() {
            if (sum == 0) return 0
            return ((rate5 * 100) / sum)
        }

}
