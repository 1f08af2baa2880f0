/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not the
 * library itself: no version of it is served by the registries this project builds from, and there
 * is no ad service here. Only the members AdAdmob calls exist. A request carries nothing: there
 * are no targeting options to set.
 */
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
