/*
 * Splash screen that refreshes the ad settings, preloads ads and then moves on to ShowVideo.
 * onCreate calls AdsConstants.serverUpdate. Unless ShowVideo.adoff is set, it then loads an Admob
 * interstitial when FULL_AD_NETWORK is 1 or an FB one otherwise, plus Unity when OTHER_AD_NETWORK
 * is non-zero. A 6-second countdown then shows the loaded ad or opens ShowVideo, and a 15-second
 * fallback opens ShowVideo while active is true. onDestroy cancels both timers.
 */
package com.lantelix.status;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.lantelix.status.AdsUtil.AdSetup;
import com.lantelix.status.AdsUtil.AdsConstants;
import com.unity3d.ads.UnityAds;

public class Spalash extends AppCompatActivity {

    InterstitialAd fbInterstitialAd;
    /**
     * Static flag read by the fallback, which acts only while it is true.
     */
    public static boolean active = true;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    AdSetup lantelixAdManager;
    // The fallback and the countdown, both ended in onDestroy, so a splash that is left opens
    // nothing.
    Handler fallbackHandler = new Handler();
    CountDownTimer countDownTimer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spalash);
        AdsConstants.serverUpdate(Spalash.this);
        lantelixAdManager = new AdSetup();
        if (!ShowVideo.adoff) {

            if (AdsConstants.FULL_AD_NETWORK == 1) {
                interstitialAd = AdSetup.loadAdmobInterstitialAds(Spalash.this);
                lantelixAdManager.AdmobListner(interstitialAd, Spalash.this, ShowVideo.class, true, false, 0, true);
            } else {
                fbInterstitialAd = lantelixAdManager.loadFBInterstitialAds(Spalash.this, AdsConstants.FB_FULL_ONE_ID);
                lantelixAdManager.FB_Listner(Spalash.this, fbInterstitialAd, Spalash.this, ShowVideo.class,
                        false, false, 0, true);
            }
            if (AdsConstants.OTHER_AD_NETWORK != 0) {
                lantelixAdManager.unityAdscalled(Spalash.this);
            }
        }
        findViewById(android.R.id.content).startAnimation(AnimationUtils.loadAnimation(this, R.anim.mysplashanimation));
        // fallback: leave the splash after 15 seconds in any case
        fallbackHandler.postDelayed(new Runnable() {
            public void run() {
                if (active) {
                    Intent intent = new Intent(Spalash.this, ShowVideo.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 15000);

        // Runs 6000 ms in 1000 ms ticks; only onFinish does any work.
        countDownTimer = new CountDownTimer(6000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                if (AdsConstants.OTHER_AD_NETWORK != 0) {
                    // The other network's block below moves on.
                } else if (AdsConstants.FULL_AD_NETWORK == 1) {

                    if (interstitialAd != null) {
                        AdSetup.showAdmobInterstitial(Spalash.this, interstitialAd, Spalash.this, ShowVideo.class);
                    } else {
                        openActivity();
                    }
                } else {
                    // The FB interstitial is shown only once it has loaded; otherwise ShowVideo
                    // opens directly.
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                        AdSetup.showFBInterstitial(Spalash.this, fbInterstitialAd, Spalash.this);
                    } else {
                        openActivity();
                    }
                }
                // With a Unity network, ShowVideo opens right after show is called, whether or not
                // a video was ready.
                if (AdsConstants.OTHER_AD_NETWORK != 0) {
                    if (UnityAds.isReady("video")) {
                        UnityAds.show(Spalash.this);
                        openActivity();
                    } else {
                        openActivity();
                    }
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        fallbackHandler.removeCallbacksAndMessages(null);
        countDownTimer.cancel();
    }

    /**
     * finish() leads to onDestroy, which removes the pending fallback, so ShowVideo is not started
     * a second time.
     */
    public void openActivity() {
        Intent intent = new Intent(Spalash.this, ShowVideo.class);
        startActivity(intent);
        finish();
    }


}
