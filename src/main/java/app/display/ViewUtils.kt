/*
 * Removes a view from its parent, which must be a ViewGroup, and returns that parent.
 */
package app.display

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    class ViewActions {
        fun detachView(view: View) : ViewGroup {
            val parent = view.parent as ViewGroup
            parent.removeView(view)
            return parent
        }
    }

    val actions = ViewActions()
}
