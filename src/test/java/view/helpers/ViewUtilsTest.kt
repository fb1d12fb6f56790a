/*
 * Exercises several view and context extension helpers in one Robolectric test, using a bare View,
 * an activity built by Robolectric and a two-level FrameLayout tree. The window-metrics case
 * depends on finding an activity through wrapped contexts, and the lookup is also checked on its
 * own: the plain application yields no report and null, while an activity inside wrappers is
 * found.
 */
package view.helpers

import android.app.Activity
import android.content.ContextWrapper
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import display.MetricsHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewUtilsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun viewHelpers() {
        val view = View(app)
        // A fresh view is VISIBLE with alpha 1 and gives 2. GONE gives 3 and INVISIBLE gives 4.
        assertEquals(2, view.toCompatVisibility())
        view.visibility = View.GONE
        assertEquals(3, view.toCompatVisibility())
        view.visibility = View.INVISIBLE
        assertEquals(4, view.toCompatVisibility())
        view.visibility = View.VISIBLE
        // Alpha 0 counts as invisible even while visibility is VISIBLE.
        view.alpha = 0f
        assertEquals(4, view.toCompatVisibility())

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val reports = mutableListOf<List<Any>>()
        val holder = MetricsHolder { id, width, height, density -> reports.add(listOf(id, width, height, density)) }
        // The application is not an activity, so no report is made.
        updateWindowMetrics(app, holder)
        assertTrue(reports.isEmpty())
        updateWindowMetrics(ContextWrapper(activity), holder)
        val bounds = activity.getSystemService(WindowManager::class.java).maximumWindowMetrics.bounds
        val density = activity.resources.displayMetrics.density
        // One report: id 0, the maximum window width and height as Float, and the display density.
        assertEquals(listOf(listOf(0, bounds.width().toFloat(), bounds.height().toFloat(), density)), reports)

        // An Int in the first slot is widened to the Long id 3.
        assertEquals(3L, fromList(listOf(3, "2a00", listOf(2L), listOf<Any>())).id)
        // A list with two of the four fields fails on index access.
        assertThrows(IndexOutOfBoundsException::class.java) { fromList(listOf(3L, "2a00")) }

        assertSame(activity, ContextWrapper(ContextWrapper(activity)).findActivity())
        assertNull(app.findActivity())

        val grandchild = TextView(app)
        val tree = FrameLayout(app).apply { addView(FrameLayout(app).apply { addView(grandchild) }) }
        assertTrue(tree.containsMatchingView { it === grandchild })
        assertFalse(tree.containsMatchingView { it is android.widget.Button })
        // A null receiver gives false without calling the predicate.
        assertFalse(null.containsMatchingView { true })
    }
}
