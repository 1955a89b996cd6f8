/*
 * Shows one web page described by a serialized WebViewConfig passed in the starting intent, so the
 * extra must be present. The bar's title follows the page title reported by the chrome client, and
 * its navigation button finishes the activity. When sharing is enabled, a bar menu sends the
 * page's address through a plain-text share chooser.
 */
package dt.peldenia.com.basemodule.base.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.leley.base.ui.Bar;
import com.peldenia.pt.R;

/**
 * 网页：标题为页面标题，可分享时标题栏右侧有“分享”
 */
public class ShareWebViewActivity extends AppCompatActivity {

    private static final String EXTRA_CONFIG = "web_config";

    private WebView webView;

    public static void startWeb(Context context, String url) {
        // A config built from just a URL keeps sharing on, since that is the config's default.
        startWeb(context, new WebViewConfig().setUrl(url));
    }

    public static void startWeb(Context context, WebViewConfig config) {
        context.startActivity(new Intent(context, ShareWebViewActivity.class).putExtra(EXTRA_CONFIG, config));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_web);
        final WebViewConfig config = (WebViewConfig) getIntent().getSerializableExtra(EXTRA_CONFIG);
        final Bar bar = new Bar(this);
        bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (config.isNeedShare()) {
            bar.setMenu("分享", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                            .putExtra(Intent.EXTRA_TEXT, webView.getUrl() == null ? config.getUrl() : webView.getUrl());
                    startActivity(Intent.createChooser(share, "分享"));
                }
            });
        }
        webView = (WebView) findViewById(R.id.share_web);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                bar.setTitle(title);
            }
        });
        webView.loadUrl(config.getUrl());
    }
}
