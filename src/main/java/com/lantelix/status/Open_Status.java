/*
 * Lists the images of one category and opens a popup for each tapped item, putting an interstitial
 * ad in front of some taps. The category index pos comes from the intent and picks both the
 * toolbar title from ArrayExtra.web and the request URL from ArrayExtra.hiturl. getJsonFromServer
 * fetches that URL with Volley while a progress dialog spins, and parceGIFImageJson turns the
 * reply into a shuffled list of strings in arrayList and binds it to a one-column grid. Ads are
 * set up only when ShowVideo.adoff is false, and adcall loads the next interstitial after each ad
 * tap.
 */
package com.lantelix.status;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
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
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONObject;

public class Open_Status extends AppCompatActivity {
    ViewGroup viewGroup;
    public GIFAdapter itemListAdapter;
    ProgressDialog pd;
    /**
     * Counts item taps; being static, the count carries over between instances of this screen and
     * drives the fifth-tap ad check.
     */
    public static int adclickcoun = 0;
    AdSetup lantelixAdManager;
    public ArrayList<Object> arrayList;
    Open_Status _Open_Status;
    /**
     * Static index, first set to the category from the intent and then overwritten by each tapped
     * item's position, which is the value ExitPopup receives.
     */
    static int pos;
    String currentimage;
    private RecyclerView myrecycleview;

