package app.ralretia.market

import org.junit.After
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Tests that run the app against the market server stand-in. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        @JvmStatic @BeforeClass
        fun server() { Host.server }
    }

    @After
    fun resetStatics() = Host.reset()
}
