/*
 * Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), not the
 * library itself: no version of it is served by the registries this project builds from, and there
 * is no ad service here. Only the members AdAdmob calls exist. An ad size is its width and height
 * in dp.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
