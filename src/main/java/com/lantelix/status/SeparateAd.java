/*
 * Holds one FB ad preloaded for a slot, chosen by the number passed in: 1 loads a native ad into
 * fbnative, and any other value loads a 250-high medium rectangle into adView. adtypeforpass keeps
 * that number, so the code that places the ad knows which field to read. When ShowVideo.adoff is
 * true nothing is loaded, and both ad fields and lantelixAdManager stay null.
 */
package com.lantelix.status;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lantelix.status.AdsUtil.AdSetup;
import com.lantelix.status.AdsUtil.AdsConstants;

import java.io.Serializable;

public class SeparateAd implements Serializable {
    public int adtypeforpass;
    /**
     * Set true only by the rectangle's onAdLoaded, so it tells whether adView has content; the
     * native ad has no such flag.
     */
    public boolean fbmedrect;
    public AdView adView;
    public NativeAd fbnative;
    public UnifiedNativeAd unifiedNativeAdhere;
    AdLoader nativeAd;
    public AdSetup lantelixAdManager;
    SeparateAd(int number, Context context, String classname) {
        adtypeforpass = number;
        if (!ShowVideo.adoff) {
            lantelixAdManager = new AdSetup();
            if (number == 1) {
                fbnative = new NativeAd(context, AdsConstants.FB_NATIVE_ONE_ID);
                NativeAdListener nativeAdListener = new NativeAdListener() {
                    @Override
                    public void onMediaDownloaded(Ad ad) {

                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                // Every callback of the native listener is empty, so load errors and success are
                // not acted on here.
                fbnative.setAdListener(nativeAdListener);
                fbnative.loadAd();
            } else {
                adView = new AdView(context, AdsConstants.FB_MEDIUMRECTANGLE_TWO_ID, AdSize.RECTANGLE_HEIGHT_250);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        fbmedrect = true;
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                adView.setAdListener(adListener);
                adView.loadAd();
            }
        }
    }

}
