/*
 * Shows a bottom sheet date picker limited to a fixed range, passes the chosen date as a
 * "year-month-day" string to the OnDateSelect callback and then dismisses.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import app.ralretia.market.R
import app.ralretia.market.view.components.CustomButton
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar

/**
 * The callback is optional; without it, confirming only closes the sheet.
 */
class DatePickerBottomDialogFragment(private val onDateSelect: OnDateSelect? = null) :
    BottomSheetDialogFragment() {
    init {
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.fragment_date_picker_dialog,
            container, false
        )

        // Selectable dates range from 1900 up to six years before today
        val datePicker = view.findViewById<DatePicker>(R.id.date_picker)
        // Both bounds keep today's month and day and change only the year: the earliest date is
        // that day in 1900, and the latest is that day six years ago.
        val minDate = Calendar.getInstance()
        minDate.set(Calendar.YEAR, 1900)
        datePicker.minDate = minDate.timeInMillis
        val maxDate = Calendar.getInstance()
        maxDate.set(Calendar.YEAR, maxDate.get(Calendar.YEAR) - 6)
        datePicker.maxDate = maxDate.timeInMillis
        val confirmButton = view.findViewById<CustomButton>(R.id.confirm_button)
        confirmButton.setOnClickListener {
            // DatePicker months are zero-based, hence the +1. Parts are not zero-padded, so 5
            // March 2010 gives "2010-3-5".
            onDateSelect?.onSelect(
                datePicker.year.toString() + "-" + (datePicker.month + 1).toString() + "-" + datePicker.dayOfMonth.toString()
            )
            dismiss()
        }

        return view
    }
}
