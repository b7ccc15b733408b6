/*
 * Walks every field of R.layout by reflection and inflates each layout into a FrameLayout under
 * AppTheme. Where a binding class of the derived name exists, it also binds the root through
 * DataBindingUtil. Errors are collected with their cause chains instead of stopping at the first,
 * so one run reports every broken layout. The fixed count of bound layouts catches a layout
 * gaining or losing its binding class.
 */
package jp.co.dorbetia.app

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.FrameLayout
import jp.co.dorbetia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

/** Every layout inflates with AppTheme, and each data-binding layout binds through its checked-in binding class. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LayoutInflationTest {

    @Test
    fun everyLayoutInflatesAndEachBindingLayoutBindsThroughItsClass() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val failures = mutableListOf<String>()
        val bound = mutableListOf<String>()
        for (field in R.layout::class.java.fields) {
            // The fields are static ints, so no instance is needed.
            val id = field.getInt(null)
            try {
                val parent = FrameLayout(context)
                // A merge root must be inflated into a parent with attachToRoot true, so the
                // parent stands in as the root. Other layouts are inflated unattached, with the
                // parent only supplying layout params.
                val root = if (rootTag(context, id) == "merge") parent.also { inflater.inflate(id, it, true) }
                else inflater.inflate(id, parent, false)
                // For example, "activity_main" gives "ActivityMainBinding"; the empty parts left
                // by doubled or leading underscores are dropped.
                val name = field.name.split('_').filter { it.isNotEmpty() }.joinToString("") { it.replaceFirstChar(Char::uppercaseChar) } + "Binding"
                // Layouts with no such class skip the binding step; continue works from inside the
                // try.
                val bindingClass = runCatching { Class.forName("jp.co.dorbetia.app.databinding.$name") }.getOrNull() ?: continue
                val binding = DataBindingUtil.bind<ViewDataBinding>(root)
                // A failed check throws IllegalStateException, which is recorded below like any
                // other error.
                check(bindingClass.isInstance(binding)) { "bound as ${binding?.javaClass}" }
                bound += name
            } catch (e: Throwable) {
                // The message lists the exception and then each cause, joined by " <- ".
                failures += "${field.name}: " + generateSequence(e) { it.cause }.joinToString(" <- ")
            }
        }
        assertEquals(emptyList<String>(), failures)
        assertEquals(25, bound.size)
    }

    private fun rootTag(context: ContextThemeWrapper, id: Int): String {
        val parser = context.resources.getLayout(id)
        // Skips the XML prolog up to the first start tag, whose name is the root tag; the parser
        // is closed afterwards.
        while (parser.next() != XmlPullParser.START_TAG) Unit
        return parser.name.also { parser.close() }
    }
}
