/*
 * Checks SearchHistoryViewModel against a real Room database under Robolectric. Each insert or
 * remove Job is joined inside runBlocking, so each write is done before the next one starts. texts
 * then reads a LiveData by observing it and pumping the main looper until the first value comes.
 * The @After step closes and drops the database held by LocalDataBaseProvider, so the next test
 * starts without this test's rows.
 */
package app.ralretia.market

import android.os.Looper
import androidx.lifecycle.LiveData
import org.robolectric.RuntimeEnvironment
import app.ralretia.market.data.entities.SearchHistory
import app.ralretia.market.data.provider.LocalDataBaseProvider
import app.ralretia.market.viewModel.SearchHistoryViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Date

/** The search history: Room through the committed DAO Impl, newest first, a repeat kept once, removal. */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    @After
    fun closeDatabase() {
        // INSTANCE may be null when no database was opened, and then the ?. skips close.
        LocalDataBaseProvider.INSTANCE?.close()
        LocalDataBaseProvider.destroyDataBase()
    }

    /**
     * The observer is never removed; each call attaches a new one to the LiveData it is given.
     */
    private fun texts(list: LiveData<List<SearchHistory>>): List<String> {
        var seen: List<SearchHistory>? = null
        list.observeForever { seen = it }
        val deadline = System.currentTimeMillis() + 5000
        while (seen == null && System.currentTimeMillis() < deadline) {
            // Room hands LiveData results to the main thread, so the main looper has to be idled
            // for `seen` to be set at all.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // If no value arrives within 5000 ms, `seen` is still null and !! fails the test.
        return seen!!.map { it.text }
    }

    @Test
    fun keepsNewestFirstIgnoresRepeatsAndRemoves() {
        val model = SearchHistoryViewModel(RuntimeEnvironment.getApplication())
        runBlocking {
            // The dates give the order: 1000, 2000, 3000, then chess again at 4000, so newest
            // first reads chess (4000), puzzle (3000), racing (2000), with chess stored only once.
            model.insert(SearchHistory("chess", Date(1000))).join()
            model.insert(SearchHistory("racing", Date(2000))).join()
            model.insert(SearchHistory("puzzle", Date(3000))).join()
            // a repeat is stored once; the committed DAO Impl replaces the row, so it stands first
            model.insert(SearchHistory("chess", Date(4000))).join()
        }
        assertEquals(listOf("chess", "puzzle", "racing"), texts(model.searchHistoryList))

        runBlocking { model.remove(SearchHistory("racing")).join() }
        // A new ViewModel makes a fresh query, so the result comes from the stored rows and not
        // from the first model's LiveData.
        assertEquals(listOf("chess", "puzzle"), texts(SearchHistoryViewModel(RuntimeEnvironment.getApplication()).searchHistoryList))
    }
}
