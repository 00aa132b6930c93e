/*
 * A frame layout that inflates a small button layout with a text label and a dot loader, and lets
 * callers swap between them while work runs. Attributes supply the label text and an optional
 * background; setEnabled later replaces that background with one of two fixed drawables.
 */
package app.ralretia.market.view.components

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import app.ralretia.market.R

import com.agrawalsuneet.dotsloader.loaders.TashieLoader

class CustomLoadingButton(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : FrameLayout(context, attrs, defStyleAttr) {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    /**
     * Runs once for every constructor, since both secondary constructors delegate to the primary
     * one.
     */
    init {
        parseAttrs(attrs)
    }

    private fun parseAttrs(attrs: AttributeSet?) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomLoadingButton)
            // index 1: text, index 0: background drawable
            val text = typedArray.getString(1)
            // -1 marks a missing background attribute, in which case the inflated layout's own
            // background is kept.
            val backgroundDrawable = typedArray.getResourceId(0, -1)
            // Children are inflated only when attributes are present, so startLoading, stopLoading
            // and setEnabled expect a view built from XML.
            inflate(context, R.layout.custon_loading_button_layout, this)
            try {
                if(backgroundDrawable!=-1)
                findViewById<View>(R.id.mainLayout).setBackgroundResource(backgroundDrawable)
                text?.let {
                    findViewById<CustomTextView>(R.id.text).text=text
                }
            }catch (e:Exception){
                e.printStackTrace()
            }


            typedArray.recycle()
        }
    }

    fun startLoading() {
        findViewById<TashieLoader>(R.id.loader).visibility= View.VISIBLE
        findViewById<CustomTextView>(R.id.text).visibility= View.GONE
    }

    fun stopLoading() {
        findViewById<TashieLoader>(R.id.loader).visibility= View.GONE
        findViewById<CustomTextView>(R.id.text).visibility= View.VISIBLE
    }

    /**
     * Sets the enabled or disabled drawable before calling super, which overwrites any background
     * given through attributes.
     */
    override fun setEnabled(enabled: Boolean)
    {
        if (enabled)
            findViewById<View>(R.id.mainLayout).setBackgroundResource(R.drawable.bc_button_progress_enable)
        else
            findViewById<View>(R.id.mainLayout).setBackgroundResource(R.drawable.bc_button_login_sheet_disable)

        super.setEnabled(enabled)
    }

}
