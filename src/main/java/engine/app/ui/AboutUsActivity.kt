/*
 * Fills one screen with the app's label and version text, once, in onCreate.
 */
package engine.app.ui

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import engine.app.R
import engine.app.rest.rest_utils.RestUtils

/**
 * The app's name and version.
 */
class AboutUsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)
        // The !! throws at once if the layout lacks the view; the name is the package manager's
        // label, not a string resource.
        findViewById<TextView>(R.id.about_app_name)!!.text = applicationInfo.loadLabel(packageManager)
        // The version is formatted into the about_version string's placeholder.
        findViewById<TextView>(R.id.about_version)!!.text = getString(R.string.about_version, RestUtils.getAppVersion(this))
    }
}
