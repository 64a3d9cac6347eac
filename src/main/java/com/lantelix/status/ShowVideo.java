/*
 * Shows a vertically paged feed of videos and lets the user share or save the clip on screen.
 * getJsonFromServer fetches a JSON batch, and ImageCollectJson adds it to two static parallel
 * lists of thumbnail and video URLs, indexed by pager position, with null slots where ad pages go.
 * MyAdapter turns each position into either a FragmentOne video page or an ad page, and reaching
 * the last page fetches another batch. Share and download take the current page's URL through
 * DownloadWala into downloadvideo, which saves to a random file. A download reports in a
 * notification; a share reports in a dialog whose button sends the file and deletes it once the
 * chooser returns.
 */
package com.lantelix.status;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnVideoSizeChangedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.lantelix.status.AdsUtil.AdSetup;
import com.lantelix.status.AdsUtil.AdsConstants;
import com.lantelix.status.AdsUtil.AdsUtility;
import com.lantelix.status.Fregment.SetAdOnSlide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;
import com.unity3d.ads.UnityAds;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Holds the feed lists, ad objects and download dialog as state shared by its nested pages, the
 * adapter and the download callbacks, many of them static so FragmentOne, a static nested class,
 * can reach them.
 */
public class ShowVideo extends AppCompatActivity {

    /**
     * Raised before each notified download, so the first download notifies under id 2 and each
     * later one under a new id.
     */
    public static int notification_id =1;
    /**
     * Rebuilt by notificationstart for each download and updated by that download's progress
     * callbacks.
     */
    private NotificationCompat.Builder builder;
    private NotificationManager mNotifyManager;
    /**
     * Set by a failed share download. The share dialog button then only closes. Each new share
     * dialog clears it.
     */
    public static boolean ready_failed = false;


    AdSetup lantelixAdManager;
    RelativeLayout adContainer;
    public static boolean adoff;
    ImageView imageView_fortop;
    /**
     * Thumbnail URLs by pager position, parallel to arrayList_video, with null at each ad slot;
     * FragmentOne and MyAdapter read them by index.
     */
    public static ArrayList<Object> arrayList_bitmap;
    public static ArrayList<Object> arrayList_video;
    /**
     * Set to the live screen in onCreate, only on the online path.
     */
    public static ShowVideo showVideo;
    Dialog dialog;
    File pathname_4_deletefile;
    public static int dividertarget = 20;

    RelativeLayout adcover;
    /**
     * Copied into a final local at the start of downloadvideo, so callbacks of a running download
     * keep its mode even after a later tap changes this value.
     */
    public static int shareordownload = 0;

    public static int ads_count_number = 0;

    public static boolean ads_change_unity = false;

    private RecyclerView myrecycleview;
    ProgressDialog pd;
    MyAdapter mAdapter;
    VerticalViewPager mPager;
    /**
     * One past the page on show, set as share or download is tapped.
     */
    public static int pos;


    SharedPreferences sharedPreferences;

    //Dialog
    ImageView icon;
    TextView title;
    TextView message;
    Button button;
    NumberProgressBar numberProgressBar;
    ProgressBar progressbar;
    ProgressBar text;

    public static boolean firstvideo = true;

    ThinDownloadManager downloadManager;


    public static NativeBannerAd nativeBannerAd;

    /**
     * Counts the pages built just after an ad slot, to alternate the SeparateAd type.
     */
    public static int separateAdCount;

    /**
     * Last ad built by MyAdapter for a page just after an ad slot; the next ad slot built receives
     * this object in its arguments.
     */
    private SeparateAd separateAd;

    RelativeLayout share, download, setwallpaper, cat;
    Toolbar toolbar;
    public static Drawable drawelimage;

