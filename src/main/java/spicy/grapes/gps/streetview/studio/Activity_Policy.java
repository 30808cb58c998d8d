package spicy.grapes.gps.streetview.studio;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

public class Activity_Policy extends Activity {

    protected WebView webView;
    g interstitialAd;

    /**
     * The interstitial is requested last, after its listener is set; closing it finishes the
     * activity.
     */
    private void setupAds() {
        interstitialAd = new g(this);
        interstitialAd.a(getString(R.string.interstitial_full_screen));
        interstitialAd.a(new com.google.android.gms.ads.a_2() {
            @Override
            public void a(int i) {

            }

            @Override
            public void c() {
                finish();
            }
        });
        interstitialAd.a(new c_2.a().a());
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // The active network info is fetched again for the later checks, so it can differ from the
        // first read.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is only created when a network connection was available
        if (interstitialAd != null && interstitialAd.a()) {
            interstitialAd.b();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy);
        // Without a network no ads or page are set up, and the web view stays unloaded.
        if (isNetworkAvailable()) {
            setupAds();
            webView = (WebView) findViewById(R.id.webView);
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // The argument is unused; the method always loads the same page.
            refreshWebView(webView);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public void refreshWebView(View v) {
        webView.loadUrl("http://www.privacy-pages.example/policy/app_privacy.html");
    }
}
