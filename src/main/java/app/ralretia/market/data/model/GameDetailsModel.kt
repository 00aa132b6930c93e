/*
 * Holds one detailed app or game entry with its nested developer, package, rating, screenshot,
 * comment and related-app objects. Only bookmarked and is_purchased are var, so just those flags
 * can change after construction. Java serialization fails at runtime if any nested type it reaches
 * is not Serializable.
 */
package app.ralretia.market.data.model

import java.io.Serializable

/**
 * As a data class, equals and hashCode cover both mutable flags, so changing one alters the hash.
 */
data class GameDetailsModel(val id: String, var bookmarked: Boolean, val age_rating: String,
                            val apps_by_developer: DeveloperApplication,
                            val category: String, val comments: ArrayList<GameCommentModel>,
                            val comments_count: Int, val package_name: String, val description: String,
                            val developer: String, val download_count: String,
                            val email: String, val has_in_app_purchase: Int, val homepage: String,
                            val icon: String, val is_featured: Int, val is_game: Int,
                            val languages: ArrayList<String>, val name: String,
                            val `package`: GamePackageModel, val phone: String,
                            val price: String, val publish_status_id: String, val rates: GameDetailsRatesModel,
                            val screenshots: ArrayList<ScreenShotModel>, val related_apps: RelatedApplication, val searchable: Int,
                            val shareable: Int,
                            val short_description: String,
                            var is_purchased: Boolean) : Serializable {
}
