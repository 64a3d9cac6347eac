/*
 * Shows a grid of categories built from ArrayExtra.web and ArrayExtra.imageId and opens
 * Open_Status with the tapped position. Unless ShowVideo.adoff is set, it loads a banner and one
 * interstitial, chosen by FULL_AD_NETWORK_TWO, plus Unity Ads when OTHER_AD_NETWORK is nonzero. A
 * tap shows whichever loaded ad matches those constants before or while opening the category. If
 * no matching ad is loaded, the category opens directly.
 */
package com.lantelix.status.Fregment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.facebook.ads.InterstitialAd;
import com.lantelix.status.Adapter.Catogory_Adapter;
import com.lantelix.status.AdsUtil.AdSetup;
import com.lantelix.status.AdsUtil.AdsConstants;
import com.lantelix.status.ArrayExtra;
import com.lantelix.status.Open_Status;
import com.lantelix.status.R;
import com.lantelix.status.ShowVideo;
import com.unity3d.ads.UnityAds;

public class StatusCategory extends Fragment {

    ViewGroup viewGroup;
    RelativeLayout adshow;
    /**
     * Only one of this field and fbInterstitialAd is loaded; the other stays null, and the click
     * handler's null checks send those taps straight to openActivity.
     */
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    AdSetup lantelixAdManager;
    InterstitialAd fbInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewGroup = (ViewGroup) inflater.inflate(R.layout.frag_category, container, false);
        Catogory_Adapter cad = new Catogory_Adapter(getActivity(), ArrayExtra.web, ArrayExtra.imageId);
        GridView gridview = viewGroup.findViewById(R.id.gridview);

        gridview.setAdapter(cad);
        adshow = viewGroup.findViewById(R.id.adshow);
        // When ads are off, both interstitial fields and lantelixAdManager stay null. Taps then
        // reach openActivity through the unloaded-ad branches.
        if (!ShowVideo.adoff) {
            lantelixAdManager = new AdSetup();
            AdSetup.loadAdmobBannerAds(adshow, getActivity());
            if (AdsConstants.FULL_AD_NETWORK_TWO == 2) {
                fbInterstitialAd = lantelixAdManager.loadFBInterstitialAds(getActivity(), AdsConstants.FB_FULL_THREE_ID);
            } else {
                interstitialAd = AdSetup.loadAdmobInterstitialAds(getContext());
            }
            if (AdsConstants.OTHER_AD_NETWORK != 0) {
                lantelixAdManager.unityAdscalled(getActivity());
            }
        }

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                if (AdsConstants.OTHER_AD_NETWORK != 0) {
                    // The other network's block below opens the category.
                } else if (AdsConstants.FULL_AD_NETWORK_TWO == 2) {
                    if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {
                        // The listener is registered with Open_Status and the position before the
                        // ad is shown, so it is in place when the ad displays. This branch does
                        // not call openActivity itself.
                        lantelixAdManager.FB_Listner(getContext(), fbInterstitialAd, getActivity(), Open_Status.class, false, true, i, true);
                        AdSetup.showFBInterstitial(getContext(), fbInterstitialAd, getActivity());
                    } else {
                        openActivity(i);
                    }

                } else {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        lantelixAdManager.AdmobListner(interstitialAd, getActivity(), Open_Status.class, true, true, i, true);
                        AdSetup.showAdmobInterstitial(getContext(), interstitialAd, getActivity(), Open_Status.class);
                    } else {
                        openActivity(i);
                    }
                }
                // When OTHER_AD_NETWORK is nonzero, only this block opens the category.
                if (AdsConstants.OTHER_AD_NETWORK == 0) {
                    //admob
                } else {
                    // The Unity video is shown only if its "video" placement is ready. The
                    // category is opened in both cases, right after show() is called.
                    if (UnityAds.isReady("video")) {
                        UnityAds.show(getActivity());
                        openActivity(i);
                    } else {
                        openActivity(i);
                    }
                }

            }


        });
        return viewGroup;
    }

    /**
     * Starts Open_Status with the grid position under the "pos" extra.
     */
    public void openActivity(int i) {
        Intent intent = new Intent(getActivity(), Open_Status.class);

        intent.putExtra("pos", i);
        startActivity(intent);
    }
}
