/*
 * Holds the ad settings in mutable static fields that the rest of the app reads directly, and
 * keeps them in step with a remote JSON configuration. serverUpdate first fills the fields from
 * SharedPreferences, so they are usable before any reply arrives, then posts a Volley request. A
 * reply with a new data version has its unit IDs and URLs copied into preferences, and the fields
 * are reloaded. A reply with a new status version overwrites the show flags and network selectors
 * in both fields and preferences. Stored values win over string resource defaults, and two URL
 * values are decrypted through AdsCrypto.
 */
package com.lantelix.status.AdsUtil;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.lantelix.status.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdsConstants {
    /**
     * These initial values hold only until loadLocalData runs. There, a missing preference leaves
     * each show flag true except SHOW_FB_FULL, which becomes false.
     */
    public static boolean SHOW_ADM_FULL = true, SHOW_ADM_BANNER = true;
    public static boolean SHOW_FB_FULL = true, SHOW_FB_BANNER = true, SHOW_FB_NATIVE = true;
    /**
     * The same 2 that loadLocalData falls back to and that a reply may override.
     */
    public static int AD_INTERVAL_TIME = 2;
    public static String MORE_APPS = "";
    public static int LIVE_V_CODE = 0;


    /**
     * Network selectors start at 0 here. loadLocalData sets them to 1 when nothing is stored,
     * except OTHER_AD_NETWORK, which stays 0.
     */
    public static int BANNER_AD_NETWORK = 0;
    public static int OTHER_AD_NETWORK = 0;
    public static String PRIVACY_POLICY = "";
    public static int FULL_AD_NETWORK = 0;
    public static int MEDREC_AD_NETWORK = 0;
    public static int FULL_AD_NETWORK_TWO = 0;
    public static int FULL_AD_NETWORK_THREE = 0;
    public static int NATIVE_AD_NETWORK = 0;
    public static int NATIVE_AD_NETWORK_TWO = 0;
    public static int NATIVE_AD_NETWORK_THREE = 0;
    public static int NATIVEBANNER_AD_NETWORK = 0;
    public static int NATIVEBANNER_AD_NETWORK_TWO = 0;
    public static int NATIVEBANNER_AD_NETWORK_THREE = 0;
    public static int MEDREC_AD_NETWORK_TWO = 0;

    public static String API1 = "";
    public static String API2 = "";
    public static String API3 = "";
    /**
     * Holds the decrypted form of the stored hiturl value once loadLocalData has run;
     * VideoFakeServer below does the same for fakevideo.
     */
    public static String HitShowFakeVideoNew = "";

    public static String VideoFakeServer = "";

    /**
     * Each unit ID is the stored value if one exists, else the matching string resource, as
     * assigned by loadLocalData.
     */
    public static String FB_BANNER_ID = "";


    public static String ADM_BANNER_ID = "";
    public static String ADM_FULL_ID = "";
    public static String ADM_NATIVE_ID = "";
    public static String FB_FULL_ONE_ID = "";
    public static String FB_FULL_TWO_ID = "";
    public static String FB_FULL_THREE_ID = "";
    public static String FB_FULL_FOUR_ID = "";
    public static String FB_FULL_FIVE_ID = "";

    public static String FB_NATIVE_ONE_ID = "";
    public static String FB_NATIVE_TWO_ID = "";
    public static String FB_NATIVE_THREE_ID = "";


    public static String FB_NATIVEBANNER_ONE_ID = "";
    public static String FB_NATIVEBANNER_TWO_ID = "";
    public static String FB_NATIVEBANNER_THREE_ID = "";


    public static String FB_MEDIUMRECTANGLE_ONE_ID = "";
    public static String FB_MEDIUMRECTANGLE_TWO_ID = "";


    /**
     * Loads the stored values first, then sends the request. The method returns before any reply
     * arrives, and it creates a new request queue on each call.
     */
    public static void serverUpdate(final Context context) {
        loadLocalData(context);
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        // The endpoint is decrypted with the app-signature key at call time; if decryption fails,
        // decryptText returns the encoded text unchanged.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AdsCrypto.decryptText("vL6nBY15mBmKhOH9Je9/eWwkE02Q97KaLcw1W7bWyMXAiq+8+gpozgXwrtLHDXvWMDAEE6iuHuhg\nQajsdnwT9a8qfRtdzgrj85f/bDPEQNg=\n", context), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A null or empty reply changes nothing, leaving the locally loaded values in
                // place.
                if (response != null && !response.isEmpty()) {
                    SharedPreferences prefs = AdsUtility.getRms(context);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Falls back to 4, as loadLocalData does. Only a larger server value is
                        // saved: with 4 stored, a reply of 6 stores 6 and a reply of 3 keeps 4.
                        // LIVE_V_CODE itself changes only at the next loadLocalData.
                        int oldVersion_Code = prefs.getInt(AdsConfig.APP_LIVE_VERSION_K, 4);
                        int currentVersion_code = jsonObject.getInt(AdsConfig.APP_LIVE_VERSION_K);
                        if (currentVersion_code > oldVersion_Code) {
                            prefs.edit().putInt(AdsConfig.APP_LIVE_VERSION_K, currentVersion_code).apply();
                        }
                        String dataVersion = prefs.getString(AdsConfig.DATA_UPDATE_VERSION, "0");
                        // getString throws when the key is missing, which skips both the data and
                        // the status updates below. A larger version code has already been saved
                        // by then.
                        String currentDataVersion = jsonObject.getString(AdsConfig.DATA_UPDATE_VERSION);
                        // Any difference, ignoring case, triggers the copy; "0" is the fallback
                        // when no version is stored.
                        if (!dataVersion.equalsIgnoreCase(currentDataVersion)) {
                            set_Update_data(context, jsonObject);

                        }


                        String currentStatusVersion = jsonObject.getString(AdsConfig.AD_CHANGED);
                        String oldStatusVersion = prefs.getString(AdsConfig.AD_CHANGED, "0");
                        // An unchanged status version skips the whole block, so flags and networks
                        // stay as loaded from preferences.
                        if (!oldStatusVersion.equalsIgnoreCase(currentStatusVersion)) {


                            // checkAdOn treats only the string "1" as on; a missing key throws and
                            // aborts the block.
                            SHOW_ADM_BANNER = checkAdOn(jsonObject, AdsConfig.ADM_BANNER_SHOW_K);
                            SHOW_ADM_FULL = checkAdOn(jsonObject, AdsConfig.ADM_FULL_SHOW_K);
                            SHOW_FB_FULL = checkAdOn(jsonObject, AdsConfig.FB_FULL_SHOW_K);
                            SHOW_FB_NATIVE = checkAdOn(jsonObject, AdsConfig.FB_NATIVE_SHOW_K);
                            SHOW_FB_BANNER = checkAdOn(jsonObject, AdsConfig.FB_BANNER_SHOW_K);

                            // Each getInt throws on a missing or non-numeric field. Fields
                            // assigned before that point keep their new values, but nothing from
                            // this block reaches preferences, because the editor is applied only
                            // at the end.
                            BANNER_AD_NETWORK = jsonObject.getInt(AdsConfig.BANNER_NETWORK_K);
                            OTHER_AD_NETWORK = jsonObject.getInt(AdsConfig.OtherNetwork);
                            FULL_AD_NETWORK = jsonObject.getInt(AdsConfig.FULL_NETWORK_K);
                            FULL_AD_NETWORK_TWO = jsonObject.getInt(AdsConfig.FULL_NETWORK_TWO_K);
                            FULL_AD_NETWORK_THREE = jsonObject.getInt(AdsConfig.FULL_NETWORK_THREE_K);
                            NATIVE_AD_NETWORK = jsonObject.getInt(AdsConfig.NATIVE_NETWORK_K);
                            NATIVE_AD_NETWORK_TWO = jsonObject.getInt(AdsConfig.NATIVE_NETWORK_TWO_K);
                            NATIVE_AD_NETWORK_THREE = jsonObject.getInt(AdsConfig.NATIVE_NETWORK_THREE_K);

                            NATIVEBANNER_AD_NETWORK = jsonObject.getInt(AdsConfig.NATIVE_BANNER_NETWORK_K);
                            NATIVEBANNER_AD_NETWORK_TWO = jsonObject.getInt(AdsConfig.NATIVE_BANNER_NETWORK_TWO_K);
                            NATIVEBANNER_AD_NETWORK_THREE = jsonObject.getInt(AdsConfig.NATIVE_BANNER_NETWORK_THREE_K);

                            MEDREC_AD_NETWORK = jsonObject.getInt(AdsConfig.MEDREC_NETWORK_K);
                            MEDREC_AD_NETWORK_TWO = jsonObject.getInt(AdsConfig.MEDREC_NETWORK_TWO_K);

                            AD_INTERVAL_TIME = jsonObject.getInt(AdsConfig.AD_INTERVAL_TIME_K);
                            // All values go through one editor and are applied together with the
                            // new status version, so a later reply carrying the same version skips
                            // this block.
                            SharedPreferences.Editor prefsEdit = prefs.edit();
                            prefsEdit.putBoolean(AdsConfig.ADM_BANNER_SHOW_K, SHOW_ADM_BANNER);
                            prefsEdit.putBoolean(AdsConfig.ADM_FULL_SHOW_K, SHOW_ADM_FULL);

                            prefsEdit.putBoolean(AdsConfig.FB_FULL_SHOW_K, SHOW_FB_FULL);
                            prefsEdit.putBoolean(AdsConfig.FB_NATIVE_SHOW_K, SHOW_FB_NATIVE);
                            prefsEdit.putBoolean(AdsConfig.FB_BANNER_SHOW_K, SHOW_FB_BANNER);
                            prefsEdit.putString(AdsConfig.AD_CHANGED, currentStatusVersion);

                            prefsEdit.putInt(AdsConfig.BANNER_NETWORK_K, BANNER_AD_NETWORK);
                            prefsEdit.putInt(AdsConfig.OtherNetwork, OTHER_AD_NETWORK);
                            prefsEdit.putInt(AdsConfig.FULL_NETWORK_K, FULL_AD_NETWORK);
                            prefsEdit.putInt(AdsConfig.FULL_NETWORK_TWO_K, FULL_AD_NETWORK_TWO);
                            prefsEdit.putInt(AdsConfig.FULL_NETWORK_THREE_K, FULL_AD_NETWORK_THREE);
                            prefsEdit.putInt(AdsConfig.NATIVE_NETWORK_K, NATIVE_AD_NETWORK);
                            prefsEdit.putInt(AdsConfig.NATIVE_NETWORK_TWO_K, NATIVE_AD_NETWORK_TWO);
                            prefsEdit.putInt(AdsConfig.NATIVE_NETWORK_THREE_K, NATIVE_AD_NETWORK_THREE);
                            prefsEdit.putInt(AdsConfig.NATIVE_BANNER_NETWORK_K, NATIVEBANNER_AD_NETWORK);
                            prefsEdit.putInt(AdsConfig.NATIVE_BANNER_NETWORK_TWO_K, NATIVEBANNER_AD_NETWORK_TWO);
                            prefsEdit.putInt(AdsConfig.NATIVE_BANNER_NETWORK_THREE_K, NATIVEBANNER_AD_NETWORK_THREE);

                            prefsEdit.putInt(AdsConfig.MEDREC_NETWORK_K, MEDREC_AD_NETWORK);
                            prefsEdit.putInt(AdsConfig.MEDREC_NETWORK_TWO_K, MEDREC_AD_NETWORK_TWO);
                            prefsEdit.putInt(AdsConfig.AD_INTERVAL_TIME_K, AD_INTERVAL_TIME);
                            prefsEdit.apply();
                        }

                    } catch (JSONException e) {
                        // Parse errors are only logged; any fields already assigned stay assigned.
                        e.printStackTrace();
                    }
                }
            }

        }, new com.android.volley.Response.ErrorListener() {   //Create listener
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request leaves the locally loaded values in use.
                Log.i("", "");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Form fields for the POST body; three of the field names are decrypted with the
                // signature key when the request is built.
                Map<String, String> map = new HashMap<>();
                // String concatenation turns a null signature into the text "null" rather than
                // failing.
                String packageName = "" + AdsSignatureKeys.getAppSignature(context);
                String keyAP2 = AdsCrypto.decryptText("5PyKsEod2+i+XR59suWw8w==", context);
                String keyCAPK2 = AdsCrypto.decryptText("GKOJ3t8HNikojTlt9jbHeEpdi", context);
                String keyCCP = AdsCrypto.decryptText("a45Zuimnyl2FeAyxQGL/O8y7", context);


                map.put(keyAP2, packageName);
                map.put(keyCAPK2, "2.0");
                map.put(keyCCP, "xml");
                map.put("ccp", "a45Zuimnyl2FeAyxQGL/O8y7");

                return map;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                // Asks the server to close the connection after this single reply.
                headers.put("Connection", "close");
                return headers;
            }
        };
        // Queuing starts the request in the background; the listeners above run when it finishes.
        requestQueue.add(stringRequest);

    }


    private static void serverNewUpdate(final Context context, String pp) {

    }


    /**
     * Copies the unit IDs and URLs from the reply into preferences without decrypting them, then
     * reloads the fields so the new values take effect at once.
     */
    private static void set_Update_data(Context context, JSONObject jsonObject) {
        SharedPreferences prefs = AdsUtility.getRms(context);
        try {
            SharedPreferences.Editor prefsEdit = prefs.edit();
            // The flag 2 selects string storage; a missing key is logged and skipped without
            // stopping the others.
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.ADM_BANNER_RMS, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.ADM_FULL_RMS, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.ADM_Native_RMS, 2);


            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_FULL_ONE, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_FULL_TWO, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_FULL_THIRED, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_FULL_FOURTH, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_FULL_FIVE, 2);


            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_NATIVE_ONE, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_NATIVE_TWO, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_NATIVE_THIRED, 2);


            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_NATIVEBANNER_ONE, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_NATIVEBANNER_TWO, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_NATIVEBANNER_THIRED, 2);

            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_MEDIUMRECTANGLE_ONE, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_MEDIUMRECTANGLE_TWO, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FB_BANNER_ID_K, 2);


            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.FakeVideoServer_K, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.HitNewUrl_K, 2);
            retrieveAndSet(jsonObject, prefsEdit, AdsConfig.PRIVACY_P, 2);


            // apply updates the in-memory preferences immediately, so the reload on the next line
            // already sees the new values.
            prefsEdit.apply();
            loadLocalData(context);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A value of 1 stores the field as an int and any other value as a string; a missing or
     * mistyped field leaves that preference untouched.
     */
    private static void retrieveAndSet(JSONObject jsonObject, SharedPreferences.Editor prefs, String key, int value) {
        try {
            if (value == 1) {
                prefs.putInt(key, jsonObject.getInt(key));
            } else {
                prefs.putString(key, jsonObject.getString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true only when the field's string form is exactly "1". A JSON number 1 or the string
     * "1" is on, while "true", "01" or " 1" are off. A missing key throws JSONException to the
     * caller.
     */
    private static boolean checkAdOn(JSONObject jsonObject, String key) throws JSONException {
        if (jsonObject.getString(key).equals("1")) {
            return true;
        }
        return false;
    }

    /**
     * Each field takes its stored value, or a default when nothing is stored. Any exception stops
     * the sequence and leaves the later fields with their previous values.
     */
    private static void loadLocalData(Context context) {
        SharedPreferences prefs = AdsUtility.getRms(context);

        try {
            LIVE_V_CODE = prefs.getInt(AdsConfig.APP_LIVE_VERSION_K, 4);
            // String resources are the defaults for unit IDs, so the app has IDs before any reply
            // is stored.
            ADM_BANNER_ID = prefs.getString(AdsConfig.ADM_BANNER_RMS, context.getString(R.string.adm_banner_id));

            ADM_FULL_ID = prefs.getString(AdsConfig.ADM_FULL_RMS, context.getString(R.string.ad_mob_full_ad));

            ADM_NATIVE_ID = prefs.getString(AdsConfig.ADM_Native_RMS, context.getString(R.string.ad_mob_native_ad));

            FB_FULL_ONE_ID = prefs.getString(AdsConfig.FB_FULL_ONE, context.getString(R.string.fbfull_one));
            FB_FULL_TWO_ID = prefs.getString(AdsConfig.FB_FULL_TWO, context.getString(R.string.fbfull_two));
            FB_FULL_THREE_ID = prefs.getString(AdsConfig.FB_FULL_THIRED, context.getString(R.string.fbfull_three));

            FB_FULL_FOUR_ID = prefs.getString(AdsConfig.FB_FULL_FOURTH, context.getString(R.string.fbfull_four));
            FB_FULL_FIVE_ID = prefs.getString(AdsConfig.FB_FULL_FIVE, context.getString(R.string.fbfull_five));

            FB_NATIVE_ONE_ID = prefs.getString(AdsConfig.FB_NATIVE_ONE, context.getString(R.string.native_one));
            FB_NATIVE_TWO_ID = prefs.getString(AdsConfig.FB_NATIVE_TWO, context.getString(R.string.native_two));
            FB_NATIVE_THREE_ID = prefs.getString(AdsConfig.FB_NATIVE_THIRED, context.getString(R.string.native_three));

            FB_NATIVEBANNER_ONE_ID = prefs.getString(AdsConfig.FB_NATIVEBANNER_ONE, context.getString(R.string.nativebanner_one));
            FB_NATIVEBANNER_TWO_ID = prefs.getString(AdsConfig.FB_NATIVEBANNER_TWO, context.getString(R.string.nativebanner_two));
            FB_NATIVEBANNER_THREE_ID = prefs.getString(AdsConfig.FB_NATIVEBANNER_THIRED, context.getString(R.string.nativebanner_three));


            FB_MEDIUMRECTANGLE_ONE_ID = prefs.getString(AdsConfig.FB_MEDIUMRECTANGLE_ONE, context.getString(R.string.mediumrectangle_one));
            FB_MEDIUMRECTANGLE_TWO_ID = prefs.getString(AdsConfig.FB_MEDIUMRECTANGLE_TWO, context.getString(R.string.mediumrectangle_two));
            FB_BANNER_ID = prefs.getString(AdsConfig.FB_BANNER_ID_K, context.getString(R.string.fbbanner));


            VideoFakeServer = prefs.getString(AdsConfig.FakeVideoServer_K, context.getString(R.string.fakeVideoUrl));
            // Stored and default values are both encrypted text; decryptText returns the text
            // unchanged when it is empty, "0", or cannot be decrypted.
            VideoFakeServer = AdsCrypto.decryptText(VideoFakeServer, context);
            // Falls back to the same resource as the fakevideo value.
            HitShowFakeVideoNew = prefs.getString(AdsConfig.HitNewUrl_K, context.getString(R.string.fakeVideoUrl));
            HitShowFakeVideoNew = AdsCrypto.decryptText(HitShowFakeVideoNew, context);


            // Defaults are 1 for most selectors and 0 for the blocked-network one.
            BANNER_AD_NETWORK = prefs.getInt(AdsConfig.BANNER_NETWORK_K, 1);
            OTHER_AD_NETWORK = prefs.getInt(AdsConfig.OtherNetwork, 0);

            FULL_AD_NETWORK = prefs.getInt(AdsConfig.FULL_NETWORK_K, 1);
            FULL_AD_NETWORK_TWO = prefs.getInt(AdsConfig.FULL_NETWORK_TWO_K, 1);
            FULL_AD_NETWORK_THREE = prefs.getInt(AdsConfig.FULL_NETWORK_THREE_K, 1);

            NATIVE_AD_NETWORK = prefs.getInt(AdsConfig.NATIVE_NETWORK_K, 1);
            NATIVE_AD_NETWORK_TWO = prefs.getInt(AdsConfig.NATIVE_NETWORK_TWO_K, 1);
            NATIVE_AD_NETWORK_THREE = prefs.getInt(AdsConfig.NATIVE_NETWORK_THREE_K, 1);


            NATIVEBANNER_AD_NETWORK = prefs.getInt(AdsConfig.NATIVE_BANNER_NETWORK_K, 1);
            NATIVEBANNER_AD_NETWORK_TWO = prefs.getInt(AdsConfig.NATIVE_BANNER_NETWORK_TWO_K, 1);
            NATIVEBANNER_AD_NETWORK_THREE = prefs.getInt(AdsConfig.NATIVE_BANNER_NETWORK_THREE_K, 1);


            MEDREC_AD_NETWORK = prefs.getInt(AdsConfig.MEDREC_NETWORK_K, 1);
            MEDREC_AD_NETWORK_TWO = prefs.getInt(AdsConfig.MEDREC_NETWORK_TWO_K, 1);
            AD_INTERVAL_TIME = prefs.getInt(AdsConfig.AD_INTERVAL_TIME_K, 2);


            // The current field value is the default, so when nothing is stored the previous value
            // is kept, which is "" on first run.
            PRIVACY_POLICY = prefs.getString(AdsConfig.PRIVACY_P, PRIVACY_POLICY);


            SHOW_ADM_FULL = prefs.getBoolean(AdsConfig.ADM_FULL_SHOW_K, true);
            SHOW_ADM_BANNER = prefs.getBoolean(AdsConfig.ADM_BANNER_SHOW_K, true);


            // Unlike the other show flags, FB full defaults to off when nothing is stored.
            SHOW_FB_FULL = prefs.getBoolean(AdsConfig.FB_FULL_SHOW_K, false);
            SHOW_FB_NATIVE = prefs.getBoolean(AdsConfig.FB_NATIVE_SHOW_K, true);
            SHOW_FB_BANNER = prefs.getBoolean(AdsConfig.FB_BANNER_SHOW_K, true);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
