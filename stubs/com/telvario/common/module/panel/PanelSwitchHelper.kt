// Stand-in for the panel switcher library (keyboard / extra panels under a chat input bar), written
// from this app's callers. Builder(fragment).create() looks in the fragment's view for the input
// field (the first EditText) and the PanelViews: a tap on a panel's trigger button shows that panel
// (and its container, the panel's parent) in place of the keyboard, a second tap goes back to the
// keyboard; focusing the input or hidePanel() closes the panel. The listeners hear each change.
package com.telvario.common.module.panel

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.telvario.common.module.panel.view.panel.PanelComponent
import com.telvario.common.module.panel.view.panel.PanelView

class PanelSwitchHelper private constructor(
    private val root: View,
    private val panelListeners: List<OnPanelChangeListenerBuilder>,
    private val focusListeners: List<OnEditFocusChangeListenerBuilder>,
    private val keyboardListeners: List<OnKeyboardStateListenerBuilder>
) {

    private val panels = ArrayList<PanelView>()
    private var editText: EditText? = null
    private var current: PanelView? = null

    private fun attach(showKeyboard: Boolean) {
        collect(root)
        editText?.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                hidePanel()
            }
            focusListeners.forEach { it.focusChange?.invoke(view, hasFocus) }
        }
        editText?.setOnClickListener { hidePanel() }
        for (panel in panels) {
            panel.visibility = View.GONE
            root.findViewById<View>(panel.triggerViewId)?.setOnClickListener { toggle(panel) }
            panel.addOnLayoutChangeListener { view, l, t, r, b, ol, ot, or, ob ->
                val changed = l != ol || t != ot || r != or || b != ob
                panelListeners.forEach { it.panelLayout?.invoke(view as PanelComponent, changed, l, t, r, b) }
            }
        }
        if (showKeyboard) {
            showKeyboard()
        }
    }

    private fun collect(view: View) {
        if (view is PanelView) {
            panels.add(view)
        } else if (view is EditText && editText == null) {
            editText = view
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                collect(view.getChildAt(i))
            }
        }
    }

    private fun toggle(panel: PanelView) {
        if (current === panel) {
            hidePanel()
            showKeyboard()
        } else {
            showPanel(panel)
        }
    }

    private fun showPanel(panel: PanelView) {
        val wasHidden = current == null
        hideKeyboard()
        current?.visibility = View.GONE
        (panel.parent as? View)?.visibility = View.VISIBLE
        panel.visibility = View.VISIBLE
        current = panel
        if (wasHidden) {
            panelListeners.forEach { it.panelShow?.invoke() }
        }
        panelListeners.forEach { it.panelSelect?.invoke(panel) }
    }

    fun isPanelVisible(): Boolean = current != null

    fun hidePanel() {
        val panel = current ?: return
        panel.visibility = View.GONE
        (panel.parent as? View)?.visibility = View.GONE
        current = null
        panelListeners.forEach { it.panelHide?.invoke() }
    }

    private fun showKeyboard() {
        val input = editText ?: return
        input.requestFocus()
        inputMethods(input)?.showSoftInput(input, 0)
        keyboardListeners.forEach { it.listener?.invoke(true, 0) }
    }

    private fun hideKeyboard() {
        val input = editText ?: return
        input.clearFocus()
        inputMethods(input)?.hideSoftInputFromWindow(input.windowToken, 0)
        keyboardListeners.forEach { it.listener?.invoke(false, 0) }
    }

    private fun inputMethods(view: View): InputMethodManager? =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager

    class Builder(private val fragment: Fragment) {
        private val panelListeners = ArrayList<OnPanelChangeListenerBuilder>()
        private val focusListeners = ArrayList<OnEditFocusChangeListenerBuilder>()
        private val keyboardListeners = ArrayList<OnKeyboardStateListenerBuilder>()

        fun addPanelChangeListener(block: OnPanelChangeListenerBuilder.() -> Unit): Builder {
            panelListeners.add(OnPanelChangeListenerBuilder().apply(block))
            return this
        }

        fun addEditTextFocusChangeListener(block: OnEditFocusChangeListenerBuilder.() -> Unit): Builder {
            focusListeners.add(OnEditFocusChangeListenerBuilder().apply(block))
            return this
        }

        fun addKeyboardStateListener(block: OnKeyboardStateListenerBuilder.() -> Unit): Builder {
            keyboardListeners.add(OnKeyboardStateListenerBuilder().apply(block))
            return this
        }

        fun create(showKeyboard: Boolean): PanelSwitchHelper {
            val helper = PanelSwitchHelper(fragment.requireView(), panelListeners, focusListeners, keyboardListeners)
            helper.attach(showKeyboard)
            return helper
        }
    }
}

class OnPanelChangeListenerBuilder {
    internal var panelSelect: ((PanelComponent?) -> Unit)? = null
    internal var panelShow: (() -> Unit)? = null
    internal var panelHide: (() -> Unit)? = null
    internal var panelLayout: ((PanelComponent?, Boolean, Int, Int, Int, Int) -> Unit)? = null

    fun onPanelSelect(block: (PanelComponent?) -> Unit) {
        panelSelect = block
    }

    fun onPanelShow(block: () -> Unit) {
        panelShow = block
    }

    fun onPanelHide(block: () -> Unit) {
        panelHide = block
    }

    fun onPanelLayout(block: (PanelComponent?, Boolean, Int, Int, Int, Int) -> Unit) {
        panelLayout = block
    }
}

class OnEditFocusChangeListenerBuilder {
    internal var focusChange: ((View?, Boolean) -> Unit)? = null

    fun onFocusChange(block: (View?, Boolean) -> Unit) {
        focusChange = block
    }
}

class OnKeyboardStateListenerBuilder {
    internal var listener: ((Boolean, Int) -> Unit)? = null

    fun addListener(block: (Boolean, Int) -> Unit) {
        listener = block
    }
}
