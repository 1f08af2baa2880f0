/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not the
 * library itself: no version of it is served by the registries this project builds from, and there
 * is no ad service here. Only the members AdAdmob calls exist. The banner view keeps its size and
 * unit id; loadAd() loads no ad and reports the failure to the listener, so the view stays empty
 * (an empty FrameLayout that takes no room).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        if (adListener != null) {
            adListener.onAdFailedToLoad(new LoadAdError("No ad service here: banner " + adUnitId + " not loaded"));
        }
    }
}
