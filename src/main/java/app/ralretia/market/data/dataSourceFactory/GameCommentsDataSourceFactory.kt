/*
 * Provides Int-keyed GameCommentModel pages for one game, creating a GameCommentsDataSource from
 * the game id alone each time create() runs, and posting it to sourceLiveData.
 */
package app.ralretia.market.data.dataSourceFactory

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import app.ralretia.market.data.dataSource.GameCommentsDataSource
import app.ralretia.market.data.model.GameCommentModel

/**
 * Unlike the other factories here, it receives no access token; only the game id reaches the
 * source.
 */
class GameCommentsDataSourceFactory(private val gameId: String) : DataSource.Factory<Int, GameCommentModel>() {
    val sourceLiveData = MutableLiveData<GameCommentsDataSource>()

    override fun create(): DataSource<Int, GameCommentModel> {
        val linearApplicationListDataSource = GameCommentsDataSource(gameId)
        // Every invalidation leads to another create() call, so this LiveData always ends up
        // holding the newest source.
        sourceLiveData.postValue(linearApplicationListDataSource)
        return linearApplicationListDataSource
    }
}
