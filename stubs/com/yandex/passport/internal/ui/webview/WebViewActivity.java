// Stand-in for the sign-in SDK's web page screen. The sign-in web pages are not rebuilt and nothing
// opens this screen; the web cases end it with their result.
package com.yandex.passport.internal.ui.webview;

import androidx.appcompat.app.AppCompatActivity;

public class WebViewActivity extends AppCompatActivity {
}
