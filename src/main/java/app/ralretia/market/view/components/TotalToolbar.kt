/*
 * A toolbar that picks its logged-in or logged-out layout once, from the stored login flag at
 * construction, and opens the profile editor when tapped while logged in. Both layouts must
 * contain mainLayout, because init attaches the same click handler to it.
 */
package app.ralretia.market.view.components

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.widget.Toolbar

import app.ralretia.market.R
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.view.activity.EditProfileActivity

class TotalToolbar : Toolbar,View.OnClickListener {
    var isLogin=false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
        setOnClickListener(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init()
        setOnClickListener(this)
    }

    constructor(context: Context) : super(context){
        init()
        setOnClickListener(this)
    }

    private fun init() {
        isLogin=SharedPrefProvider.isUserLogin(context)

        if (isLogin)
        inflate(getContext(), R.layout.toolbar_total_login, this)
        else
        inflate(getContext(), R.layout.toolbar_total_logout, this)

        findViewById<RelativeLayout>(R.id.mainLayout).setOnClickListener(this)

    }

    /**
     * isLogin is checked at click time, so changing it later alters what a click does but not the
     * layout already inflated.
     */
    override fun onClick(v: View?) {
        if (isLogin)
        context.startActivity(Intent(context,EditProfileActivity::class.java))
    }
}
