/*
 * Lets the user reach a destination in the Google Maps app either by picking a place or by
 * speaking. Each of the two click targets starts a child activity for a result with its own
 * request code. onActivityResult matches that code, then either hands a picked place's address to
 * Maps navigation or lists the recognizer's candidate phrases through VoiceResultAdapter, whose
 * rows search Maps when tapped. The back key and the toolbar arrow go through exitWithAd, which
 * shows a preloaded interstitial whose close finishes the activity, or finishes at once.
 */
package spicy.grapes.gps.streetview.studio.Others;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

import spicy.grapes.gps.streetview.studio.R;

public class Voice_Navigation extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    Activity activity;
    RecyclerView recyclerView;
    TextView titleView;
    ImageView arrowView;
    android.support.v7.app.ActionBar actionBar;
    /**
     * Request codes that let onActivityResult tell a PlacePicker result (11) from a speech
     * recognition result (12); the two must differ.
     */
    int placeRequest = 11;
    int voiceRequest = 12;
    private InterstitialAd interstitialAd;

    /**
     * The banner loads at once and the interstitial preloads; closing the interstitial finishes
     * the activity, and load failures are ignored.
     */
    private void setupAds()
    {
        AdView adView = findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) { }

            @Override
            public void onAdLoaded() { }

            @Override
            public void onAdClosed() { finish(); }
        });
    }

    /**
     * Shows the interstitial when it is ready, leaving finish to onAdClosed; otherwise finishes
     * straight away.
     */
    private void exitWithAd() {
        if (interstitialAd.isLoaded()) { interstitialAd.show(); }
        else { finish(); }
    }

    /**
     * Uses the custom title and arrow views in place of the action bar's own title and up button;
     * the arrow goes through onBackPressed and so through the ad path.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.main_toolbar_actionbar);
        titleView = findViewById(R.id.toolbar_title);
        titleView.setText("Voice Navigation");
        titleView.setTextColor(getResources().getColor(R.color.white));
        titleView.setTextSize(25);
        arrowView = findViewById(R.id.arrow);
        arrowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    private void setupViews() {
        activity = this;
        recyclerView = findViewById(R.id.rvItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        findViewById(R.id.tvVoice).setOnClickListener(this);
        findViewById(R.id.ivRecorder).setOnClickListener(this);
    }

    /**
     * A result is acted on only with RESULT_OK and non-null data, so a cancelled picker or
     * recognizer changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == placeRequest) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    // The google.navigation URI asks Maps for directions to the picked place's
                    // address.
                    String uri = "google.navigation:q="
                            + com.google.android.gms.location.places.ui.PlacePicker.getPlace(activity, data).getAddress();
                    Intent mapsAppIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage("com.google.android.apps.maps");
                    // resolveActivity returns null when the Maps app is absent, and then nothing
                    // is started rather than throwing ActivityNotFoundException.
                    if (mapsAppIntent.resolveActivity(activity.getPackageManager()) != null) {
                        startActivity(mapsAppIntent);
                    }
                } catch (Exception e) {}
            }
        } else if (requestCode == voiceRequest) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                try {
                    // The recognizer returns candidate transcriptions and each one becomes a row;
                    // for example, two matches give two rows.
                    List<String> textMatchList = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (textMatchList != null && textMatchList.size() > 0) {
                        VoiceResultAdapter adapter = new VoiceResultAdapter(activity, textMatchList);
                        recyclerView.setAdapter(adapter);
                    } else {
                        // An empty or missing match list clears any rows left from an earlier
                        // search.
                        recyclerView.setAdapter(null);
                    }
                } catch (Exception e) {}
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitWithAd();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvVoice:
                try {
                    // PlacePicker needs Google Play services; if they are missing or need repair,
                    // the exception is caught and the tap does nothing.
                    Intent intent = new com.google.android.gms.location.places.ui.PlacePicker.IntentBuilder().build(activity);
                    startActivityForResult(intent, placeRequest);
                } catch (com.google.android.gms.common.GooglePlayServicesRepairableException e) {
                } catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e) {}
                break;

            case R.id.ivRecorder:
                try {
                    // Checks that at least one activity handles ACTION_RECOGNIZE_SPEECH before
                    // starting it, since starting it with no handler would throw; with none, a
                    // warning dialog is shown instead.
                    PackageManager pm = activity.getPackageManager();
                    List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
                    if (activities.size() == 0) {
                        AlertDialog dialog = new AlertDialog.Builder(activity).create();
                        dialog.setTitle("Warning!");
                        dialog.setMessage("Voice Recognition Engine on Your Device is Not Active");
                        dialog.setButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                        // The free-form model suits open phrases such as place names, and the
                        // recognizer's own screen shows the prompt.
                        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Where you want to go! Speak Now!");
                        startActivityForResult(intent, voiceRequest);
                    }
                } catch (Exception e) {}
                break;
        }
    }

    /**
     * setupViews runs first so that activity is set before any click or result handler can use it,
     * and setContentView comes before every findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_navigation);
        setupViews();
        setupAds();
        setupToolbar();
    }
}
