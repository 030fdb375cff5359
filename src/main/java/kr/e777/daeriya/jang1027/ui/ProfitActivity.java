/*
 * Shows the profit web page whose address arrives as the profitPage extra, with scripts, DOM
 * storage and geolocation turned on and a blinking share button on top. tel and sms links inside
 * the page go to the dialler and SMS helpers instead of being loaded, and back presses walk the
 * page history before the screen closes. The blink loop runs on handler from init until onDestroy
 * clears it.
 */
package kr.e777.daeriya.jang1027.ui;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.databinding.DataBindingUtil;

import kr.e777.daeriya.jang1027.R;
import kr.e777.daeriya.jang1027.databinding.ActivityProfitBinding;
import kr.e777.daeriya.jang1027.util.Utils;

public class ProfitActivity extends BaseActivity {
    private ActivityProfitBinding binding;
    private Intent intent;
    private String profitPage;
    private Handler handler;
    private boolean handlerFlag = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profit);
        binding.setActivity(this);

        init();
    }

    private void init() {
        profitPage = getIntent().getStringExtra("profitPage");

        // The load starts with the extra exactly as received, so a null profitPage is passed
        // straight to loadUrl.
        binding.webView.loadUrl(profitPage);
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);

        // Hardware layers are used from API 20 (KITKAT_WATCH) onward and software layers below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            binding.webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
        } else {
            binding.webView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            binding.webView.getSettings().setAllowFileAccessFromFileURLs(true);
            binding.webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links starting with sms or tel have their scheme stripped and go to Utils;
                // returning true stops the WebView from loading them itself, while other URLs get
                // the default handling.
                if (url.startsWith("sms")) {
                    Utils.smsTel(mCtx, url.replace("sms:", ""));
                    return true;
                } else if (url.startsWith("tel")) {
                    Utils.callTel(mCtx, url.replace("tel:", ""));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Calling super keeps the default WebViewClient behaviour, which cancels the load
                // on a certificate error.
                super.onReceivedSslError(view, handler, error);
            }
        });

        handler = new Handler();

        // Blinks the profit button every 500 ms
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // handlerFlag true means the overlay image is showing; each tick flips it, swaps
                // the drawable and reposts itself after 500 ms.
                if (handlerFlag) {
                    handlerFlag = false;
                    binding.profitBtn.setBackgroundResource(R.drawable.profit_btn);
                } else {
                    handlerFlag = true;
                    binding.profitBtn.setBackgroundResource(R.drawable.profit_btn_ov);
                }
                handler.postDelayed(this, 500);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Removing all pending ticks stops the blink loop along with the activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Ignores which view was tapped: every call shares the referral message stored in pref.
     */
    public void onClick(View view) {
        Utils.shareRecommend(mCtx, pref.getKakaotalkMessage());
    }

    @Override
    public void onBackPressed() {
        // Back first steps through the page's history and closes the screen only when no history
        // is left.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            finish();
        }
    }
}
