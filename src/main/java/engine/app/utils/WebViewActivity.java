/*
 * Opens the URL from the intent's "URL" extra in a WebView when a network is connected. Before
 * loading, it appends app_id, version and country query parameters. With no connection it finishes
 * and shows a toast. In both cases, system bar insets are applied as padding on the content view.
 */
package engine.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import engine.app.R;

import engine.app.rest.rest_utils.RestUtils;

import java.util.Objects;


public class WebViewActivity extends AppCompatActivity {



    public WebView webView;
    public static final int defaultValue = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.canguard_activity_webview);
        webView = findViewById(R.id.webView);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Throws if the connectivity service is unavailable, which aborts onCreate.
        Objects.requireNonNull(connectivityManager);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network counts as offline.
        boolean isConnectedToInternet = networkInfo != null && networkInfo.isConnected();
        if (isConnectedToInternet) {
            // A missing extra passes null to Uri.parse. That throws into the catch, and the
            // WebView is left empty.
            String urlOrig = getIntent().getStringExtra("URL");
            try {
                Uri uri = Uri.parse(urlOrig);
                Uri.Builder uri_builder = uri.buildUpon();
                // appendQueryParameter encodes each value and keeps any query parameters the
                // passed URL already has.
                uri_builder.appendQueryParameter("app_id", "viewdeletedmsgv4");
                uri_builder.appendQueryParameter("version", RestUtils.getAppVersion(this));
                uri_builder.appendQueryParameter("country", RestUtils.getCountryCode(this));
                String url = uri_builder.build().toString();
                System.out.println("WebViewActivity.loadHelpUrl olaolao " + url);
                MyWebViewClient webViewClient = new MyWebViewClient();
                webViewClient.activity = this;
                webView.setWebViewClient(webViewClient);
                webView.getSettings().setJavaScriptEnabled(true);
                // 1 is WebSettings.LOAD_CACHE_ELSE_NETWORK, so cached copies are used even when
                // expired.
                webView.getSettings().setCacheMode(1);
                webView.loadUrl(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // finish only schedules the close, so the toast still shows and the inset listener is
            // still set.
            finish();
            Toast.makeText(this, "Required Internet Connection...", Toast.LENGTH_SHORT).show();
        }
        View view = findViewById(android.R.id.content);
        if (view != null) {
            ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> {
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // The padding matches the system bar sizes, so content is not drawn under the
                // status or navigation bars.
                v.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
            });
        }

    }
}
