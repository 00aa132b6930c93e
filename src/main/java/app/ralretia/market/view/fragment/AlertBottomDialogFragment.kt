/*
 * Shows a bottom-sheet alert whose title, content, button labels and cancel-button visibility come
 * from the fragment arguments, and passes button taps to an optional listener. newInstance packs
 * the values into a Bundle under the key fields. onCreateView inflates the data-bound layout,
 * copies those arguments into the binding through initComponent, then wires the done and cancel
 * buttons. The texts live in the arguments, but the listener lives only in a field, so it is not
 * carried over when the fragment is rebuilt from its arguments.
 */
package app.ralretia.market.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import app.ralretia.market.R
import app.ralretia.market.databinding.AlertDialogDataBinding
import app.ralretia.market.view.components.CustomButton

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class AlertBottomDialogFragment : BottomSheetDialogFragment() {
    private var onAlertDialogClickListener: OnAlertDialogClickListener? = null
    /**
     * The keys are instance fields, so newInstance reads them from the fragment it has just built,
     * and the writer and the reader use the same strings.
     */
    private val titleKey        = "title"
    private val contentKey      = "content"
    private val showCancelKey   = "show_cancel"
    private val doneTextKey     = "done_text"
    private val cancelTextKey   = "cancel_text"

    companion object {
        /**
         * contextText is stored under the content key and ends up in setContent.
         */
        fun newInstance(titleText : String, contextText : String, doneText : String, cancelText : String, showCancel : Boolean): AlertBottomDialogFragment {
            val fragment = AlertBottomDialogFragment()
            val bundle = Bundle()
            bundle.putString(fragment.titleKey,titleText)
            bundle.putString(fragment.contentKey,contextText)
            bundle.putString(fragment.doneTextKey,doneText)
            bundle.putString(fragment.cancelTextKey,cancelText)
            bundle.putBoolean(fragment.showCancelKey,showCancel)
            fragment.arguments = bundle
            return fragment
        }

    }

    init {
        // The style is set at construction, before any dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogStyle)
    }

    fun getOnAlertDialogClickListener(): OnAlertDialogClickListener?{
        return onAlertDialogClickListener
    }

    fun setOnAlertDialogClickListener(onAlertDialogClickListener: OnAlertDialogClickListener?) {
        this.onAlertDialogClickListener = onAlertDialogClickListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_alert_bottom_dialog,
            container,
            false
        )
        val dataBinding = binding as AlertDialogDataBinding
        val root = dataBinding.root
        initComponent(dataBinding)
        // The listener is looked up at click time, so a listener set after the view exists still
        // gets taps. With no listener, a tap does nothing here and the sheet is not dismissed by
        // this code.
        root.findViewById<CustomButton>(R.id.done_button).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(p0: View?) {
                    this@AlertBottomDialogFragment.onAlertDialogClickListener?.onDoneClick()
                }
            })
        root.findViewById<CustomButton>(R.id.cancel_button).setOnClickListener(object :
                View.OnClickListener {
                override fun onClick(p0: View?) {
                    this@AlertBottomDialogFragment.onAlertDialogClickListener?.onCancelClick()
                }
            })
        return root
    }
    /**
     * Each text is passed to the binding only when its key holds a string, so missing values leave
     * the binding's defaults in place.
     */
    private fun initComponent(dataBinding: AlertDialogDataBinding){
        if (arguments?.getString(titleKey) != null){
            dataBinding.setTitle(arguments?.getString(titleKey))
        }
        if (arguments?.getString(contentKey) != null){
            dataBinding.setContent(arguments?.getString(contentKey))
        }
        if (arguments?.getString(doneTextKey) != null){
            dataBinding.setDoneText(arguments?.getString(doneTextKey))
        }
        if (arguments?.getString(cancelTextKey) != null){
            dataBinding.setCancelText(arguments?.getString(cancelTextKey))
        }
        // getBoolean returns false for a missing key, so this check fails only when there are no
        // arguments at all. An absent show_cancel value therefore passes false to setShowCancel.
        if (arguments?.getBoolean(showCancelKey) != null){
            dataBinding.setShowCancel(arguments?.getBoolean(showCancelKey))
        }
    }
}
