/*
 * Holds one test list row, and progress defaults to -1.
 */
package app.ralretia.market.test_service

data class TestActivityRecycleModel (
    val name:String,
    val image:String,
    val id:String,
    val packageName:String,
    var progress:Int = -1
)
