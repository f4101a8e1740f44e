package engine.app.creditsystem

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import engine.app.adshandler.PromptHander

/**
 * The rate prompt as a screen of its own, for links that open it; it closes with the prompt.
 */
class RateUsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PromptHander.showRateAppPrompt(this, false)
    }
}
