/*
 * Stand-in for the Flutter engine's FlutterJNI: no native engine here, so the log call goes to
 * android.util.Log and the font-manager prefetch is only recorded.
 */
package io.flutter.embedding.engine;

import android.util.Log;

public class FlutterJNI {
    public volatile boolean fontManagerPrefetched;

    public static void log(String message) {
        Log.i("flutter", message);
    }

    public void prefetchDefaultFontManager() {
        fontManagerPrefetched = true;
    }
}
