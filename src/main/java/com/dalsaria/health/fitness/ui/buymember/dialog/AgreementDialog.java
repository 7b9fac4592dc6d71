/*
 * Shows a page bundled under assets/html in a WebView inside a dialog. onCreate sets the layout
 * and then calls initWebView. initWebView enables JavaScript, turns off caching, links page start
 * and finish to the progress indicator, and serves short jquery requests from a local asset file.
 * It then loads index.html's text with an asset base URL. A load error closes the dialog with a
 * toast and sets a flag that makes later show() calls toast instead of opening.
 */
package com.dalsaria.health.fitness.ui.buymember.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalsaria.health.fitness.R;
import com.dalsaria.health.fitness.application.FitnessApplication;
import com.dalsaria.health.fitness.ui.base.BaseDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AgreementDialog extends BaseDialog {
    private WebView webView;
    private String html;

    public AgreementDialog(Context context) {
        super(context);
    }
    /**
     * Set true by onReceivedError and cleared by every onLoadResource; show() reads it.
     */
    private boolean hasError=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_canteen_intgral_rule);
        super.onCreate(savedInstanceState);
        initWebView();
    }

    // sets up the web view and loads the bundled page
    private void initWebView() {
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Each page start shows progress, and onPageFinished hides it again.
                AgreementDialog.this.showProgress("");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                AgreementDialog.this.dismissProgress();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                // Any later resource load clears the error flag, so after such a load show() opens
                // the dialog again.
                hasError=false;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The flag is set before dismiss so that the next show() call sees it.
                hasError=true;
                dismiss();
                showToast("啊哦~页面被外星人劫持了");
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // A URL containing "jquery" and shorter than 100 characters is answered with the
                // bundled jquery-3.2.1.min.js; a 40-character CDN URL ending in jquery.min.js, for
                // example, is served from assets. If opening the asset throws IOException, the
                // request falls through to default handling.
                if(url.contains("jquery")&&url.length()<100){
                    try {
                        return new WebResourceResponse("application/x-javascript","utf-8",getContext().getAssets().open("html/js/jquery-3.2.1.min.js"));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Nullable
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // This request-object overload repeats the same jquery match on the request URL's
                // string form.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
                    if(request.getUrl().toString().contains("jquery")&&request.getUrl().toString().length()<100){
                        try {
                            return new WebResourceResponse("application/x-javascript","utf-8",getContext().getAssets().open("html/js/jquery-3.2.1.min.js"));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
        // The transparent background is set twice, once as a colour and once as a resource.
        webView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        webView.setBackgroundResource(android.R.color.transparent);
        html = readAsset("html/index.html");
        // With this base URL, relative paths in the page such as js/... resolve inside
        // assets/html. Script tags that load jquery are still matched by the interceptors above.
        webView.loadDataWithBaseURL("file:///android_asset/html/", html, "text/html", "utf-8", null);
    }

    /**
     * Reads through the application instance's assets rather than the dialog's context. readLine
     * strips line endings, so "a\nb" comes back as "ab". Any exception yields an empty string,
     * which then loads as a blank page.
     */
    public String readAsset(String assetName) {
        try {
            String result = "";
            InputStream input = FitnessApplication.instance.getResources().getAssets().open(assetName);
            String RES = "";
            InputStreamReader inputReader = new InputStreamReader(input);
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            while ((line = bufReader.readLine()) != null)
                RES += line;
            result = RES;
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void show() {
        // After a recorded error, show only toasts and the dialog stays closed.
        if(hasError){
            showToast("啊哦~页面被外星人劫持了");
        }else{
            super.show();
        }
    }
}
