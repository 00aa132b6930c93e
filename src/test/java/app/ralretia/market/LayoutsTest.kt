/*
 * Inflates every layout file under the themed app context and binds each one whose root tag marks
 * it as a data-binding layout. Failures are collected rather than thrown, so one run reports every
 * broken layout at once. A layout with no matching R.layout field, a failed inflation, or a
 * binding layout that binds to nothing all end up in the failure list.
 */
package app.ralretia.market

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.io.File

/**
 * Every layout of the app inflates with the app's theme, and each data-binding layout binds through
 * the committed generated classes (its tags match them).
 */
class LayoutsTest : AppTest() {
    @Test
    fun everyLayoutInflatesAndBindingLayoutsBind() {
        val context = ContextThemeWrapper(Host.app, R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val names = File("src/main/res/layout").list()!!.map { it.removeSuffix(".xml") }.sorted()
        val failed = mutableListOf<String>()
        var bound = 0
        for (name in names) {
            try {
                val id = R.layout::class.java.getField(name).getInt(null)
                val view = inflater.inflate(id, FrameLayout(context), false)
                // Only a root tag starting with "layout/" triggers a bind. Any other layout only
                // has to inflate.
                if ((view.tag as? String)?.startsWith("layout/") == true) {
                    val binding: ViewDataBinding? = DataBindingUtil.bind(view)
                    if (binding == null) failed += "$name: no binding" else bound++
                }
            } catch (e: Throwable) {
                failed += "$name: $e"
            }
        }
        assertEquals(failed.joinToString("\n"), 0, failed.size)
        // These lower bounds stop the test from passing while checking little. One such case is
        // tags that no longer match, so nothing binds.
        assertTrue(names.size > 100 && bound > 40)
    }
}
