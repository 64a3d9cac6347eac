/*
 * Shows a shuffled single-column list of items fetched as JSON, and opens a popup for the tapped
 * item, fitting interstitial ads in on every fifth tap. onCreateView shows a progress dialog,
 * starts ad loading through adcall when ads are on, and queues a GET request. The Volley response
 * goes to ImageAdd, which builds the list with null placeholder slots, shuffles it and binds a
 * GIFAdapter, closing the dialog on success or on failure. The tap position and tap count are
 * static, so they carry across instances of the fragment.
 */
package com.lantelix.status.Fregment;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.InterstitialAd;
import com.lantelix.status.AdsUtil.AdSetup;
import com.lantelix.status.AdsUtil.AdsConstants;
import com.lantelix.status.ExitPopup;
import com.lantelix.status.GIFAdapter;
import com.lantelix.status.Open_Status;
import com.lantelix.status.R;
import com.lantelix.status.RecyclerItemClick;
import com.lantelix.status.ShowVideo;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class FregFellings extends Fragment {
    ViewGroup viewGroup;
    private RecyclerView myrecycleview;
    public GIFAdapter itemListAdapter;
    ProgressDialog pd;
    String currentItem;
    private ArrayList<Object> arrayList;
    /**
     * Holds the instance whose view was made most recently in onCreateView.
     */
    public static FregFellings fregFellings;
    private String imgCollectionURL = "http://content.example/ownserver/droidapps/StatusAndJokeLover/FellingJasonUrl.php";
    // One queue for the fragment, reused when its view is made again and stopped in onDestroy.
    RequestQueue queue;

    AdSetup lantelixAdManager;
    /**
     * Position of the last tapped item, read by every popup call that follows the tap.
     */
    public static int pos;
    public static int adcount_felling;
    /**
     * Admob interstitial, replaced by adcall after each fifth tap; it stays null while ads are off
     * or the Facebook path is chosen.
     */
    InterstitialAd interstitialAd;
    /**
     * Tap counter kept across instances because it is static; each multiple of 5 takes the ad
     * branch, and only a shown Unity ad resets it to 0.
     */
    public static int adclickcoun;
    /**
     * Facebook interstitial, set by adcall only when FULL_AD_NETWORK_TWO is 2.
     */
    com.facebook.ads.InterstitialAd interstitialAdfb;


    public FregFellings() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewGroup = (ViewGroup) inflater.inflate(R.layout.frag_showfirst_status, container, false);
        // The dialog must exist before loading() runs, and both request callbacks dismiss it.
        pd = new ProgressDialog(getActivity());
        // lantelixAdManager is created only when ads are on, and adcall loads nothing while they
        // are off.
        if(!ShowVideo.adoff){
        lantelixAdManager = new AdSetup();
        adcall();}
        fregFellings = this;
        // Shown before the request is queued, so the spinner covers the whole fetch.
        loading();
        // Must exist before any tap, since the popup calls are handed this list, and before the
        // response, which ImageAdd clears and fills.
        arrayList = new ArrayList<>();
        myrecycleview = viewGroup.findViewById(R.id.rv);
        getJsonFromServer(imgCollectionURL);
        myrecycleview.addOnItemTouchListener(new RecyclerItemClick(getActivity(), myrecycleview, new RecyclerItemClick.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                pos = position;
                adclickcoun = adclickcoun + 1;
                // Taps 5, 10, 15 and so on take the ad branch, and taps 1 to 4 only open the
                // popup. For example, on the fifth tap with FULL_AD_NETWORK_TWO at 2 and the
                // Facebook ad loaded, that ad is shown and the next one starts loading; if it is
                // not loaded yet, the item popup opens instead.
                if (adclickcoun  % 5 == 0) {
                    if (AdsConstants.OTHER_AD_NETWORK != 0) {
                        // The other network's block below takes this click.
                    } else if (AdsConstants.FULL_AD_NETWORK_TWO==2) {
                        if (interstitialAdfb != null && interstitialAdfb.isAdLoaded()) {
                            AdSetup.showFBInterstitial(getContext(), interstitialAdfb, getActivity());
                            adcall();
                        } else {
                            new ExitPopup().showExitPopup(getActivity(), arrayList, pos);
                            adcall();
                        }
                    } else
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        AdSetup.showAdmobInterstitial(getContext(), interstitialAd, getActivity(), Open_Status.class);
                        adcall();
                    }else {
                        new ExitPopup().showExitPopup(getActivity(), arrayList, pos);
                        adcall();
                    }

                    // With the other network on, only this block runs on a fifth click.
                    if (AdsConstants.OTHER_AD_NETWORK != 0) {
                        if (UnityAds.isReady("video")) {
                            UnityAds.show(getActivity());
                            // Resetting restarts the count, so the next Unity try comes five taps
                            // later; when Unity is not ready the count keeps climbing and the next
                            // try is at the next multiple of 5.
                            adclickcoun = 0;
                            new ExitPopup().showExitPopup(getActivity(), arrayList, pos);
                            adcall();
                        } else {
                            new ExitPopup().showExitPopup(getActivity(), arrayList, pos);
                            adcall();
                        }
                    }
                } else {
                    // Taps that are not a multiple of 5 open the popup without loading any ad.
                    openPopup();
                }

            }

            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));

        return viewGroup;

    }

    /**
     * Styles and shows the spinner; it stays up until ImageAdd or the error listener dismisses it.
     */
    public void loading(){
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setTitle("Please Wait ");
        pd.setMessage("Loading...");
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
        pd.show();

    }

    /*-------------- HTTP COMUNCATION METHOD -----------------*/
    private void getJsonFromServer(String url) {
        try {

            if (queue == null) {
                queue = Volley.newRequestQueue(getActivity());
            }
            StringRequest sr = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // Volley delivers responses on the main thread, so ImageAdd can touch the
                    // views directly.
                    ImageAdd(response);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("");
                    // On a failed request the dialog closes and no adapter is set, so the list
                    // stays blank.
                    pd.dismiss();
                }
            });
            queue.add(sr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Reads the "fellingjason" array. Any exception is caught and printed as an empty line,
     * leaving the list unbound and closing the dialog.
     */
    private void ImageAdd(String response) {

        try {

            // Clearing first makes a repeated response replace the list instead of appending to
            // it.
            arrayList.clear();
            JSONObject obj = new JSONObject(response);
            JSONArray imgArray = obj.getJSONArray("fellingjason");
            // Worked example: 10 entries with dividertarget 5 give 12 slots, with null at slots 5
            // and 10.
            int count = 0;

            // Every dividertarget-th slot gets a null placeholder instead of an item, until every
            // item is placed.
            for (int i = 0; count < imgArray.length(); i++) {
                currentItem = imgArray.getString(count);

                // i counts slots and count counts placed items; a null slot leaves count
                // unchanged, so the same entry is read again on the next pass.
                if (i != 0 && i % ShowVideo.dividertarget == 0) {
                    arrayList.add(null);
                } else {
                    arrayList.add(currentItem);
                    count++;
                }


            }
            // Shuffling after the placeholders go in moves the nulls to random positions instead
            // of every dividertarget-th slot.
            Collections.shuffle(arrayList);
            pd.dismiss();
            itemListAdapter = new GIFAdapter(getActivity(), arrayList);
            // A span count of 1 gives a single column.
            GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 1);
            myrecycleview.setLayoutManager(mLayoutManager);
            myrecycleview.setItemAnimator(new DefaultItemAnimator());
            myrecycleview.setAdapter(itemListAdapter);
        } catch (Exception ex) {
            System.out.println("");
            pd.dismiss();
        }
    }



    /**
     * Passes the whole list, null slots included, with the static tap position.
     */
    public void openPopup() {
        new ExitPopup().showExitPopup(getActivity(), arrayList, pos);
    }

    /**
     * Loads one interstitial for the chosen network and sets its listener, replacing the earlier
     * ad object, and also sets up Unity when OTHER_AD_NETWORK is non-zero. It is called after each
     * fifth-tap outcome, so every shown or missed ad is followed by a new load.
     */
    public void adcall() {
        if (ShowVideo.adoff) {
            return;
        }

        if (AdsConstants.FULL_AD_NETWORK_TWO == 2) {
            // Relies on lantelixAdManager, which onCreateView creates only when ads were on at
            // that time.
            interstitialAdfb = lantelixAdManager.loadFBInterstitialAds(getActivity(), AdsConstants.FB_FULL_THREE_ID);
            lantelixAdManager.FB_Listner(getContext(), interstitialAdfb, getActivity(), Open_Status.class,false,false,0,false);
        } else {
            interstitialAd = AdSetup.loadAdmobInterstitialAds(getContext());
            lantelixAdManager.AdmobListner(interstitialAd, getActivity(), Open_Status.class,true,false,0,false);
        }

        if (AdsConstants.OTHER_AD_NETWORK != 0) {
            lantelixAdManager.unityAdscalled(getActivity());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the queue ends its dispatcher threads; a new instance of the fragment builds
        // its own queue.
        if (queue != null) {
            queue.stop();
        }
    }
}