    InterstitialAd interstitialAd;
    com.facebook.ads.InterstitialAd interstitialAdfb;
    public static String placementId = "video";
    // One queue for the screen, stopped in onDestroy.
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.catopen_status);
        if (!ShowVideo.adoff) {
            lantelixAdManager = new AdSetup();
            adcall();
        }
        // getExtras() must carry "pos", and the same index has to be valid in both ArrayExtra.web
        // and ArrayExtra.hiturl.
        pos = getIntent().getExtras().getInt("pos");
        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitle(ArrayExtra.web[pos]);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        pd = new ProgressDialog(this);
        _Open_Status = this;
        // The dialog shows before the request starts and is dismissed by either the parse or the
        // error callback.
        loading();
        arrayList = new ArrayList<Object>();
        this.myrecycleview = findViewById(R.id.rv);
        getJsonFromServer(ArrayExtra.hiturl[pos]);

        myrecycleview.addOnItemTouchListener(new RecyclerItemClick(this, myrecycleview,
                new RecyclerItemClick.OnItemClickListener() {

                    @Override
                    public void onItemClick(View view, int position) {
                        // arrayList only ever receives Strings from parceGIFImageJson, so the cast
                        // holds.
                        currentimage = (String) arrayList.get(position);
                        pos = position;
                        // Example: taps one to four go straight to openPopup; on the fifth, 5 % 5
                        // == 0 sends the tap down the ad path, and the sixth gives 6 % 5 == 1 and
                        // opens the popup again.
                        adclickcoun++;
                        // every fifth click shows an interstitial before the popup
                        if (adclickcoun % 5 == 0) {
                            if (AdsConstants.OTHER_AD_NETWORK != 0) {
                                // The other network's block below takes this tap.
                            } else if (AdsConstants.FULL_AD_NETWORK_TWO == 2) {
                                // The FB interstitial is shown only once it has loaded; otherwise
                                // the popup opens at once. In both cases adcall starts loading the
                                // next ad.
                                if (interstitialAdfb != null && interstitialAdfb.isAdLoaded()) {
                                    AdSetup.showFBInterstitial(Open_Status.this, interstitialAdfb, Open_Status.this);
                                    adcall();
                                } else {
                                    new ExitPopup().showExitPopup(Open_Status.this, arrayList, pos);
                                    adcall();
                                }
                            } else {
                                // The same rule applies to the Admob interstitial, which is used
                                // whenever FULL_AD_NETWORK_TWO is not 2.
                                if (interstitialAd != null && interstitialAd.isLoaded()) {
                                    AdSetup.showAdmobInterstitial(Open_Status.this, interstitialAd, Open_Status.this, Open_Status.class);
                                    adcall();
                                } else {
                                    new ExitPopup().showExitPopup(Open_Status.this, arrayList, pos);
                                    adcall();
                                }
                            }
                            if (AdsConstants.OTHER_AD_NETWORK != 0) {
                                // With a Unity network the popup opens whether or not the video is
                                // ready; only a shown video resets the tap counter to 0.
                                if (UnityAds.isReady("video")) {
                                    UnityAds.show(Open_Status.this);
                                    adclickcoun = 0;
                                    new ExitPopup().showExitPopup(Open_Status.this, arrayList, pos);
                                    adcall();
                                } else {
                                    new ExitPopup().showExitPopup(Open_Status.this, arrayList, pos);
                                    adcall();
                                }
                            }
                        } else {
                            openPopup();
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {
                    }
                }));

    }

    public void loading() {

        // Spinner dialog with a black window background; show() is called here, so pd must already
        // be built.
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setTitle("Please Wait ");
        pd.setMessage("Loading...");
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#000000")));
        pd.show();
    }

    /**
     * Volley delivers both callbacks on the main thread. An error is printed, and the progress
     * dialog closes.
     */
    private void getJsonFromServer(final String strurl) {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET,
                    strurl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    parceGIFImageJson(response);

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    System.out.println("helloshakku" + error);
                    pd.dismiss();
                }
            });
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(Open_Status.this);
            }
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parceGIFImageJson(String gifviewImageJsonStr) {
        try {
            // Cleared first, so a second response replaces the list rather than adding to it.
            arrayList.clear();
            JSONObject mainObj = new JSONObject(gifviewImageJsonStr);
            // The array is always read from the key "Motivational", whatever the category, and its
            // entries are taken as strings.
            JSONArray gifImageArray = mainObj.getJSONArray("Motivational");
            for (int j = 0; j < gifImageArray.length(); j++) {
                arrayList.add(gifImageArray.getString(j));
            }
            // Because of the shuffle, the order, and so the item at each tapped position, changes
            // on every load.
            Collections.shuffle(arrayList);
            pd.dismiss();
            // A new adapter is built for every response, and the grid has one column.
            itemListAdapter = new GIFAdapter(Open_Status.this, arrayList);
            GridLayoutManager mLayoutManager = new
                    GridLayoutManager(Open_Status.this, 1);
            myrecycleview.setLayoutManager(mLayoutManager);
            myrecycleview.setItemAnimator(new DefaultItemAnimator());
            myrecycleview.setAdapter(itemListAdapter);
        } catch (Exception e) {
            // A missing key or malformed JSON lands here: the dialog closes and no adapter is set,
            // so nothing is shown.
            System.out.println("");
            pd.dismiss();
        }
    }


    public void onBackPressed() {
        // Back and Home both start MainActivity and finish this screen instead of returning to
        // whatever opened it.
        startActivity(new Intent(Open_Status.this, MainActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            startActivity(new Intent(Open_Status.this, MainActivity.class));
            finish();


        }
        return super.onOptionsItemSelected(item);
    }


    public void openPopup() {
        new ExitPopup().showExitPopup(Open_Status.this, arrayList, pos);
    }

    public void adcall() {
        // lantelixAdManager is built in onCreate only when ads are on, so this early return also
        // keeps the calls below from using it while it is null.
        if (ShowVideo.adoff) {
            return;
        }
        // FULL_AD_NETWORK_TWO picks FB (value 2) or Admob for the interstitial; Unity is loaded as
        // well whenever OTHER_AD_NETWORK is non-zero.
        if (AdsConstants.FULL_AD_NETWORK_TWO == 2) {
            interstitialAdfb = lantelixAdManager.loadFBInterstitialAds(Open_Status.this, AdsConstants.FB_FULL_THREE_ID);
            lantelixAdManager.FB_Listner(Open_Status.this, interstitialAdfb, Open_Status.this, Open_Status.class, false, false, 0, false);
        } else {
            interstitialAd = AdSetup.loadAdmobInterstitialAds(Open_Status.this);
            lantelixAdManager.AdmobListner(interstitialAd, Open_Status.this, Open_Status.class, true, false, 0, false);
        }
        if (AdsConstants.OTHER_AD_NETWORK != 0) {
            lantelixAdManager.unityAdscalled(Open_Status.this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Stops the queue's dispatchers when the screen goes away.
            requestQueue.stop();
        }
    }


}
