// Stand-in for the Facebook Audience Network SDK class; lets the app run with no ads.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50,
    RECTANGLE_HEIGHT_250
}
