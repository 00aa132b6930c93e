/*
 * Extension functions that show or hide the soft keyboard. Hiding uses the view's window token,
 * while showing asks the input method service to toggle the keyboard and uses the given view only
 * for its context.
 */
package app.ralretia.market.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

fun Fragment.hideKeyboard(view: View) {
    view.hideKeyboard()
}

fun Fragment.showKeyboard(view: View) {
    val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
}
