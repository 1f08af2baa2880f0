/*
 * Puts Google Mobile Ads on screen. The constructor starts the SDK, FullscreenAd requests an
 * interstitial and shows it from the load callback, and BannerAd builds a banner view, adds it to
 * the caller's container and starts its request. No ad object is kept between calls, so each call
 * makes a new request, and load errors are only written to the log.
 */
package com.mitador.localtraders;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Google Mobile Ads for the home screen: a full-screen interstitial and a banner in a given container.
 */
public class AdAdmob {

    private static final String TAG = "AdAdmob";

    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    public AdAdmob(Activity activity) {
        // Starts the SDK with no completion callback, so neither load method waits for the SDK to
        // finish starting.
        MobileAds.initialize(activity);
    }

    public void FullscreenAd(final Activity activity) {
        InterstitialAd.load(activity, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // The ad is shown as soon as it arrives, on the activity that was passed in. Each
                // call shows at most one interstitial, and none when the load fails.
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, loadAdError.getMessage());
            }
        });
    }

    public void BannerAd(RelativeLayout container, Activity activity) {
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e(TAG, loadAdError.getMessage());
            }
        });
        // The banner is attached before loadAd runs. If the load fails, the empty view stays in
        // the container, because the listener only logs the error.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
