package engine.app.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * Where a notification tap lands: a "url" click opens click_value in the browser; any other click
 * (a deeplink) starts the app's launcher screen with click_type and click_value, which route it.
 * The older "value" extra is a deeplink.
 */
class MapperActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val clickValue = intent.getStringExtra("click_value") ?: intent.getStringExtra("value")
        val clickType = intent.getStringExtra("click_type") ?: "deeplink"
        try {
            if (clickType.equals("url", true)) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(clickValue)))
            } else {
                packageManager.getLaunchIntentForPackage(packageName)?.let {
                    startActivity(it.putExtra("click_type", clickType).putExtra("click_value", clickValue))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }
}
