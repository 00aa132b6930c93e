/*
 * Plays a single video in an AndExoPlayerView from a URL passed by the caller, with fade
 * transitions and a back icon. Locale handling matches the other activities: the context is
 * wrapped in attachBaseContext, and the configuration override keeps uiMode.
 */
package app.ralretia.market.view.activity

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import app.ralretia.market.R
import app.ralretia.market.data.provider.SharedPrefProvider
import app.ralretia.market.utils.LocaleHelper

import com.potyvideo.library.AndExoPlayerView

class VideoPlayerActivity : AppCompatActivity() {

    companion object {
        /**
         * Intent extra key under which callers must put the video URL string.
         */
        const val VIDEO_LINK = "video_link"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        overridePendingTransition(R.anim.anim_fade_in, R.anim.anim_fade_out)

        val videoPlayer = findViewById<AndExoPlayerView>(R.id.video_player)
        // getStringExtra returns null when the extra is absent, and that null is passed straight
        // to the player.
        val url = intent.getStringExtra(VIDEO_LINK)
        videoPlayer.setSource(url)

        // The back icon behaves like the system Back action, closing this screen.
        findViewById<ImageView>(R.id.back_icon).setOnClickListener {
            onBackPressed()
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(
            LocaleHelper.onAttach(
                base
            )
        )
    }

    /**
     * apply the new app locale!
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            // Preserves the requested uiMode and otherwise takes the locale-bearing base
            // configuration. API 21 to 25 also sets the saved locale directly, defaulting to "en".
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
            if (Build.VERSION.SDK_INT in 21..25)
                LocaleHelper.setLocale(
                    this, SharedPrefProvider.getAppLocale(
                        this, "en"
                    )
                )
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }
}
