/*
 * Launches the app through Host as Android would and checks that the splash screen copies its
 * config string into AdsConstants before handing over to the ShowVideo feed.
 */
package com.lantelix.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.lantelix.status.AdsUtil.AdsConstants;

import org.junit.Test;

public class SplashTest extends AppCase {

    @Test
    public void splashLoadsTheConfigThenOpensTheFeedAfterSixSeconds() {
        Activity splash = host.launch();
        assertTrue(splash instanceof Spalash);
        assertEquals(host.app.getString(R.string.fakeVideoUrl), AdsConstants.HitShowFakeVideoNew);

        // Host.run idles in 50 ms steps with an inclusive bound, so 5800 covers 5850 ms of app
        // time and the later 400 covers 450 ms more.
        host.run(5800);
        assertNull(org.robolectric.Shadows.shadowOf(host.app).peekNextStartedActivity());

        host.run(400);
        assertTrue(host.current instanceof ShowVideo);
    }
}
