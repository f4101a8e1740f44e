/*
 * Opens a game URL either in the in-app web view or in an external browser, after logging an
 * analytics event. openGameUrl is the entry point: it always logs first, then picks the path by
 * viewType, and any other viewType value only logs. The web view and Chrome paths append a random
 * UUID to the URL. The fallback to the default browser uses the URL without it.
 */
package engine.app.pocketgame.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import engine.app.analytics.logEvent
import engine.app.utils.WebViewActivity
import java.util.UUID

object GameHAlper {

    private fun openInBrowser(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Starting an activity from a non-Activity context needs NEW_TASK.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun openInWebView(context: Context, url: String) {
        // The UUID is appended directly with no separator, so the caller's URL must already end
        // where the id belongs.
        val urlCamp = url + generateUniqueId()
        println("GameHAlper.openInWebView asd,hgaksdhfa $urlCamp")
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("URL", urlCamp)
        // setFlags replaces any earlier flags, and CLEAR_TASK empties the task the web view is
        // launched into.
        if (context !is Activity) intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
        context.startActivity(intent)
    }

    private fun openUrlWithDefaultBrowser(context: Context, url: String?) {
        if (url == null) return
        val urlCamp = url + generateUniqueId()
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(urlCamp))
        browserIntent.setPackage("com.android.chrome")
        if (context !is Activity) browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // resolveActivity returns null when Chrome cannot handle the intent, so the fallback runs
        // and passes the plain url, not urlCamp.
        if (browserIntent.resolveActivity(context.packageManager) != null) context.startActivity(browserIntent)
        else {
            Toast.makeText(context, "Chrome is not installed, opening in default browser...", Toast.LENGTH_SHORT).show()
            openInBrowser(context, url)
        }
    }

    fun generateUniqueId(): String {
        val uuid = UUID.randomUUID()
        return uuid.toString()
    }

    fun openGameUrl(context: Context, gameurl: String, viewType: String, pageEvent: String) {
        sendEvent(context, "PocketGame", pageEvent)
        // Both matches are exact and case-sensitive, so "WebView" would open nothing.
        if (viewType == "webview") openInWebView(context, gameurl)
        else if (viewType == "browser") openUrlWithDefaultBrowser(context, gameurl)
    }

    fun sendEvent(context: Context, pageName: String, eventName: String) {
        logEvent(context, "${pageName}_$eventName")
    }

}
