/*
 * Robolectric tests of the ad paths, driven through AppCase's host. They cover ad slides in the
 * video feed, the AdMob interstitial with nothing loaded, the saved ad config read at the splash,
 * the defaults taken from resources, and decryptText's fallback. Each test runs real screens and
 * then checks either the intents that leave the app or the static fields of AdsConstants.
 */
package com.lantelix.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.lantelix.status.AdsUtil.AdSetup;
import com.lantelix.status.AdsUtil.AdsConfig;
import com.lantelix.status.AdsUtil.AdsConstants;
import com.lantelix.status.AdsUtil.AdsCrypto;
import com.lantelix.status.AdsUtil.AdsSignatureKeys;
import com.lantelix.status.AdsUtil.AdsUtility;
import com.lantelix.status.Fregment.SetAdOnSlide;

import org.junit.Test;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class AdsTest extends AppCase {

    @Test
    public void adSlidesWithNoAdShowTheSharePanelWhoseShareSendsTheIconToWhatsAppAndRateOpensTheStore() throws Exception {
        // Twelve clips give the pager more than ten pages, so slots 5 and 10 both exist and each
        // must hold a SetAdOnSlide.
        feed(12);
        ShowVideo feed = reach(ShowVideo.class);
        VerticalViewPager pager = feed.findViewById(R.id.viewpager);
        assertTrue(host.runUntil(() -> pager.getAdapter().getCount() > 10, 30000));
        for (int slot : new int[]{5, 10}) {
            pager.setCurrentItem(slot);
            host.run(200);
            // The pager adapter registers the slide under this tag, so the fragment can be found
            // by its slot.
            Fragment slide = feed.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + slot);
            assertTrue(slide instanceof SetAdOnSlide);

            click(slide.getView().findViewById(R.id.share));
            host.follow();
            // The last intent to leave the app is a chooser, and the WhatsApp send intent is the
            // one wrapped in its EXTRA_INTENT.
            Intent send = host.outside.get(host.outside.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("com.whatsapp", send.getPackage());
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=com.lantelix.status"));
            Uri icon = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(host.app.getString(R.string.file_provider_authority), icon.getAuthority());
            // The shared icon must first be written as a non-empty simage.png in the cache
            // directory.
            assertTrue(new java.io.File(host.app.getCacheDir(), "simage.png").length() > 0);

            click(slide.getView().findViewById(R.id.rate));
            host.follow();
            assertEquals("market://details?id=com.lantelix.status", host.outside.get(host.outside.size() - 1).getDataString());
        }
    }

    @Test
    public void withNoInterstitialLoadedTheAdmobPathOpensItsTargetAtOnce() {
        Activity feed = reach(ShowVideo.class);
        // The interstitial is passed straight from the load call, before any ad could arrive, so
        // the target must open without an ad.
        AdSetup.showAdmobInterstitial(feed, AdSetup.loadAdmobInterstitialAds(feed), feed, Thanks.class);
        host.follow();
        assertTrue(host.current instanceof Thanks);
    }

    @Test
    public void savedConfigChoosesTheFacebookInterstitialAndTheSplashMovesOnWithoutIt() {
        // Written before launch, so the splash reads network 2 and the saved unit ID into
        // AdsConstants.
        AdsUtility.getRms(host.app).edit().putInt(AdsConfig.FULL_NETWORK_K, 2).putString(AdsConfig.FB_FULL_ONE, "saved-id").apply();
        Activity splash = host.launch();
        assertEquals(2, AdsConstants.FULL_AD_NETWORK);
        assertEquals("saved-id", AdsConstants.FB_FULL_ONE_ID);
        // After 6100 ms of run time the splash must have handed over to ShowVideo and finished,
        // even though no Facebook interstitial loaded.
        host.run(6100);
        assertTrue(host.current instanceof ShowVideo);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withNothingSavedTheConfigComesFromTheResourcesAndItsDefaults() {
        // Called directly while the preferences are empty, so each field takes a resource string
        // or a built-in default.
        AdsConstants.serverUpdate(host.app);
        assertEquals(host.app.getString(R.string.fbfull_one), AdsConstants.FB_FULL_ONE_ID);
        assertEquals(host.app.getString(R.string.mediumrectangle_two), AdsConstants.FB_MEDIUMRECTANGLE_TWO_ID);
        assertEquals(1, AdsConstants.FULL_AD_NETWORK);
        assertEquals(0, AdsConstants.OTHER_AD_NETWORK);
        assertFalse(AdsConstants.SHOW_FB_FULL);
        assertTrue(AdsConstants.SHOW_FB_NATIVE);
        // the config server's request fails: nothing new is saved
        host.run(3000);
        // The AD_CHANGED key is still absent, so the failed request wrote nothing back.
        assertFalse(AdsUtility.getRms(host.app).contains(AdsConfig.AD_CHANGED));
    }

    @Test
    public void decryptTextHandsBackWhatItCannotDecrypt() {
        // A plain URL cannot be decrypted, so decryptText returns it as it is.
        String url = host.app.getString(R.string.fakeVideoUrl);
        assertEquals(url, AdsCrypto.decryptText(url, host.app));
        // the config server's URL stays encrypted behind the app-signature key
        assertEquals(AdsSignatureKeys.VC4R, AdsCrypto.decryptText(AdsSignatureKeys.VC4R, host.app));
    }
}
