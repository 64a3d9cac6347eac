// Stand-in for the Google Mobile Ads SDK class; lets the app run with no ads.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