    /**
     * Spacing of ad slots: each position that is a nonzero multiple of this is an ad page, 5, 10,
     * 15 and so on with the value 5. ImageCollectJson, MyAdapter and the share and download checks
     * all use it, so they stay in step only while it is unchanged.
     */
    public static int dividertargethere = 5;
    com.google.android.gms.ads.InterstitialAd interstitialAd;
    InterstitialAd fbInterstitialAd;
    /**
     * Number of slots filled so far across all batches; ImageCollectJson uses it to place the next
     * batch and the page listener uses it to spot the last page.
     */
    int itemcount = 0;
    private int position;
    /**
     * True until the first appended batch arrives, which then installs the adapter and page
     * listener once.
     */
    private boolean firstfreg = true;
    RelativeLayout adshow;
    // One queue for the screen, stopped in onDestroy.
    RequestQueue requestQueue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Spalash.active = false;
        pd = new ProgressDialog(this);
        loading();
        // Offline start: the spinner is closed, the no-internet screen opens and this screen ends
        // before any layout or ad is set up.
        if (!isConnected(this)) {
            pd.dismiss();
            Intent intent = new Intent(this, NoInternet.class);
            startActivity(intent);
            finish();
        } else {
            // The lists are created after the layout and before the adapter, because the adapter's
            // getCount reads their size.
            setContentView(R.layout.activity_item_list);
            showVideo = this;

            arrayList_bitmap = new ArrayList<Object>();
            arrayList_video = new ArrayList<Object>();

            adshow = findViewById(R.id.adshow);


            // With adoff false, a banner, a native banner kept for the share dialog, one
            // full-screen ad chosen by FULL_AD_NETWORK (1 for the AdMob interstitial, else the
            // Facebook one), and Unity when OTHER_AD_NETWORK is nonzero are loaded.
            lantelixAdManager = new AdSetup();
            if (!adoff) {
                lantelixAdManager.loadFbBanner(ShowVideo.this, adshow, false);
                nativeBannerAd = loadFbBannerNative(ShowVideo.this, NativeBannerAdView.Type.HEIGHT_120, AdsConstants.FB_NATIVEBANNER_TWO_ID);
                if (AdsConstants.FULL_AD_NETWORK == 1) {
                    interstitialAd = lantelixAdManager.loadAdmobInterstitialAds(this);
                    lantelixAdManager.AdmobListner(interstitialAd, ShowVideo.this, MainActivity.class, true, false, 0, true);

                } else {
                    fbInterstitialAd = lantelixAdManager.loadFBInterstitialAds(ShowVideo.this, AdsConstants.FB_FULL_ONE_ID);
                    lantelixAdManager.FB_Listner(ShowVideo.this, fbInterstitialAd, ShowVideo.this, MainActivity.class, false, false, 0, true);


                }
                if (AdsConstants.OTHER_AD_NETWORK != 0) {
                    lantelixAdManager.unityAdscalled(ShowVideo.this);
                }

            }

            //receive the image id that user want to show
            position = getIntent().getIntExtra("btnPosition", 1);
            // The pager starts with an adapter over the empty lists; the first batch in
            // ImageCollectJson replaces it.
            mAdapter = new MyAdapter(getSupportFragmentManager());
            mPager = findViewById(R.id.viewpager);
            mPager.setAdapter(mAdapter);

            //Json Parsing
            getJsonFromServer(AdsConstants.HitShowFakeVideoNew, true);

            //Share Button Wala Code Here
            share = findViewById(R.id.share);
            share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //shareordownload decides what the progress dialog does: 1 is a download click, 2 is a share click

                    pos = mPager.getCurrentItem() + 1;
                    // pos is the page index plus one, so pos % 5 == 1 means the page index is a
                    // multiple of 5, an ad slot: on page 10, pos is 11 and 11 % 5 is 1. Page 0
                    // gives pos 1, which would match too, so it is routed to the else branch and
                    // is never refused.
                    if (pos != 1) {
                        if (pos % dividertargethere == 1) {
                            Toast.makeText(getApplicationContext(), "you cannot Share it", Toast.LENGTH_SHORT).show();
                        } else {

                            try {

                                // The current page's video URL; an index past the list end, or a
                                // null slot, ends in the empty catch with nothing started.
                                String url = (String) arrayList_video.get(pos - 1);

                                shareordownload = 2;

                                // Below Android 6 the storage permission is granted at install, so
                                // the download starts at once.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                    makeFolder();
                                    DownloadWala downloadWala = new DownloadWala(url, nativeBannerAd);
                                    downloadWala.execute();
                                } else {
                                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                        makeFolder();
                                        DownloadWala downloadWala = new DownloadWala(url, nativeBannerAd);
                                        downloadWala.execute();
                                    } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        // Without the grant this tap only asks for it and starts
                                        // nothing, so the user has to tap again once it is
                                        // granted.
                                        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                                    }

                                }
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        try {

                            String url = (String) arrayList_video.get(pos - 1);

                            shareordownload = 2;

                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                makeFolder();
                                DownloadWala downloadWala = new DownloadWala(url, nativeBannerAd);
                                downloadWala.execute();
                            } else {
                                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    makeFolder();
                                    DownloadWala downloadWala = new DownloadWala(url, nativeBannerAd);
                                    downloadWala.execute();
                                } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                                }

                            }
                        } catch (Exception e) {
                        }
                    }


                }
            });
            //Download Button Code Here
            download = findViewById(R.id.download);
            download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //shareordownload decides what the progress dialog does: 1 is a download click, 2 is a share click

                    pos = mPager.getCurrentItem() + 1;
                    // Same ad-slot test as share, with its own message; page 0 again bypasses it
                    // through the else branch.
                    if (pos != 1) {
                        if (pos % dividertargethere == 1) {
                            Toast.makeText(getApplicationContext(), "you cannot download it", Toast.LENGTH_SHORT).show();
                        } else {


                            // Mode 1 makes downloadvideo report through a notification instead of
                            // the share dialog.
                            shareordownload = 1;
                            String url = (String) arrayList_video.get(pos - 1);
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                                makeFolder();
                                DownloadWala downloadWala = new DownloadWala(url, nativeBannerAd);
                                downloadWala.execute();
                            } else {

                                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                    DownloadWala downloadWala = new DownloadWala(url, nativeBannerAd);
                                    downloadWala.execute();

                                    // The download is started before the folder is made here, yet
                                    // downloadvideo builds its path through
                                    // filepath_forshareVideo, which creates the folder itself, so
                                    // either order works.
                                    makeFolder();


                                } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                                }

                            }
                        }
                    } else {

                        shareordownload = 1;
                        String url = (String) arrayList_video.get(pos - 1);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            makeFolder();
                            DownloadWala downloadWala = new DownloadWala(url, nativeBannerAd);
                            downloadWala.execute();
                        } else {

                            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                                DownloadWala downloadWala = new DownloadWala(url, nativeBannerAd);
                                downloadWala.execute();

                                makeFolder();


                            } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 6);
                            }

                        }
                    }


                }
            });


            setwallpaper = findViewById(R.id.setwallpaper);
            setwallpaper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdsUtility.launchMarket(ShowVideo.this);
                }
            });

            cat = findViewById(R.id.cat);
            cat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The first branch does nothing when another network is set, so at most one of
                    // the two blocks below acts per tap.
                    if (AdsConstants.OTHER_AD_NETWORK != 0) {
                        // The other network's block below opens MainActivity.
                    } else if (AdsConstants.FULL_AD_NETWORK == 1) {
                        if (interstitialAd != null) {
                            lantelixAdManager.showAdmobInterstitial(ShowVideo.this, interstitialAd, ShowVideo.this, MainActivity.class);

                        } else {
                            openActivity();
                        }
                    } else {
                        if (fbInterstitialAd != null && fbInterstitialAd.isAdLoaded()) {

                            lantelixAdManager.showFBInterstitial(ShowVideo.this, fbInterstitialAd, ShowVideo.this);

                        } else {
                            openActivity();
                        }
                    }

                    // With another network configured, this block alone shows a ready Unity "video"
                    // placement. openActivity is called in either case.
                    if (AdsConstants.OTHER_AD_NETWORK != 0) {
                        // In either case this screen is left for MainActivity right after the
                        // call, whether or not the Unity ad is shown.
                        if (UnityAds.isReady("video")) {
                            UnityAds.show(ShowVideo.this);
                            openActivity();
                        } else {
                            openActivity();
                        }
                    }
                }
            });


            // "Checked" defaults to true, so the tour runs on every start until showcase stores
            // false.
            sharedPreferences = getApplicationContext().getSharedPreferences("checkshowornot", Context.MODE_PRIVATE);

            if (sharedPreferences.getBoolean("Checked", true)) {
                showcase();
            }


        }
    }

    /**
     * Creates the share directory under external storage when missing; mkdirs also makes any
     * missing parents.
     */
    public void makeFolder() {
        File myDir = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.shareDirectory));
        if (!myDir.exists())

            myDir.mkdirs();
    }


    /**
     * Each call fetches the same URL; the response goes to ImageCollectJson with the given append
     * flag, and each call in this class passes true.
     */
    private void getJsonFromServer(String url, final boolean append) {
        try {
            StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            ImageCollectJson(response, append);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // A failed request leaves both lists unchanged and closes the dialog.
                            System.out.println("");
                            pd.dismiss();
                        }
                    });

            // The queue is made on first use and reused by later calls, including those from the
            // page listener, onResume and onRestart.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(this);
            }
            requestQueue.add(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void openActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Parses the response as a JSON array of objects, each needing "thumbnail" and "original"
     * strings, and grows both lists in step.
     */
    private void ImageCollectJson(String s, boolean append) {
        try {
            //getting the whole json array from the response
            JSONArray arr = new JSONArray(s);

            // Builds the slot list so that every dividertargethere-th position after 0 is a null
            // ad slot. i walks the slots of this batch, which go on after the itemcount slots
            // already there, and j walks the feed entries, moving on only for real slots, until
            // every entry is placed. With 12 entries and dividertargethere 5, the first batch makes
            // 14 slots. Nulls land at 5 and 10, and j ends at 12.
            for (int i = 0, j = 0; j < arr.length(); i++) {
                // The entry at j is read on every pass, filler passes included.
                JSONObject obj = arr.getJSONObject(j);
                String url = obj.getString("thumbnail");
                String video = obj.getString("original");

                // itemcount + i is the absolute slot index, so ad slots stay at multiples of
                // dividertargethere across batches: a second batch after 14 slots starts at slot
                // 14, and its second pass, slot 15, is the null.
                if (itemcount + i != 0 && (itemcount + i) % dividertargethere == 0) {
                    arrayList_bitmap.add(null);
                    arrayList_video.add(null);
                } else {
                    // With append false, entries go in at itemcount + j, past the existing slots
                    // by the entry count alone.
                    if (append) {
                        arrayList_bitmap.add(url);
                        arrayList_video.add(video);
                    } else {
                        arrayList_bitmap.add(itemcount + j, url);
                        arrayList_video.add(itemcount + j, video);
                    }
                    // j moves only on real entries, so a batch of n entries always places all n
                    // and adds the nulls between them.
                    j++;
                }


            }

            // itemcount counts slots across all batches, null ad slots included, so it equals the
            // list sizes. A first batch of 12 entries adds 14. The page listener below compares
            // against this value.
            itemcount = arrayList_bitmap.size();
            // The spinner closes on each outcome: a parsed batch here, or a parse failure or
            // request error below.
            pd.dismiss();
            // Only the first batch sets the adapter; later ones are added to it, so the pager
            // stays on its page.
            if (append && firstfreg) {
                firstfreg = false;
                mAdapter = new MyAdapter(getSupportFragmentManager());
                mPager = findViewById(R.id.viewpager);
                // The listener reads the itemcount field when each page is selected, so it
                // compares against the size after the latest batch, not the first.
                mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        if (position != 0 && itemcount != 0) {
                            // Selecting the last slot loads one more batch: with 14 slots,
                            // reaching page 13 fetches the next one.
                            if (position == itemcount - 1) {
                                getJsonFromServer(AdsConstants.HitShowFakeVideoNew, true);
                            }
                        }

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
                mPager.setAdapter(mAdapter);
            } else {
                // Later batches only notify the existing adapter, so the pager keeps its position
                // and already built pages.
                mAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            // A missing key or bad JSON lands here; entries added before the failure stay in both
            // lists, but itemcount is not updated for them.
            System.out.println("");
            pd.dismiss();
        }
    }


    /**
     * Reports online if the Wi-Fi network, then the mobile network, then the active network is
     * connected; false only when all three are missing or down.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo net = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (net != null && net.isConnected()) {
            return true;
        } else {
            net = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (net != null && net.isConnected()) {
                return true;
            } else {
                net = cm.getActiveNetworkInfo();
                if (net != null && net.isConnected()) {
                    return true;
                } else {
                    return false;
                }
            }
        }
    }

    /**
     * Shows a black, non-cancelable spinner; only dismiss calls close it, from the JSON and
     * offline paths.
     */
    public void loading() {
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setTitle("Please Wait");
        pd.setCancelable(false);
        pd.setMessage("Video Loading...");
        pd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));

        pd.show();
    }


    @Override
    public void onBackPressed() {
        // Back never leaves directly; the exit popup decides.
        showExitPopup(ShowVideo.this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                Intent intent = new Intent(ShowVideo.this, MainActivity.class);
                startActivity(intent);
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Sends the saved video through the system chooser with a store link built from this app's
     * package name as text.
     */
    public void share(File file) {
        try {

            String appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();//its your package name

            final Intent intent = new Intent(Intent.ACTION_SEND);

            intent.setType("video/*");

            intent.putExtra(Intent.EXTRA_TEXT, appLink);

            // Lets the receiving app read the content URI given below.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.putExtra(
                        Intent.EXTRA_STREAM,
                        FileProvider.getUriForFile(
                                ShowVideo.this,
                                getString(R.string.file_provider_authority),
                                file));
            } else {
                intent.putExtra(
                        Intent.EXTRA_STREAM,
                        Uri.fromFile(file));
            }

            // Kept so onActivityResult can delete the file once the chooser returns.
            pathname_4_deletefile = file;
            // Request code 100 is what onActivityResult checks for before deleting.
            startActivityForResult(Intent.createChooser(intent, "Share Image using"), 100);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The file is deleted whatever the result code, whether the user shared or backed out.
        if (requestCode == 100) {
            Log.i("sharefailorpass", requestCode + "");
            delete();
        }
    }


    //Delete the shared file once the share chooser returns
    void delete() {
        // A null path, when nothing was shared yet, throws in exists() and is swallowed by the
        // catch.
        File file = pathname_4_deletefile;
        try {
            if (file.exists()) {
                if (file.delete())
                    System.out.println("file Deleted :" + file.getPath());
                else System.out.println("file not Deleted :" + file.getPath());
            }
        } catch (Exception e) {

        }

    }


    //Wallpaper code is here

    public void SetWallpaper(Drawable drawable) {
        WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
        try {
            // The drawable must be a BitmapDrawable; the cast is unguarded and only IOException is
            // caught.
            wpm.setBitmap(((BitmapDrawable) drawable).getBitmap());
            Toast.makeText(ShowVideo.this, "Wallpaper Changed Successfully", Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            e.printStackTrace();

        }
    }


    private static final String SHOWCASE_ID = "1";

    //First ShowCAse Code here
    public void showcase() {
        // Four prompts chained through hide listeners: category, rate, share, download. Each opens
        // when the one before is hidden.
        new MaterialTapTargetPrompt.Builder(ShowVideo.this)
                .setTarget(findViewById(R.id.cat))
                .setFocalColour(getResources().getColor(R.color.bgcolordark))
                .setBackgroundColour(getResources().getColor(R.color.colorPrimary))
                .setPrimaryText("Catogory")
                .setSecondaryText("Lot Of Catogory Available Like Sad , Romance, Joke etc")
                .setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
                    @Override
                    public void onHidePrompt(final MotionEvent motionEvent, boolean b) {
                        new MaterialTapTargetPrompt.Builder(ShowVideo.this)
                                .setTarget(findViewById(R.id.setwallpaper))
                                .setFocalColour(getResources().getColor(R.color.bgcolordark))
                                .setBackgroundColour(getResources().getColor(R.color.colorPrimary))
                                .setPrimaryText("Rate Us")
                                .setSecondaryText("Click Here For Rate this app")
                                .setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
                                    @Override
                                    public void onHidePrompt(MotionEvent motionEvent, boolean b) {
                                        new MaterialTapTargetPrompt.Builder(ShowVideo.this)
                                                .setTarget(findViewById(R.id.share))
                                                .setFocalColour(getResources().getColor(R.color.bgcolordark))
                                                .setBackgroundColour(getResources().getColor(R.color.colorPrimary))
                                                .setPrimaryText("Share")
                                                .setSecondaryText("Share this Video on Whatsapp and any social media with friend")
                                                .setOnHidePromptListener(new MaterialTapTargetPrompt.OnHidePromptListener() {
                                                    @Override
                                                    public void onHidePrompt(MotionEvent motionEvent, boolean b) {
                                                        new MaterialTapTargetPrompt.Builder(ShowVideo.this)
                                                                .setTarget(findViewById(R.id.download))
                                                                .setFocalColour(getResources().getColor(R.color.bgcolordark))
                                                                .setBackgroundColour(getResources().getColor(R.color.colorPrimary))
                                                                .setPrimaryText("Download Video")
                                                                .setSecondaryText("You can download video just in one click")
                                                                .show();
                                                        // Stored when the third prompt hides and the fourth
                                                        // opens, so a user who leaves earlier sees the tour
                                                        // again next start.
                                                        sharedPreferences.edit().putBoolean("Checked", false).apply();

                                                    }

                                                    @Override
                                                    public void onHidePromptComplete() {

                                                    }
                                                })
                                                .show();
                                    }

                                    @Override
                                    public void onHidePromptComplete() {
                                    }
                                }).show();

                    }

                    @Override
                    public void onHidePromptComplete() {

                    }
                })
                .show();

    }

    /**
     * Builds the exit dialog full width with a medium rectangle ad; the yes button leaves for the
     * thanks screen, close and no only dismiss.
     */
    public void showExitPopup(Activity context) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_exit);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        lantelixAdManager = new AdSetup();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        Button btn_no = dialog.findViewById(R.id.btn_no);

        try {
            // An ad failure is only printed, so the dialog still opens without it.
            lantelixAdManager.loadFbMediumRectangle(context, dialog.findViewById(R.id.ads_med_rect),
                    AdsConstants.FB_MEDIUMRECTANGLE_ONE_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the AdMob interstitial is checked; when loaded, its listener is re-pointed
                // to Thanks before it is shown, so closing the ad lands there.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    lantelixAdManager.AdmobListner(interstitialAd, ShowVideo.this, Thanks.class, false, false, 0, true);
                    lantelixAdManager.showAdmobInterstitial(ShowVideo.this, interstitialAd, ShowVideo.this, Thanks.class);
                } else {
                    // No ready ad: the thanks screen opens directly and this screen ends.
                    Intent intent = new Intent(ShowVideo.this, Thanks.class);
                    startActivity(intent);
                    finish();
                }


            }
        });
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }


    /**
     * A video page for one slot: shows the slot's thumbnail, plays its video in a loop, and plays
     * or pauses with page visibility and taps.
     */
    public static class FragmentOne extends Fragment {


        private boolean isCached;


        private static final String MY_NUM_KEY = "num";
        private static final String MY_COLOR_KEY = "color";
        private int mNum;
        private int mColor;

        VideoView videoView;
        RelativeLayout relativeLayout;
        /**
         * Static, so every video page shares one saved position; the last pause on any page is
         * where a later resume on any page seeks to.
         */
        private static long stopposition;
        ImageView onoffimage;
        private ProgressBar progress;
        Drawable use;

        /**
         * num is the pager position and picks the entries of both lists; color is the page
         * background.
         */
        static FragmentOne newInstance(int num, int color) {
            FragmentOne f = new FragmentOne();
            Bundle args = new Bundle();
            args.putInt(MY_NUM_KEY, num);
            args.putInt(MY_COLOR_KEY, color);

            // Only position 0 is flagged, because the pager's first page gets no visibility change
            // to start it, so it starts itself in onCreateView.
            if (num == 0) {
                args.putBoolean("first", true);
            }

            f.setArguments(args);
            return f;
        }


        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {

            super.setUserVisibleHint(isVisibleToUser);
            // isVisible() is false before the view exists, so hints arriving before onCreateView
            // are ignored and only built pages start or pause here.
            if (this.isVisible()) {
                if (isVisibleToUser) {

                    if (videoView != null) {
                        videoView.start();
                        onoffimage.setVisibility(View.INVISIBLE);
                        progress.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (videoView != null) {
                        videoView.pause();
                    }
                }
            }
        }


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments the page uses slot 0 and a yellow background; newInstance always
            // sets both.
            mNum = getArguments() != null ? getArguments().getInt(MY_NUM_KEY) : 0;
            mColor = getArguments() != null ? getArguments().getInt(MY_COLOR_KEY) : Color.YELLOW;

        }

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                                 Bundle savedInstanceState) {

            // All views are looked up before listeners and the video are set, since those
            // callbacks use them.
            View v = inflater.inflate(R.layout.firstlayout_try, container, false);
            v.setBackgroundColor(mColor);
            final ImageView image = v.findViewById(R.id.image);

            videoView = v.findViewById(R.id.videoView);
            relativeLayout = v.findViewById(R.id.clickwala);


            progress = v.findViewById(R.id.progressBar);
            onoffimage = v.findViewById(R.id.onoffimage);

            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    videoPause();

                }
            });


            try {

                // Both listener methods return false, so Glide still places the thumbnail in the
                // image view on success and handles failure itself.
                Glide.with(this)
                        .load((String) arrayList_bitmap.get(mNum))
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(image);

            } catch (Exception e) {
                e.printStackTrace();
            }


            // getArguments is not null-checked here, unlike onCreate; newInstance always provides
            // it.
            final boolean first = getArguments().getBoolean("first");
            try {
                MediaController mediaController = new MediaController(getActivity());
                mediaController.setAnchorView(videoView);

                // A null or out-of-range slot throws here and skips the rest of the video setup
                // into the catch.
                videoView.setVideoURI(Uri.parse((String) arrayList_video.get(mNum)));
                onoffimage.setVisibility(View.VISIBLE);
                videoView.setOnVideoSizedChangedListener(new OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(int intrinsicWidth, int intrinsicHeight, float pixelWidthHeightRatio) {
                    }
                });
                // Page 0 starts at once and hides the play icon and spinner; other pages wait for
                // setUserVisibleHint.
                if (first) {
                    videoView.start();


                    onoffimage.setVisibility(View.INVISIBLE);
                    progress.setVisibility(View.INVISIBLE);
                }


                videoView.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared() {
                    }
                });

                // Loop the video when it reaches the end
                videoView.setOnCompletionListener(new OnCompletionListener() {
                    @Override
                    public void onCompletion() {
                        videoView.start();
                        onoffimage.setVisibility(View.INVISIBLE);
                        progress.setVisibility(View.INVISIBLE);
                    }
                });


            } catch (Exception e) {
e.printStackTrace();
            }

            return v;
        }

        @Override
        public void onPause() {

            super.onPause();
            // Pauses whenever the host pauses, even for pages off screen.
            videoView.pause();
        }

        @Override
        public void onResume() {
            super.onResume();
            // restart() plays the clip of the page on show from the beginning on each resume.
            if (getUserVisibleHint()) {
                videoView.restart();
            }


        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // Release the Exoplayer
            videoView.release();

        }


        /**
         * Toggles playback on tap: a playing clip saves its position and pauses with the play icon
         * shown; a paused one seeks to the shared saved position and plays.
         */
        public void videoPause() {
            if (videoView != null) {
                if (videoView.isPlaying()) {
                    FragmentOne.stopposition = videoView.getCurrentPosition();

                    videoView.pause();
                    onoffimage.setVisibility(View.VISIBLE);
                } else {

                    videoView.seekTo(FragmentOne.stopposition);
                    videoView.start();
                    onoffimage.setVisibility(View.INVISIBLE);
                }
            }

        }
    }


    /**
     * Maps each position in the feed lists to a page; the page count is the size of the thumbnail
     * list, ad slots included.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return (ShowVideo.arrayList_bitmap.size());
        }

        @Override
        public Fragment getItem(int position) {
            // Nonzero multiples of dividertargethere are ad pages, matching the null slots
            // ImageCollectJson left.
            if (position != 0 && position % dividertargethere == 0) {
                SetAdOnSlide adOnSlide = new SetAdOnSlide();
                try {
                    Bundle bundle = new Bundle();
                    // The ad page gets whatever separateAd was last built; paging forward, slot 5
                    // gets the one made when page 1 was built, since page 6 is built after it.
                    bundle.putSerializable("ad", separateAd);
                    adOnSlide.setArguments(bundle);
                } catch (Exception e) {
                }
                return adOnSlide;

            } else {
                // Positions just past an ad slot (1, 6, 11 …) build a new SeparateAd for the next
                // ad page.
                if (position != 0 && position % dividertargethere == 1) {
                    // separateAdCount is static, so the alternation carries over to a new feed
                    // screen. The first such page gets type 1, the next type 0, then 1 again.
                    separateAdCount++;
                    if (separateAdCount % 2 == 1) {
                        separateAd = new SeparateAd(1, getApplicationContext(), "");
                    } else {
                        separateAd = new SeparateAd(0, getApplicationContext(), "");
                    }


                }
                // Every other position becomes a video page over the same index of both lists,
                // with a black background.
                return FragmentOne.newInstance(position, Color.BLACK);
            }
        }


    }

    /**
     * Runs downloadvideo off the main thread; the work is queuing the download and preparing its
     * notification or dialog.
     */
    private class DownloadWala extends AsyncTask<Void, Integer, Void> {
        private String url;

        private NativeBannerAd nativeBannerAdViewhere;

        private DownloadWala(String url, NativeBannerAd nativeBannerAdViewhere) {
            this.url = url;
            this.nativeBannerAdViewhere = nativeBannerAdViewhere;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Any exception is only logged, and nothing tells the user.
                downloadvideo(url, nativeBannerAdViewhere);
            } catch (Exception e) {
                Log.i("downloadwalaeror", e + "");
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {

        }

        @Override
        protected void onPostExecute(Void aVoid) {
        }


    }

    private static ArrayList<File> cachelist = new ArrayList<>();

    /**
     * Makes the share directory if missing and returns a new random .mp4 path there, e.g.
     * "<dir>/42.mp4"; nextInt can be negative, so "-7.mp4" is possible too.
     */
    private Uri filepath_forshareVideo() {
        File myDir = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.shareDirectory));
        if (!myDir.exists())

            myDir.mkdirs();

        // Uri.parse of a bare path gives a URI whose getPath is that path, which showProgress
        // turns back into a File.
        return Uri.parse(myDir + File.separator + new Random().nextInt() + ".mp4");


    }

    //Download Video Code Here


    private void downloadvideo(String url, final NativeBannerAd nativeBannerAd) {
        // The mode of this download, kept for its callbacks while another may start.
        final int mode = shareordownload;
        // Queues one video download to a new file and reports it per mode: notification for 1,
        // share dialog for any other value.
        try {
            Uri uri = filepath_forshareVideo();
            final Uri sourceUri = Uri.parse(url);

            //Notification Start Here

            if (mode == 1) {
                // notificationstart must run first, since it creates the builder and manager used
                // here and in every callback below.
                notificationstart();
                notification_id++;

                mNotifyManager.notify(notification_id, builder.build());
            } else {

                FragmentOne fragmentOne = new FragmentOne();
                fragmentOne.videoPause();
                // Builds the share dialog before the download is queued, and passes the same file
                // so its button shares what is downloaded.
                showProgress(new File(uri.getPath()), nativeBannerAd);
            }


            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy();

            // A new download manager is made for each download, keeping the field on the latest.
            downloadManager = new ThinDownloadManager();

            downloadManager.add(new DownloadRequest(sourceUri)
                    .setRetryPolicy(defaultRetryPolicy)
                    .setDestinationURI(uri).setPriority(DownloadRequest.Priority.HIGH)
                    .setDownloadContext("saver")//Optional
                    .setStatusListener(new DownloadStatusListenerV1() {
                        @Override
                        public void onDownloadComplete(DownloadRequest downloadRequest) {

                            // A Handler with no looper argument binds to the calling thread, so
                            // these callbacks must run on a thread with a looper.
                            final Handler handler = new Handler();
                            // The finished state appears 2000 ms after completion rather than at
                            // once.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (mode == 1) {

                                        builder.setContentText("Download complete");
                                        builder.setProgress(100, 100, false);
                                        mNotifyManager.notify(notification_id, builder.build());
                                        Toast.makeText(getApplicationContext(), "Video Downloaded", Toast.LENGTH_SHORT).show();

                                    } else {
                                        // These views belong to the dialog built in showProgress;
                                        // the fields hold whichever share dialog was built last.
                                        icon.setImageResource(R.drawable.righttick);
                                        progressbar.setVisibility(View.GONE);
                                        numberProgressBar.setProgress(100);
                                        title.setText("Video Ready To Share");
                                        message.setText("Video Will Deleted Automatically After Some Minute ! Share As Early As You Can");
                                        button.setVisibility(View.VISIBLE);
                                        button.setText("Share Now");
                                    }
                                }
                            }, 2000);

                        }

                        @Override
                        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {


                            // In notification mode a failure shows a toast and updates the same
                            // notification id with a failed text.
                            if (mode == 1) {
                                Toast.makeText(getApplicationContext(), "Download Failed , Retry again", Toast.LENGTH_SHORT).show();
                                Log.i("System", errorMessage);

                                builder.setProgress(100, errorCode, false);
                                builder.setContentText("Download Failed");
                                mNotifyManager.notify(notification_id, builder.build());


                            } else {
                                // Marks the share as failed so the dialog's button, relabelled
                                // Close, only dismisses.
                                ready_failed = true;
                                icon.setImageResource(R.drawable.wait);
                                progressbar.setVisibility(View.GONE);
                                numberProgressBar.setVisibility(View.GONE);
                                title.setText("Video Failed");
                                message.setText("Video is not ready to share ! try again in few minutes");
                                button.setVisibility(View.VISIBLE);
                                button.setText("Close");
                            }
                        }

                        @Override
                        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                            // Percent of bytes done, e.g. 3,000,000 of 12,000,000 gives 25; only
                            // the notification text uses it, while both bars take the library's
                            // progress value.
                            long percent = (downloadedBytes * 100) / totalBytes;


                            if (mode == 1) {
                                builder.setProgress(100, progress, false);
                                builder.setContentText("Downloading (" + percent + "%)");

                                mNotifyManager.notify(notification_id, builder.build());

                            } else {
                                // The share dialog only moves its bar; the spinner stays until
                                // completion or failure hides it.
                                numberProgressBar.setProgress(progress);
                            }
                        }
                    }));

        } catch (Exception e) {
            Log.i("downloadwalaeror", e + "");
        }


    }

    /**
     * Prepares mNotifyManager and builder for one download; from Android 8 a notification needs a
     * channel, so "channel-01" is created there.
     */
    public void notificationstart() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            //Below Oreo
            mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        } else {
            //Oreo And Above Version
            mNotifyManager = (NotificationManager)
                    getSystemService(NOTIFICATION_SERVICE);
            String channelId = "channel-01";
            String channelName = "Channel name";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(
                    channelId, channelName, importance);
            mChannel.setDescription("Channel description");
            // Creating a channel whose id already exists does not fail, so calling this per
            // download is fine.
            mNotifyManager.createNotificationChannel(mChannel);

        }

        // The channel id must match the one created above for the notification to show from
        // Android 8.
        builder = new NotificationCompat.Builder(this, "channel-01");
        builder.setContentTitle("Download")
                .setContentText("Download in progress")
                .setSmallIcon(R.drawable.icon);
    }

    //Progress Bar Wala Code Here
    public void showProgress(final File filepath, final NativeBannerAd nativeBannerAd) {
        ready_failed = false;

        // downloadvideo runs inside DownloadWala.doInBackground, so the dialog is built through
        // runOnUiThread. Touching views off the main thread would throw. It is posted before the
        // download starts, so the download's callbacks on the main thread find the dialog built.
        runOnUiThread(new Runnable() {
            public void run() {


                dialog = new Dialog(ShowVideo.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.share_wala_diologe);

                // The native banner goes in only when already loaded; otherwise this container
                // stays as the layout defines it.
                RelativeLayout adcover = dialog.findViewById(R.id.adshownative);

                if (nativeBannerAd != null && nativeBannerAd.isAdLoaded()) {

                    try {

                        // Any existing child is removed first so the container holds a single ad
                        // view.
                        View adView = NativeBannerAdView.render(ShowVideo.this, nativeBannerAd, NativeBannerAdView.Type.HEIGHT_100);
                        if (adcover.getChildCount() > 0) {
                            adcover.removeAllViews();
                        }
                        if (adcover.getVisibility() != View.VISIBLE) {
                            adcover.setVisibility(View.VISIBLE);
                        }
                        // Padding is added only when the left padding is zero, so it is not
                        // stacked on a container that already has some.
                        if (adcover.getPaddingLeft() == 0) {
                            adcover.setPadding(6, 6, 6, 6);
                        }
                        adcover.setBackgroundColor(ContextCompat.getColor(adcover.getContext(), R.color.bgBottomNavigation));
                        adcover.addView(adView);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }



                // These views are stored in activity fields that the download callbacks update by
                // mode.
                numberProgressBar = dialog.findViewById(R.id.number_progress_bar);
                progressbar = dialog.findViewById(R.id.progressbar);
                progressbar.setVisibility(View.VISIBLE);
                title = dialog.findViewById(R.id.title);
                message = dialog.findViewById(R.id.message);
                button = dialog.findViewById(R.id.read_btn);


                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ready_failed is read at tap time, so a failure that arrives after the
                        // dialog opens turns the button into close.
                        if (ready_failed) {
                            dialog.dismiss();
                        } else {
                            // Shares the downloaded file, which is deleted when the chooser
                            // returns.
                            share(filepath);
                            dialog.dismiss();
                        }
                    }
                });

                // icon is set in this same run, so it is ready before the download's callbacks
                // change it.
                icon = dialog.findViewById(R.id.icon);


                numberProgressBar.setMax(100);
                numberProgressBar.setUnreachedBarHeight(3);
                numberProgressBar.setReachedBarHeight(4);
                numberProgressBar.setProgressTextSize(30);
                numberProgressBar.setProgressTextColor(getResources().getColor(R.color.colorPrimary));


                dialog.show();
            }
        });

    }

    //Code of Facebook Ads Banner Is Here
    public static NativeBannerAd loadFbBannerNative(Activity context, NativeBannerAdView.Type type, String NativeBanner_ad_unit_id) {
        // Assigns the static field as well as returning it, so showProgress later finds this ad
        // through that field.
        nativeBannerAd = new NativeBannerAd(context, NativeBanner_ad_unit_id);
        // The listener only logs a successful load; readiness is checked later with isAdLoaded.
        nativeBannerAd.setAdListener(new NativeAdListener() {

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
                // Native ad is loaded and ready to be displayed
                Log.i("fb_ad_not_load", "Ad load suc");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });

        // Load the Native ad
        nativeBannerAd.loadAd();
        // Returned before the load finishes; loadAd only starts it.
        return nativeBannerAd;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume appends one more batch, including the first, which follows onCreate's
        // request.
        getJsonFromServer(AdsConstants.HitShowFakeVideoNew, true);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A queue is only made once a request is sent; an offline start never sends one.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart is followed by onResume, so returning to this screen sends two requests and
        // appends two batches.
        getJsonFromServer(AdsConstants.HitShowFakeVideoNew, true);
    }

    public void glide(int position) {
        try {
            Glide.with(ShowVideo.this)
                    .load((String) ShowVideo.arrayList_bitmap.get(position))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            Toast.makeText(getApplicationContext(), "something wrong ! try with another image", Toast.LENGTH_SHORT).show();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
                            SetWallpaper(resource);
                            return false;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Picasso holds its target weakly, so this keeps it until the image is in.
    Target target;

    /**
     * Loads an image by URL through Picasso and hands the bitmap to ExitPopup with the given
     * context.
     */
    public void picasohelp(final Context context, String url, final int mode) {

        // Each call replaces the held target, so only the newest request's target is kept alive.
        target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Mode 1 shares the image and mode 2 sets it as wallpaper, through the popup's code.
                ExitPopup popup = new ExitPopup();
                popup.contexthere = context;
                if (mode == 1) {
                    popup.share(bitmap);
                } else {
                    popup.SetWallpaper(bitmap);
                }
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                Log.d("image_error_bitmap", "" + errorDrawable);

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                Toast.makeText(context, "Generating Image Please Wait", Toast.LENGTH_LONG).show();
            }


        };

        // Picasso delivers the target callbacks on the main thread, so the toast and the popup
        // calls run there.
        Picasso.get()
                .load(url)
                .into(target);
    }


}
