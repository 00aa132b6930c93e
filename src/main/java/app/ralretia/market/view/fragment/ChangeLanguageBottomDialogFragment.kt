/*
 * Shows a bottom sheet listing Arabic and English, and tapping one switches the app locale and
 * restarts the app. A choice is written through LocaleHelper on the application context, then a
 * delayed task starts SplashActivity in a fresh task and finishes the hosting activity, so every
 * screen is rebuilt with the new language.
 */
package app.ralretia.market.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView

import app.ralretia.market.R
import app.ralretia.market.utils.LocaleHelper
import app.ralretia.market.view.activity.SplashActivity

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ChangeLanguageBottomDialogFragment : BottomSheetDialogFragment() {

    init {
        // The style is set in the initializer so it is already in place when the dialog is
        // created; setting it later would not restyle an existing dialog.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(R.layout.fragment_change_language_bottom_dialog, container, false)

        initListView(view)

        return view
    }

    private fun initListView(view: View) {
        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.item_spinner_text_view,
            listOf(getString(R.string.arabic), getString(R.string.english))
        )

        view.findViewById<ListView>(R.id.list_view).apply {
            this.adapter = adapter
            onItemClickListener = object : AdapterView.OnItemClickListener {
                override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                    // Positions follow the order of the adapter list, so 0 is Arabic and 1 is
                    // English; reordering that list requires changing these branches too.
                    when (position) {
                        0 -> LocaleHelper.setLocale(view.context.applicationContext, "ar")

                        1 -> LocaleHelper.setLocale(view.context.applicationContext, "en")
                    }

                    // Restart from the splash screen so the new locale is applied everywhere
                    Handler().postDelayed({
                        val intent = Intent(view.context, SplashActivity::class.java)
                        // CLEAR_TASK removes every activity in the current task so none keeps
                        // old-locale resources, and Android only honours it together with
                        // NEW_TASK.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        requireActivity().finish()
                    }, 500)
                }
            }
        }
    }
}
