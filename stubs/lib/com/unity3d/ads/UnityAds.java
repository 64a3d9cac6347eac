// Stand-in for the Unity Ads SDK class; lets the app run with no ads.
package com.unity3d.ads;

import android.app.Activity;

public final class UnityAds {
    // The app names these types but no values.
    public enum FinishState {
    }

    public enum UnityAdsError {
    }

    private UnityAds() {
    }

    // Nothing to initialise: no placement ever becomes ready.
    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener,
            boolean testMode) {
    }

    public static boolean isReady(String placementId) {
        return false;
    }

    public static void show(Activity activity) {
    }
}
