/*
 * Names each key of the ad configuration. AdsConstants uses each key both as a field name in the
 * server's JSON reply and as a SharedPreferences name, so a constant's text must equal the field
 * name the server sends. Changing a value also leaves behind anything stored under the old name.
 */
package com.lantelix.status.AdsUtil;

public class AdsConfig {


    /**
     * Copied as a string from the reply only when the data version changes; until then the banner
     * string resource is the fallback.
     */
    public static final String FB_BANNER_ID_K = "fb_banner_id";
    /**
     * Read and stored as an int; 2 is the fallback when nothing is stored.
     */
    public static final String AD_INTERVAL_TIME_K = "ad_interval_time";

    /**
     * The show keys hold booleans in preferences but strings in the reply, where only "1" counts
     * as on.
     */
    public static final String FB_FULL_SHOW_K = "showFbFull";
    public static final String FB_NATIVE_SHOW_K = "showFbNative";


    public static final String FB_BANNER_SHOW_K = "showFbBanner";
    /**
     * A stored version code is replaced only by a larger one from the server.
     */
    public static final String APP_LIVE_VERSION_K = "version_code";
    public static final String PRIVACY_P = "privacyurl";
    public static final String NEWS_FEED_K = "news_feed";
    /**
     * The status and data version strings are each compared, ignoring case, with the stored copy.
     * A difference refreshes the flags and networks, or the unit IDs and URLs, respectively.
     */
    public static final String AD_CHANGED = "adStatusVersion";
    public static final String DATA_UPDATE_VERSION = "dataUpdateVersion";
    /**
     * These two values are stored exactly as received and are decrypted by AdsCrypto only when
     * loaded into fields.
     */
    public static final String FakeVideoServer_K = "fakevideo";
    public static final String HitNewUrl_K = "hiturl";


    //Banner
    public static final String ADM_BANNER_SHOW_K = "showAdmBanner";
    public static final String ADM_BANNER_ON_RMS = "adm_banner_on";
    public static final String ADM_BANNER_RMS = "adm_banner_id_new";


    //full
    public static final String ADM_FULL_RMS = "adm_full_id_new";
    public static final String ADM_FULL_SHOW_K = "showAdmfull";
    public static final String ADM_FULL_ON_RMS = "adm_full_on";


    //Native
    public static final String ADM_NATIVE_SHOW_K = "showAdmNative";
    public static final String ADM_Native_RMS = "admobnative_new";


    public static final String FB_NATIVE_ON_RMS = "fb_native_on";
    public static final String FB_BANNER_ON_RMS = "fb_banner_on";
    public static final String FB_FULL_ON_RMS = "fb_full_on";
    public static final String STOPFBFULL_K = "stopfbfull";



    // all Networks
    public static final String BANNER_NETWORK_K = "banner_network";
    public static final String OtherNetwork = "allblocked_adnetwork";
    public static final String FULL_NETWORK_K = "full_network";
    public static final String FULL_NETWORK_TWO_K = "full_network_two";
    public static final String FULL_NETWORK_THREE_K = "full_network_three";
    public static final String NATIVE_NETWORK_K = "native_network";
    public static final String NATIVE_NETWORK_TWO_K = "native_network_two";
    public static final String NATIVE_NETWORK_THREE_K = "native_network_three";
    public static final String MEDREC_NETWORK_K = "MediumRectangle_one";
    public static final String MEDREC_NETWORK_TWO_K = "MediumRectangle_Two";
    public static final String NATIVE_BANNER_NETWORK_K = "nativebanner_network_one";
    public static final String NATIVE_BANNER_NETWORK_TWO_K = "nativebanner_network_two";
    public static final String NATIVE_BANNER_NETWORK_THREE_K = "nativebanner_network_three";


    // Fb Full Add
    public static final String FB_FULL_ONE = "fb_full_id";
    public static final String FB_FULL_TWO = "fb_full2_id";
    public static final String FB_FULL_THIRED = "fb_full3_id";
    public static final String FB_FULL_FOURTH = "fb_full4_id";
    public static final String FB_FULL_FIVE = "fb_full5_id";


    // Fb Native Add
    public static final String FB_NATIVE_ONE = "fb_native_id";
    public static final String FB_NATIVE_TWO = "fb_native2_id";
    public static final String FB_NATIVE_THIRED = "fb_native3_id";


    public static final String FB_NATIVEBANNER_ONE = "fb_native_banner1_id";
    public static final String FB_NATIVEBANNER_TWO = "fb_native_banner2_id";
    public static final String FB_NATIVEBANNER_THIRED = "fb_native_banner3_id";


    // Fb MediumRectangle Add
    public static final String FB_MEDIUMRECTANGLE_ONE = "fb_medrect1_id";
    public static final String FB_MEDIUMRECTANGLE_TWO = "fb_medrect2_id";


}
