/*
 * Intent extra keys that ScreenShotActivity reads for its screenshot list and start position.
 */
@file:JvmName("ScreenShotActivityKt")

package app.ralretia.market.view.activity

const val screenShotListKey = "screen_shot_list"
const val screenShotPositionKey = "screen_shot_position"
