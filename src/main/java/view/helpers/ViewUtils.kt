package view.helpers

import bluetooth.codec.DiscoveryResultArgs
import dev.hebei.bluetooth_low_energy_android.MyGATTDescriptorArgs
import display.MetricsHolder
import insets.InsetsSource
import matching.ViewMatcher

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Rect
import android.view.Display
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

// Maps a view's visibility to a state code: 2 visible, 3 gone, 4 invisible.
// A visible view that is fully transparent counts as invisible.
fun View.toCompatVisibility(): Int {
    return when {
        // This check must stay before the VISIBLE branch, or a fully transparent visible view
        // would map to 2.
        alpha == 0F && visibility == View.VISIBLE -> 4
        visibility == View.VISIBLE -> 2
        visibility == View.INVISIBLE -> 4
        visibility == View.GONE -> 3
        else -> throw IllegalArgumentException("Unknown visibility ${visibility}")
    }
}

/** Reports the maximum window bounds of the hosting [Activity] and the display density to the [MetricsHolder]. */
fun updateWindowMetrics(context: Context, updater: MetricsHolder) {
    // Without a hosting Activity, the metrics are left unchanged.
    val activity = context.findActivity() ?: return
    val bounds = activity.getSystemService(WindowManager::class.java).maximumWindowMetrics.bounds
    InsetsSource.computeInsets(activity)
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom
    // Inverted bounds fail here rather than yielding a negative width or height.
    require(left <= right) { "Left must be less than or equal to right, left: $left, right: $right" }
    require(top <= bottom) { "top must be less than or equal to bottom, top: $top, bottom: $bottom" }
    val width = Rect(left, top, right, bottom).width().toFloat()
    val height = Rect(left, top, right, bottom).height().toFloat()
    updater.engine.updateDisplayMetrics(
            Display.DEFAULT_DISPLAY,
            width,
            height,
            context.resources.displayMetrics.density,
    )
}


/**
 * Expects at least four elements in this order; a shorter list throws IndexOutOfBoundsException,
 * and the list casts do not check element types.
 */
fun fromList(value: List<*>): DiscoveryResultArgs {
    // The first element may arrive as Int or Long and is widened to Long; any other type throws
    // ClassCastException.
    return DiscoveryResultArgs(
        value[0].let { if (it is Int) it.toLong() else it as Long },
        value[1] as String,
        value[2] as List<Long?>,
        value[3] as List<MyGATTDescriptorArgs?>
    )
}

/** Finds the parent [Activity] of a [Context]. */
fun Context?.findActivity(): Activity? {
    return when (this) {
        null -> null
        is Activity -> this
        is ContextWrapper -> this.baseContext.findActivity()
        else -> null
    }
}

/**
 * Returns `true` if the [View] subtree matches some criteria.
 *
 * This is a recursive depth-first search that stops as soon as it finds a match.
 */
fun View?.containsMatchingView(matcher: ViewMatcher): Boolean {
    if (this == null) {
        return false
    } else if (matcher.matches(this)) {
        return true
    }

    if (this is ViewGroup) {
        for (childIndex in 0 until childCount) {
            if (getChildAt(childIndex).containsMatchingView(matcher)) {
                return true
            }
        }
    }

    return false
}
