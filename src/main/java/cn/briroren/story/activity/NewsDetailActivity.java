/*
 * Shows a web page whose URL arrives as an intent extra, inside a pull-to-refresh layout where
 * pulling reloads the page. A loading dialog is shown just before the first load, and it is
 * dismissed along with the refresh indicator whenever a page finishes. Downloads are handed to an
 * external app, SSL errors cancel the load, and the back key walks the WebView's history before
 * leaving the activity. start is the entry point that puts the URL under KEY_URL.
 */
package cn.briroren.story.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.briroren.R;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiaochushuo.base.base.BaseActivity;
import com.xiaochushuo.base.widget.MySmartRefreshLayout;

public class NewsDetailActivity extends BaseActivity {
    @BindView(R.id.mWebView)
    WebView mWebView;
    @BindView(R.id.mSmartRefreshLayout)
    MySmartRefreshLayout mSmartRefreshLayout;

    private String mUrl;

    @OnClick(R.id.ivBack)
    void onFinish() {
        finish();
    }

    @Override
    protected int contentView() {
        return R.layout.act_news_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The URL is read first because initWebView loads it at once.
        mUrl = getIntent().getStringExtra(KEY_URL);
        initSmartRefreshLayout();
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        //如果访问的页面中要与Javascript交互，则webview必须设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        mWebView.requestFocus();

        //启用DOM存储
        webSettings.setDomStorageEnabled(true);

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        //隐藏缩放按钮
        mWebView.getSettings().setDisplayZoomControls(false);
        // 设置滚动条样式
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //支持http、https
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop on, hence the version check;
            // compatibility mode lets a secure page load some insecure content.
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the request instead of proceeding, so such a page
                // is not shown.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The binding's unbind sets this field to null, so a page-finished callback that
                // arrives late must not touch it.
                if (mSmartRefreshLayout != null) {
                    mSmartRefreshLayout.finishRefresh();
                }
                dismissLoadingDialog();
            }

        });

        // The dialog is shown before loadUrl so that it is already up when the first
        // onPageFinished dismisses it.
        showLoadingDialog();
        mWebView.loadUrl(mUrl);
        mWebView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // 使用系统浏览器打开  
                Log.e("TAG", "onDownloadStart::::::::::::: " + url);
                // The download URL goes into a browsable ACTION_VIEW intent so another app,
                // usually a browser, handles the file; startActivity throws if no app can take it.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            }
        });
    }

    private void initSmartRefreshLayout() {
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator stops when onPageFinished calls finishRefresh.
                mWebView.reload();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            WebSettings mWebSettings = mWebView.getSettings();
            // The no-cache mode stays set after this, so the page gone back to and every later
            // load skip the cache.
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebView.goBack();
            return true;
        }
        // With no history left, the back key falls through to the superclass handling.
        return super.onKeyDown(keyCode, event);
    }

    public static final String KEY_URL = "key_url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtra(KEY_URL, url);
        context.startActivity(intent);
    }
}
