package engine.app.utils;

import android.app.Activity;
import android.webkit.WebViewClient;

/** Keeps the game's pages inside WebViewActivity. */
public class MyWebViewClient extends WebViewClient {
    public Activity activity;
}
