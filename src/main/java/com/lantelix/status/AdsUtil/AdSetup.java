/*
 * Loads and places ads from the Facebook Audience Network, Google Mobile Ads (AdMob) and Unity Ads
 * SDKs into containers supplied by the caller, and runs interstitial flows that open a target
 * activity once an ad closes. Most inline loaders share one placement routine in their load
 * callbacks: clear the container, make it visible, add 6 px padding if its left padding is 0,
 * colour it, then add the ad view. Interstitials need an order of calls: loadAdmobInterstitialAds,
 * then AdmobListner, then showAdmobInterstitial. If the AdMob ad fails, the listener loads a
 * Facebook interstitial into the static fbFallbackInterstitial, which the show method uses
 * instead. A date kept in SharedPreferences lets callers reset a once-a-day flag.
 */
package com.lantelix.status.AdsUtil;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.lantelix.status.BlankActivity;
import com.lantelix.status.Fregment.FregFellings;
import com.lantelix.status.R;
import com.lantelix.status.Spalash;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdSetup {

    /**
     * Replaced by every native load call, and inflateAd reads it, so it must hold the ad being
     * rendered when inflateAd runs.
     */
    private NativeAd nativeAd;
    private NativeBannerAd nativeBannerAd;
    /**
     * Static so the static showAdmobInterstitial can read the ad that any AdSetup instance's AdMob
     * failure callback stored here.
     */
    private static InterstitialAd fbFallbackInterstitial;

    /**
     * Static so the delayed runnable in the show methods can dismiss the HUD created for that
     * show; each show replaces it.
     */
    private static KProgressHUD AdmobProgressBarHUD;
    private static KProgressHUD FacebookProgressBarHUD;

    ///////unity
    private String unityGameID = "";
    private Boolean testMode = true;
    /**
     * Set only by the failure callback that AdmobListner installs, on the instance that registered
     * that listener.
     */
    public boolean is_adm_full_fail;

    public  void loadnative(Activity activity,NativeAdLayout facebook_template_native_layout,TemplateView template_view, String first_native_id,int loadnative,Boolean btn_clicked){

        // Only the value 1 starts a Facebook native load; any other value does nothing.
        if (loadnative == 1) {
            loadFbNativeByxml(activity, facebook_template_native_layout, first_native_id);
        }
    }

    public  void loadNativeBanner(Activity activity,TemplateView shallNativeAd,ViewGroup fbNative, String nativebannerId, int loadbannernative){
        // Needs both a network connection and a flag of 1, and renders the native banner at the
        // SDK's 120-high template.
        if (AdsUtility.isNetworkAvailable(activity)) {
            if (loadbannernative==1) {
                loadFbBannerNative(activity, fbNative, NativeBannerAdView.Type.HEIGHT_120,nativebannerId);
            }
        }
    }

    public void loadBanner(Activity activity, ViewGroup banner,boolean force_execute) {
        if (!AdsUtility.isNetworkAvailable(activity)) {
            return;
        }

        // A value of 1 selects the Facebook banner; no other network is handled here, so other
        // values leave the container untouched.
        int banner_ad_network = AdsConstants.BANNER_AD_NETWORK;
        if (banner_ad_network == 1) {
            loadFbBanner(activity, banner,force_execute);
        }
    }

    public void loadMediumRect(Activity activity, ViewGroup mediumRec, String medium_rec_id, int load_medium_rec,Boolean force_execute) {

        // A flag of 1 places a Facebook 250-high rectangle; other values do nothing.
        if (load_medium_rec == 1) {
                loadFbMediumRectangle(activity, mediumRec,medium_rec_id);
        }

    }

    //////////////fbbanner

     public void loadFbBanner(Activity activity, ViewGroup viewGroup,boolean force_execute) {
        // Instantiate an AdView view
        AdView adView = new AdView(activity, AdsConstants.FB_BANNER_ID, AdSize.BANNER_HEIGHT_50);
        // Only listener setup and the load request are guarded; the callbacks run later, outside
        // this try.
        try {
        AdListener adListener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }
            @Override
            public void onAdLoaded(Ad ad) {
                // A null container still lets the ad load, but it is never shown.
                if(viewGroup!=null) {
                    if (viewGroup.getChildCount() > 0) {
                        viewGroup.removeAllViews();
                    }
                    if (viewGroup.getVisibility() != View.VISIBLE) {
                        viewGroup.setVisibility(View.VISIBLE);
                    }

                    // Only the left padding is checked, so padding the caller set on that side is
                    // kept as it is.
                    if (viewGroup.getPaddingLeft() == 0) {
                        viewGroup.setPadding(6, 6, 6, 6);
                    }

                    viewGroup.setBackgroundColor(ContextCompat.getColor(viewGroup.getContext(), R.color.bgBottomNavigation));
                    // The ad view is added only after a successful load, so a failed request
                    // leaves the container as it was.
                    viewGroup.addView(adView);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {}

            @Override
            public void onLoggingImpression(Ad ad) {}
        };

        // Request an ad
            adView.setAdListener(adListener);
        adView.loadAd();
    } catch (Exception e) {
            e.printStackTrace();
        }
    }

  //////////////////////////
  //////////ADMOB BANNER
  //////////////////////////

  public static void loadAdmobBannerAds(ViewGroup banner_here, final Activity activity) {

      // Static, so on failure it falls back to the Facebook banner through a fresh AdSetup
      // instance.
      try {
          final com.google.android.gms.ads.AdView adView = new com.google.android.gms.ads.AdView(activity);
          adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
          adView.setAdUnitId(AdsConstants.ADM_BANNER_ID);
          com.google.android.gms.ads.AdListener adListener = new com.google.android.gms.ads.AdListener() {
              @Override
              public void onAdLoaded() {
                  // The child count is never negative, so the container is cleared on every
                  // successful load.
                  if (banner_here.getChildCount() >= 0) {
                      banner_here.removeAllViews();
                  }
                  if (banner_here.getVisibility() != View.VISIBLE) {
                      banner_here.setVisibility(View.VISIBLE);
                  }
                  banner_here.addView(adView);
              }

              @Override
              public void onAdFailedToLoad(int errorCode) {
                  // The error code is not examined; any load failure triggers the Facebook banner
                  // with force_execute true.
                  new AdSetup().loadFbBanner(activity, banner_here,true);
              }

              @Override
              public void onAdClicked() {
              }

              @Override
              public void onAdClosed() {
              }

              @Override
              public void onAdOpened() {
              }

              @Override
              public void onAdLeftApplication() {
              }

          };

          adView.setAdListener(adListener);
          // Any exception during setup is discarded, leaving the container unchanged.
          adView.loadAd(new AdRequest.Builder().build());
      }catch (Exception e){

      }
  }

  //////////////////////////
  //////////fb native lay
  //////////////////////////

    public void loadFbNativeByxml(Activity activity, NativeAdLayout nativeAdContainer,String nativeIDFaceBook) {
        // When SHOW_FB_NATIVE is false, no ad object is created and nothing is requested.
        if (!AdsConstants.SHOW_FB_NATIVE) {
            return;
        }
        nativeAd = new NativeAd(activity,nativeIDFaceBook);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }
            // A load failure shows a short toast with the SDK's message and leaves the container
            // untouched.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Toast.makeText(activity, "error" + adError.getErrorMessage()
                        , Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onAdLoaded(Ad ad) {

                try {

                    if (nativeAdContainer != null) {
                        if (nativeAdContainer.getChildCount() > 0) {
                            nativeAdContainer.removeAllViews();
                        }
                        if (nativeAdContainer.getVisibility() != View.VISIBLE) {
                            nativeAdContainer.setVisibility(View.VISIBLE);
                        }
                        if (nativeAdContainer.getPaddingLeft() == 0) {
                            nativeAdContainer.setPadding(6, 6, 6, 6);
                        }
                        nativeAdContainer.setBackgroundColor(ContextCompat.getColor(nativeAdContainer.getContext(), R.color.bgBottomNavigation));

                        // The container is cleared and styled first, because inflateAd appends the
                        // ad layout rather than replacing children. inflateAd binds the field, so
                        // it is set back to the ad that loaded here.
                        nativeAd = (NativeAd) ad;
                        inflateAd(activity, nativeAdContainer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };
        // The listener is attached before loadAd so that no load callback is missed.
        nativeAd.setAdListener(nativeAdListener);
        // Request an ad
        nativeAd.loadAd();
    }
    //////////////////////////
    ////////fb native with size
    //////////////////////////

    public  void loadFbNativeBySize(Activity activity,ViewGroup container,int height,String nativeid) {
        if(!AdsConstants.SHOW_FB_NATIVE){
            return;
        }

        // Shares the nativeAd field with loadFbNativeByxml, so a call to either replaces the
        // other's ad reference.
        nativeAd = new NativeAd(activity,nativeid);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {

                try {
                    // Renders the SDK's default native template even when the container is null;
                    // the view is then simply not added.
                    View adview = NativeAdView.render(activity, (NativeAd) ad);

                    if (container != null) {
                        if (container.getChildCount() > 0) {
                            container.removeAllViews();
                        }
                        if (container.getVisibility() != View.VISIBLE) {
                            container.setVisibility(View.VISIBLE);
                        }
                        if (container.getPaddingLeft() == 0) {
                            container.setPadding(6, 6, 6, 6);
                        }
                        // Uses a black background, unlike the other loaders, which use
                        // bgBottomNavigation.
                        container.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.black));
                        // The height is in pixels and the width matches the parent; for example,
                        // height 300 gives a full-width view 300 pixels tall.
                        container.addView(adview,new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,height));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        nativeAd.setAdListener(nativeAdListener);
        // Request an ad
        nativeAd.loadAd();

    }

    /**
     * Unlike the other native loader, this one checks neither SHOW_FB_NATIVE nor the network, so
     * those checks are left to the caller.
     */
    public void loadFbBannerNative(Activity activity, ViewGroup container,NativeBannerAdView.Type type,String bannerNativeid) {
        // Request an ad.
        nativeBannerAd = new NativeBannerAd(activity,bannerNativeid);

        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load

                Log.i("fb_ad_not_load", adError.getErrorCode()+"");
            }

            @Override
            public void onAdLoaded(Ad ad) {

                try {
                    Log.i("fb_ad_not_load", "Ad load suc");

                    // The type sets the template height, for example HEIGHT_120 when called from
                    // loadNativeBanner.
                    View adview = NativeBannerAdView.render(activity, (NativeBannerAd) ad,type);

                    if (container != null) {
                        if (container.getChildCount() > 0) {
                            container.removeAllViews();
                        }
                        if (container.getVisibility() != View.VISIBLE) {
                            container.setVisibility(View.VISIBLE);
                        }

                        if (container.getPaddingLeft() == 0) {
                            container.setPadding(6, 6, 6, 6);
                        }

                        container.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.bgBottomNavigation));
                        container.addView(adview);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        nativeBannerAd.setAdListener(nativeAdListener);
        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * Requires nativeAd to hold the loaded ad; unregisterView drops any earlier view registration
     * before the new layout is registered below.
     */
    private void inflateAd(Activity activity,NativeAdLayout nativeAdLayout) {

        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false so the layout params come from the parent, then added
        // explicitly on the next line.
        View adView = inflater.inflate(R.layout.fb_native_ad, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdChoices icon
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdChoices view needs both the ad and its NativeAdLayout, and it replaces anything
        // already in the choices container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // there is no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    //////////////////////////
    ////////Admob start
    //////////////////////////
    public static com.google.android.gms.ads.InterstitialAd loadAdmobInterstitialAds(Context context) {
        // Starts the load and returns at once with an ad that is not yet loaded; the ad unit comes
        // from the string resource ad_mob_full_ad.
        final com.google.android.gms.ads.InterstitialAd admob_interstitial = new com.google.android.gms.ads.InterstitialAd(context);
        admob_interstitial.setAdUnitId(context.getResources().getString(R.string.ad_mob_full_ad));
        admob_interstitial.loadAd(new AdRequest.Builder().build());
        return admob_interstitial;
    }

    //////////////////////////
    ////////Admob end
    //////////////////////////

    public void AdmobListner(com.google.android.gms.ads.InterstitialAd interstitialAds, Activity activity, Class Targetactivity,
                             Boolean fbcall, Boolean reqps, int pos, boolean openactivityornot) {

        // Replaces any listener on the ad; navigation happens only when the ad closes, so without
        // this listener a shown ad never opens Targetactivity.
        com.google.android.gms.ads.AdListener listn = new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdLoaded() { }

            @Override
            public void onAdFailedToLoad(int i) {
                is_adm_full_fail = true;
                if (fbcall) {
                    // Stored statically so that a later showAdmobInterstitial call can show this
                    // ad if the AdMob ad is not loaded.
                    fbFallbackInterstitial = loadFBInterstitialAds(activity,AdsConstants.FB_FULL_FIVE_ID);
                }
            }

            @Override
            public void onAdClicked() { }

            @Override
            public void onAdClosed() {
                // When openactivityornot is false, closing the ad leaves the user where they are;
                // reqps adds the "pos" extra, for example pos 3 gives the extra "pos"=3.
                if(openactivityornot) {
                    if (reqps) {
                        Intent intent = new Intent(activity, Targetactivity);
                        intent.putExtra("pos", pos);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, Targetactivity);
                        activity.startActivity(intent);
                    }
                }
            }

            @Override
            public void onAdOpened() { }

            @Override
            public void onAdLeftApplication() { }
        };
        interstitialAds.setAdListener(listn);

    }

    public static void showAdmobInterstitial(Context context, com.google.android.gms.ads.InterstitialAd adInterstitial, Activity activity, Class targetActivity) {
        // Passed as both fbease and reqps below, so the fallback listener neither shows on load
        // nor adds a "pos" extra.
        boolean show_instant_ad = false;

        // Three cases in order: a loaded AdMob ad is shown, otherwise a loaded Facebook fallback
        // is shown, otherwise targetActivity opens directly.
        if (adInterstitial != null && adInterstitial.isLoaded()) {
            try {
                AdmobProgressBarHUD = KProgressHUD.create(context)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Showing Ad")
                        .setCancellable(false);
                AdmobProgressBarHUD.show();

                // The HUD stays up for 1000 ms before the ad appears; targetActivity is not opened
                // here but by the close listener set through AdmobListner.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        Intent intent = new Intent(activity, BlankActivity.class);
                        context.startActivity(intent);
                        adInterstitial.show();
                        Spalash.active = false;

                        // Resets the shared counter FregFellings.adclickcoun each time an ad is
                        // shown.
                        FregFellings.adclickcoun = 0;
                        if (AdmobProgressBarHUD != null) {
                            AdmobProgressBarHUD.dismiss();
                        }
                    }
                }, 1000);
            } catch (Exception e) {
                // If setup throws, the HUD reference is dropped and no ad or navigation follows.
                AdmobProgressBarHUD = null;
            }
        } else if (fbFallbackInterstitial != null && fbFallbackInterstitial.isAdLoaded()) {
            // Registered with openactivityornot true, so dismissing the fallback ad opens
            // targetActivity without a "pos" extra.
            new AdSetup().FB_Listner(context, fbFallbackInterstitial, activity, targetActivity, show_instant_ad, show_instant_ad, 0, true);
            showFBInterstitial(context, fbFallbackInterstitial, activity);

        } else {
            // With neither ad ready, navigation is immediate and no HUD is shown.
            context.startActivity(new Intent(context, targetActivity));
        }
    }

    /**
     * Returns at once; isAdLoaded stays false until the SDK finishes loading, so a show attempt
     * before then does nothing.
     */
    public InterstitialAd loadFBInterstitialAds(Activity activity,String full_ad_id) {
        InterstitialAd interstitialAd = new InterstitialAd(activity, full_ad_id);
        interstitialAd.loadAd();
        return interstitialAd;
    }

    /**
     * fbease true shows the ad as soon as it loads; reqps and pos work as in AdmobListner and take
     * effect on dismissal.
     */
    public void FB_Listner(Context context, InterstitialAd interstitialAds, Activity activity, Class Targetactivity,
                           Boolean fbease, Boolean reqps, int pos, boolean openactivityornot) {

        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Interstitial ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                if(fbease){
                    showFBInterstitial(context, interstitialAds,activity);
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {

                // Interstitial ad impression logged
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed on screen
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial ad dismissed from screen
                if (openactivityornot) {
                    if (reqps) {
                        Intent intent = new Intent(activity, Targetactivity);
                        intent.putExtra("pos", pos);
                        activity.startActivity(intent);
                    } else {
                        Intent intent = new Intent(activity, Targetactivity);
                        activity.startActivity(intent);
                    }
                }
            }
        };

        // Setting this replaces any listener already on the ad, so the last FB_Listner call
        // decides what happens on dismissal.
        interstitialAds.setAdListener(listener);

    }


    public static void showFBInterstitial(Context context, InterstitialAd fbinterstitialAd, Activity activity) {
        // Does nothing if the ad is null or not loaded; it never navigates itself, since that is
        // left to the listener from FB_Listner.
        if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
            try {
                FacebookProgressBarHUD = KProgressHUD.create(context)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setLabel("Showing Ad")
                        .setCancellable(false);
                FacebookProgressBarHUD.show();

                // Waits 1000 ms behind the HUD before showing the ad, then resets the same click
                // counter as the AdMob path.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Show the ad
                        fbinterstitialAd.show();
                        FregFellings.adclickcoun = 0;
                        if (FacebookProgressBarHUD != null) {
                            FacebookProgressBarHUD.dismiss();
                        }
                    }
                }, 1000);
            } catch (Exception e) {
                // If setup throws, the HUD reference is dropped and the ad is not shown.
                FacebookProgressBarHUD = null;
            }
        }
    }

    //////////////////////////
    //////////fbmediumrectangle
    //////////////////////////

    public  void loadFbMediumRectangle(Activity activity,ViewGroup medium_rec,String mediumrecid){
        // Instantiate an AdView view
        final AdView mediumRectangleAd = new AdView(activity, mediumrecid, AdSize.RECTANGLE_HEIGHT_250);
        // A null container means no request is made at all; otherwise the view is placed before
        // loading, so the styled space appears even if loading fails.
        if(medium_rec!=null) {
            try {
                if (medium_rec.getChildCount() > 0) {
                    medium_rec.removeAllViews();
                }
                if (medium_rec.getVisibility() != View.VISIBLE) {
                    medium_rec.setVisibility(View.VISIBLE);
                }

                if (medium_rec.getPaddingLeft() == 0) {
                    medium_rec.setPadding(6, 6, 6, 6);
                }

                medium_rec.setBackgroundColor(ContextCompat.getColor(medium_rec.getContext(), R.color.bgBottomNavigation));

                medium_rec.addView(mediumRectangleAd);
                // Request an ad
                mediumRectangleAd.loadAd();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    //////////////////////////
    ////////Ads showing everyday one time
    //////////////////////////

    public static void AdsAgainShowAnotherDay(Activity activity){
        // Compares today's formatted date with the stored one and, on a mismatch, resets
        // adschanged and stores today, so callers can use adschanged as a once-per-day flag.
        String adscoll = adscolled_day(activity);
        SharedPreferences sharedPreferences = activity.getSharedPreferences("DateforAds",Context.MODE_PRIVATE);
        String prevadscolled = sharedPreferences.getString("PreviousAdsColled","");
        Boolean adschanged = sharedPreferences.getBoolean("adschanged",false);
        // When the stored date differs from today's (for example "20260107" stored and "20260108"
        // now), adschanged is reset to false and the new day is saved.
        if(!adscoll.equalsIgnoreCase(prevadscolled)){
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("adschanged",false);
            editor.putString("PreviousAdsColled",adscoll);
            editor.apply();
        }
    }

    public static String adscolled_day(Activity activity){
        // Formats the date in the default time zone, for example "20260107".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(new Date());
    }

    ///////////////////////unity
    public  void unityAdscalled(Activity activity){
        // Each call creates a new listener and starts Unity Ads with unityGameID and testMode.
        UnityAdsListener listener = new UnityAdsListener();
        UnityAds.initialize(activity, unityGameID, listener, testMode);

    }

    /**
     * Each callback only writes a debug log; none of them changes state or shows anything.
     */
    private  class UnityAdsListener implements IUnityAdsListener {

        @Override
        public void onUnityAdsReady(String s) {
            Log.d("unitwalaerror","readyhuahai");
        }

        @Override
        public void onUnityAdsStart(String s) {
            Log.d("unitwalaerror","starthuahai");
        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
            Log.d("unitwalaerror","finishuahai");
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
            Log.d("unitwalaerror",""+s);
        }
    }

}
