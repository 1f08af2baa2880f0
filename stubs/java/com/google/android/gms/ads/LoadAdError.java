/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not the
 * library itself: no version of it is served by the registries this project builds from, and there
 * is no ad service here. Only the members AdAdmob calls exist. The error an ad load reports, with
 * its message.
 */
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
