/*
 * Shows the privacy-policy page in a WebView, with an interstitial on the way out, but only if
 * onCreate finds a network. Without a network it shows a toast and leaves both the web view and
 * the ad unset. Back shows a loaded interstitial, and closing it finishes the activity; when no ad
 * is loaded, back finishes at once.
 */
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Activity_Policy extends Activity {

    protected WebView webView;
    InterstitialAd interstitialAd;

    private void setupAds() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {

            }

            @Override
            public void onAdClosed() {
                finish();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns true only for an active network that is actually connected: connecting alone fails
     * the final isConnected check. getActiveNetworkInfo is queried again for the last two checks.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onBackPressed() {
        // The interstitial is only created when a network connection was available
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacy);
        if (isNetworkAvailable()) {
            setupAds();
            webView = (WebView) findViewById(R.id.webView);
            // With a WebViewClient set, links in the page load inside this WebView rather than in
            // an outside browser.
            webView.setWebViewClient(new WebViewClient());
            // A wide viewport plus overview mode open the page zoomed out to the screen width, and
            // the zoom settings below then let the user zoom in.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            refreshWebView(webView);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Your Network Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reloads the fixed policy page into the webView field whatever view is passed in. The field
     * is set only on the online path of onCreate.
     */
    public void refreshWebView(View v) {
        webView.loadUrl("http://www.privacy-pages.example/policy/app_privacy.html");
    }
}
