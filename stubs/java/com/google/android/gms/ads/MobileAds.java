/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not the
 * library itself: no version of it is served by the registries this project builds from, and there
 * is no ad service here. Only the members AdAdmob calls exist. initialize() has no ad service to
 * start, so it starts nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
