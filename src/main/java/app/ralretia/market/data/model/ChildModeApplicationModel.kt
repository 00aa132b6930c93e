/*
 * Holds one application's child-mode listing and its mutable block flag, with equality and hashing
 * based only on the id.
 */
package app.ralretia.market.data.model

data class ChildModeApplicationModel(
    val icon: String,
    val id: Int,
    var is_blocked: Boolean,
    val is_purchased: Boolean,
    val min_sdk_version: Int,
    val name: String,
    val package_name: String,
    val package_size: String,
    val price: String,
    val progress: Int,
    val version_code: Int
) {
    // Two models are equal when they share the same id.
    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            other == null || other.javaClass != javaClass -> false
            else -> (other as ChildModeApplicationModel).id == this.id
        }
    }
    /**
     * The hash is the id, which matches equals, so two models with id 7 share one set entry even
     * when is_blocked differs.
     */
    override fun hashCode(): Int = id
    fun isBlock() = is_blocked
}
