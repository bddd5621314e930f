/*
 * Opens the web page screen with a url extra. Through Robolectric's WebView shadow, it checks that
 * exactly that url was recorded as loaded. It then checks that the back control finishes the
 * activity. No backend is started for this test.
 */
package com.normera.zhihuijia.ui.activity.comm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.normera.zhihuijia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void loadsTheGivenUrlUnderTheHeaderAndBackCloses() {
        Intent intent = new Intent().putExtra("url", "http://web.example/common/xieyi");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        assertEquals("http://web.example/common/xieyi", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.mBackTv).performClick();
        assertTrue(activity.isFinishing());
    }
}
