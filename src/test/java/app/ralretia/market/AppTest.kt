package app.ralretia.market

import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.LocaleHelper
import org.junit.After
import org.junit.Before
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

    /** The tests start the app as a returning user, who has gone through the first-run intro. */
    @Before
    fun returningUser() = SharedPrefProvider.setFirstShowSeen(Host.app, true)

    /** English, stored as the language sheet stores it, as a returning user who picked it has it when the app starts; a new user's test overrides this. */
    @Before
    open fun englishChosen() { LocaleHelper.setLocale(Host.app, "en") }

    @After
    fun resetStatics() = Host.reset()
}
