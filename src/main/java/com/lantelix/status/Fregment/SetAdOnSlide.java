/*
 * Builds the view for one slide that shows either a preloaded ad or a share/rate panel, based on
 * the SeparateAd passed in the "ad" argument. onCreateView picks the case: a loaded native ad goes
 * through setAndShowAd and inflateAd, and a medium-rectangle ad goes through
 * loadFbMediumRectangle. Any other case inflates share_rate and wires its buttons to launchMarket
 * and share(). The viewGroup field is the root that is returned, and initView reads the button
 * references from whichever layout viewGroup holds at that moment.
 */
package com.lantelix.status.Fregment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.lantelix.status.AdsUtil.AdSetup;
import com.lantelix.status.AdsUtil.AdsConstants;
import com.lantelix.status.AdsUtil.AdsUtility;
import com.lantelix.status.R;
import com.lantelix.status.SeparateAd;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SetAdOnSlide extends Fragment {
    RelativeLayout share, rate;
    /**
     * Root view returned by onCreateView; it may be reassigned to the share_rate layout before
     * initView runs.
     */
    ViewGroup viewGroup;
    public static AdSetup lantelixAdManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reads the ad chosen for this slide; a value of 1 in adtypeforpass selects the native-ad
        // path, and any other value selects the medium-rectangle path.
        SeparateAd ad = (SeparateAd) getArguments().getSerializable("ad");
        // trend_ads holds the ad containers. It is replaced by share_rate whenever the chosen ad
        // is missing or not loaded.
        viewGroup = (ViewGroup) inflater.inflate(R.layout.trend_ads, container, false);

        if (ad.adtypeforpass == 1) {
            if (ad.fbnative == null || !ad.fbnative.isAdLoaded()) {
                // Fallback panel. initView must run after this reassignment because it looks up
                // share and rate inside viewGroup.
                viewGroup = (ViewGroup) inflater.inflate(R.layout.share_rate, container, false);
                initView();
                rate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdsUtility.launchMarket(getActivity());
                    }
                });
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        share();
                    }
                });
            } else {
                // The native ad is known to be loaded here, so setAndShowAd fills the
                // NativeAdLayout found in trend_ads.
                setAndShowAd(viewGroup.findViewById(R.id.native_ad_container), ad.fbnative);
            }
        } else {

            // fbmedrect is both the branch test and the isLoaded argument, so the isLoaded check
            // inside loadFbMediumRectangle always passes on this path. Its null checks on adView
            // and the container still apply, and if either is null, trend_ads is returned with an
            // empty container.
            if (ad.fbmedrect) {

                loadFbMediumRectangle(ad.adView, viewGroup.findViewById(R.id.ban), AdsConstants.FB_MEDIUMRECTANGLE_ONE_ID, ad.fbmedrect);
            } else {

                // Same fallback panel as the unloaded-native case, used when no medium rectangle
                // is available.
                viewGroup = (ViewGroup) inflater.inflate(R.layout.share_rate, container, false);
                initView();
                rate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AdsUtility.launchMarket(getActivity());
                    }
                });
                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        share();
                    }
                });
            }
        }


        return viewGroup;
    }

    /**
     * Clears, shows and styles the container, then delegates to inflateAd. Any exception is
     * printed and swallowed, so a failure can leave the container visible but empty.
     */
    private void setAndShowAd(NativeAdLayout view, NativeAd forced_ad) {
        try {
            if (view != null && forced_ad != null) {
                if (forced_ad.isAdLoaded()) {
                    if (view.getChildCount() > 0) {
                        view.removeAllViews();
                    }
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                    // Padding is applied only when the left padding is zero, so a container with
                    // its own padding keeps it. The value of 6 is in pixels, as setPadding takes.
                    if (view.getPaddingLeft() == 0) {
                        view.setPadding(6, 6, 6, 6);
                    }
                    view.setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.bgBottomNavigation));
                    inflateAd(forced_ad, getActivity(), view);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the ad's metadata into a fresh fb_native_ad view inside the given container. The ad is
     * unregistered first so it can be registered again against the new view.
     */
    private void inflateAd(NativeAd nativeAd, Activity activity, NativeAdLayout nativeAdLayout) {
        // Unregister last ad
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(activity);


        // Add the Ad view into the ad container

        View adView = inflater.inflate(R.layout.fb_native_ad, nativeAdLayout, false);
        // The view is inflated with attachToRoot false, so it must be added to the container
        // explicitly here.
        nativeAdLayout.addView(adView);
        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        // The ad-choices container is cleared first, so the options view ends up as its only
        // child, at index 0.
        adChoicesContainer.addView(adOptionsView, 0);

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
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Runs after all text is set. Only the title and the call-to-action button are registered
        // as click targets, along with the media view and the icon.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);

    }

    /**
     * Moves an already-loaded AdView into adContainer after clearing and styling the container.
     * Nothing happens unless adView and adContainer are non-null and isLoaded is true. Exceptions
     * are printed and swallowed.
     */
    public void loadFbMediumRectangle(AdView adView, ViewGroup adContainer, String id, boolean isLoaded) {

        if (adView != null && isLoaded && adContainer != null) {
            try {
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }
                if (adContainer.getVisibility() != View.VISIBLE) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                if (adContainer.getPaddingLeft() == 0) {
                    adContainer.setPadding(6, 6, 6, 6);
                }
                adContainer.setBackgroundColor(ContextCompat.getColor(adContainer.getContext(), R.color.bgBottomNavigation));
                adContainer.addView(adView);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }


    }

    /**
     * Shows layout and view, drops any existing children of view, and hands the ad to the
     * template. A null ad leaves everything unchanged, while layout and view must be non-null.
     */
    public void set_native(TemplateView view, UnifiedNativeAd adUnifiedNativeAd, RelativeLayout layout) {
        if (adUnifiedNativeAd != null) {
            if (layout.getVisibility() != View.VISIBLE) {
                layout.setVisibility(View.VISIBLE);
            }
            if (view.getChildCount() > 0) {
                view.removeAllViews();
            }
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            view.setNativeAd(adUnifiedNativeAd);
        }
    }

    /**
     * Looks up the buttons in the current viewGroup, so it must be called after viewGroup points
     * at share_rate.
     */
    private void initView() {
        share = viewGroup.findViewById(R.id.share);
        rate = viewGroup.findViewById(R.id.rate);
    }


    /**
     * Writes the app icon as a PNG into the cache directory, overwriting it on each call. It then
     * sends that image with a store-link text through an ACTION_SEND intent restricted to one
     * target package, inside a chooser. Any failure, including file I/O, is printed and swallowed.
     */
    public void share() {
        try {
            String title = "*डाउनलोड करें इस इंडियन एप्प को* ........  https://play.google.com/store/apps/details?id=" + getActivity().getPackageName();
            Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
            File mypath = new File(getActivity().getCacheDir(), "simage.png");
            FileOutputStream fos = new FileOutputStream(mypath);
            // Use the compress method on the BitMap object to write image to the OutputStream
            icon.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.setPackage("com.whatsapp");
            intent.putExtra(Intent.EXTRA_TEXT, title);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getContext(), getString(R.string.file_provider_authority), mypath));
            } else {
                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(mypath));
            }
            startActivityForResult(Intent.createChooser(intent, "Share Image using"), 100);
        } catch (Exception e) {

            e.printStackTrace();
        }


    }
}
