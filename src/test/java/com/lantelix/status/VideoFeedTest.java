/*
 * Drives the ShowVideo feed on the sample content that Host serves: paging and ad slots, share and
 * download with and without the storage permission or the clip files, the rate and categories
 * buttons, the exit dialog, the first-run tour and the offline screen. Most tests start from
 * openFeed, which waits for the first two batches to arrive. Results are read from ShowVideo's
 * static lists and fields, from Robolectric shadows for toasts, dialogs, notifications and
 * permissions, and from Host.outside for intents aimed at other apps.
 */
package com.lantelix.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lantelix.status.Fregment.SetAdOnSlide;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

public class VideoFeedTest extends AppCase {

    /** The feed screen with its first two batches in (onCreate's and onResume's requests). */
    ShowVideo openFeed() throws Exception {
        // Six clips make a batch of 7 slots, six videos plus one null ad slot, so the two requests
        // give 14.
        feed(6);
        ShowVideo feed = reach(ShowVideo.class);
        VerticalViewPager pager = feed.findViewById(R.id.viewpager);
        assertTrue(host.runUntil(() -> pager.getAdapter().getCount() == 14, 30000));
        return feed;
    }

    /**
     * Matches the content path video/feed/clipN.mp4 that the tests below delete or compare by
     * length.
     */
    static String clip(int i) {
        return "http://content.example/video/feed/clip" + i + ".mp4";
    }

    /** The dialog of a share download once it shows the title, or fails the test. */
    Dialog shareDialog(String title) {
        // Matching on the title tells the success dialog from the failure one, and the instanceof
        // check also covers a latest dialog that has no title view.
        assertTrue(host.runUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.title) instanceof TextView
                && title.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.title)).getText().toString()), 30000));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void feedHasAPagePerVideoAnAdSlideAtEveryFifthSlotAndFetchesMoreOnTheLastPage() throws Exception {
        ShowVideo feed = openFeed();
        // the second batch goes on at slot 7, so its ad slot is the feed's slot 10
        assertArrayEquals(new Object[]{clip(0), clip(1), clip(2), clip(3), clip(4), null, clip(5),
                clip(0), clip(1), clip(2), null, clip(3), clip(4), clip(5)}, ShowVideo.arrayList_video.toArray());
        // The thumbnail list runs beside the video list, so entry 0 is clip0's png.
        assertEquals("http://content.example/video/feed/clip0.png", ShowVideo.arrayList_bitmap.get(0));

        VerticalViewPager pager = feed.findViewById(R.id.viewpager);
        ShowVideo.MyAdapter adapter = (ShowVideo.MyAdapter) pager.getAdapter();
        // Slot 5 is null in the video list, so the adapter gives it the ad fragment, while slot 6
        // holds clip5 and gets a video page.
        assertTrue(adapter.getItem(5) instanceof SetAdOnSlide);
        assertTrue(adapter.getItem(6) instanceof ShowVideo.FragmentOne);
        // only the page on show plays
        ShowVideo.FragmentOne next = (ShowVideo.FragmentOne) feed.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        assertFalse(next.videoView.isPlaying());

        // An upward swipe pages down the feed.
        float x = pager.getWidth() / 2f;
        // The swipe goes from 80% of the height up to 20%: ten moves 10 ms apart, each 6% higher,
        // then the up at 110 ms, fast enough for the pager to turn one page.
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, pager.getHeight() * 0.8f, 0));
        for (int i = 1; i <= 10; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, pager.getHeight() * (0.8f - i * 0.06f), 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, pager.getHeight() * 0.2f, 0));
        // Gives the page-turn animation time to settle before the current item is read.
        host.run(500);
        assertEquals(1, pager.getCurrentItem());

        // The last page asks for a third batch. Ads sit at slots 5, 10, 15 and 20, so slots 14 to
        // 21 take six clips plus two ad slots, and 14 + 8 = 22.
        pager.setCurrentItem(13);
        assertTrue(host.runUntil(() -> pager.getAdapter().getCount() == 22, 30000));
        // Appending pages leaves the current page where it was.
        assertEquals(13, pager.getCurrentItem());
    }

    @Test
    public void shareDownloadsTheVideoThenOffersItAndDeletesTheCopyOnReturn() throws Exception {
        grantStorage();
        ShowVideo feed = openFeed();
        click(feed.share);
        Dialog dialog = shareDialog("Video Ready To Share");
        Button button = dialog.findViewById(R.id.read_btn);
        assertEquals("Share Now", button.getText().toString());

        // Share Now starts a chooser, and follow() puts it in Host.outside because its component
        // is not in the app's package.
        click(button);
        host.follow();
        Intent chooser = host.outside.get(host.outside.size() - 1);
        // The chooser carries the SEND intent as its EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(host.app.getString(R.string.file_provider_authority), stream.getAuthority());
        // The copy being shared is the one the feed keeps for deletion. Its size equals clip0's
        // because page 0 is on show.
        File copy = feed.pathname_4_deletefile;
        assertTrue(stream.getPath().endsWith(copy.getName()));
        assertEquals(new File(content, "video/feed/clip0.mp4").length(), copy.length());

        // Returning from the chooser with RESULT_OK is what removes the copy.
        shadowOf(feed).receiveResult(chooser, android.app.Activity.RESULT_OK, null);
        assertFalse(copy.exists());
    }

    @Test
    public void downloadSavesTheVideoOnShowWithAProgressNotification() throws Exception {
        grantStorage();
        ShowVideo feed = openFeed();
        VerticalViewPager pager = feed.findViewById(R.id.viewpager);
        // Going to page 2 and back makes page 1 current through a page change, each move given 500
        // ms to settle.
        pager.setCurrentItem(2);
        host.run(500);
        pager.setCurrentItem(1);
        host.run(500);
        click(feed.download);
        assertTrue(host.runUntil(() -> "Video Downloaded".equals(ShadowToast.getTextOfLatestToast()), 30000));
        File folder = new File(Environment.getExternalStorageDirectory(), host.app.getString(R.string.shareDirectory));
        File[] saved = folder.listFiles();
        // Exactly one file is saved, and its size matches clip1, so the download follows the page
        // on show.
        assertEquals(1, saved.length);
        assertEquals(new File(content, "video/feed/clip1.mp4").length(), saved[0].length());
        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Download complete", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.text"));
    }

    @Test
    public void aFailedDownloadSaysSoInShareAndInDownloadMode() throws Exception {
        grantStorage();
        ShowVideo feed = openFeed();
        // With every clip file gone, any page's download fails, while the thumbnails are left in
        // place.
        for (int i = 0; i < 6; i++) {
            new File(content, "video/feed/clip" + i + ".mp4").delete();
        }
        click(feed.download);
        assertTrue(host.runUntil(() -> "Download Failed , Retry again".equals(ShadowToast.getTextOfLatestToast()), 30000));

        // A failed share shows "Video Failed" with a Close button. Closing it sends no intent out.
        click(feed.share);
        Dialog dialog = shareDialog("Video Failed");
        Button button = dialog.findViewById(R.id.read_btn);
        assertEquals("Close", button.getText().toString());
        click(button);
        assertFalse(dialog.isShowing());
        host.follow();
        assertTrue(host.outside.isEmpty());

        // a later share that succeeds shares again
        feed(6);
        click(feed.share);
        click(shareDialog("Video Ready To Share").findViewById(R.id.read_btn));
        host.follow();
        assertEquals(Intent.ACTION_CHOOSER, host.outside.get(0).getAction());
    }

    @Test
    public void aFeedOfFiveFillsItsPagesAndAFailedFeedClosesTheLoadingDialog() throws Exception {
        // Five clips make batches of six slots (5 videos and 1 ad slot), so two batches give 12.
        // The second batch's ad slot lands at slot 10.
        feed(5);
        ShowVideo feed = reach(ShowVideo.class);
        VerticalViewPager pager = feed.findViewById(R.id.viewpager);
        assertTrue(host.runUntil(() -> pager.getAdapter().getCount() == 12, 30000));
        assertArrayEquals(new Object[]{clip(0), clip(1), clip(2), clip(3), clip(4), null,
                clip(0), clip(1), clip(2), clip(3), null, clip(4)}, ShowVideo.arrayList_video.toArray());
        assertFalse(feed.pd.isShowing());

        // The first feed is finished and destroyed through follow() before the content is removed.
        feed.finish();
        host.follow();
        for (int i = 0; i < 5; i++) {
            new File(content, "video/feed/clip" + i + ".mp4").delete();
            new File(content, "video/feed/clip" + i + ".png").delete();
        }
        // With the clips, thumbnails and folder all gone, the new feed's request fails, and the
        // loading dialog must still close.
        new File(content, "video/feed").delete();
        ShowVideo failed = (ShowVideo) host.start(new Intent(host.app, ShowVideo.class));
        assertTrue(host.runUntil(() -> !failed.pd.isShowing(), 30000));
    }

    @Test
    public void theSlotAfterAnAdSlideRefusesShareAndDownloadButTheFirstDoesNot() throws Exception {
        grantStorage();
        ShowVideo feed = openFeed();
        VerticalViewPager pager = feed.findViewById(R.id.viewpager);
        // Page 5 is the ad slot. With it on show, pos reads 6, and both share and download are
        // refused there with a toast.
        pager.setCurrentItem(5);
        host.run(500);
        click(feed.share);
        assertEquals(6, ShowVideo.pos);
        assertEquals("you cannot Share it", ShadowToast.getTextOfLatestToast());
        click(feed.download);
        assertEquals("you cannot download it", ShadowToast.getTextOfLatestToast());

        // Page 0 has no ad slot before it, so downloading from it works.
        pager.setCurrentItem(0);
        host.run(500);
        click(feed.download);
        assertTrue(host.runUntil(() -> "Video Downloaded".equals(ShadowToast.getTextOfLatestToast()), 30000));
    }

    @Test
    public void withoutTheStoragePermissionShareAndDownloadAskForIt() throws Exception {
        ShowVideo feed = openFeed();
        // Without grantStorage, each button only asks for WRITE_EXTERNAL_STORAGE.
        for (View button : new View[]{feed.share, feed.download}) {
            click(button);
            assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    shadowOf(feed).getLastRequestedPermission().requestedPermissions);
        }
        // Three seconds later there is still no toast and no share folder, so nothing was fetched.
        host.run(3000);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), host.app.getString(R.string.shareDirectory)).exists());
    }

    @Test
    public void rateOpensTheStorePage() throws Exception {
        ShowVideo feed = openFeed();
        // The setwallpaper button opens the store page for the app's own package id.
        click(feed.setwallpaper);
        host.follow();
        Intent market = host.outside.get(0);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.lantelix.status", market.getDataString());
    }

    @Test
    public void categoriesOpensTheMainScreen() throws Exception {
        ShowVideo feed = openFeed();
        click(feed.cat);
        assertTrue(host.runUntil(() -> host.current instanceof MainActivity, 2000));
    }

    @Test
    public void backAsksBeforeExitingAndYesClosesTheAppAfterThanks() throws Exception {
        ShowVideo feed = openFeed();
        // Both No and the close icon dismiss the exit dialog and keep the feed open.
        for (int id : new int[]{R.id.btn_no, R.id.iv_close}) {
            feed.onBackPressed();
            Dialog exit = ShadowDialog.getLatestDialog();
            click(exit.findViewById(id));
            assertFalse(exit.isShowing());
            assertFalse(feed.isFinishing());
        }
        feed.onBackPressed();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes));
        assertTrue(host.runUntil(() -> host.current instanceof Thanks, 1000));
        Thanks thanks = (Thanks) host.current;
        // Given run's rounding, Thanks is still open 1850 ms after it appeared and is finishing by
        // 2200 ms.
        host.run(1800);
        assertFalse(thanks.isFinishing());
        host.run(300);
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void theFirstRunTourChainsFourPromptsAndIsNotShownAgain() throws Exception {
        ShowVideo feed = openFeed();
        ViewGroup content = feed.findViewById(android.R.id.content);
        // Each prompt is added as the last child of the content frame, and an up touch on it
        // brings the next one.
        for (String title : new String[]{"Catogory", "Rate Us", "Share", "Download Video"}) {
            host.run(100);
            View prompt = content.getChildAt(content.getChildCount() - 1);
            assertEquals(title, Host.texts(prompt).get(0));
            prompt.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        }
        host.run(100);
        // After the fourth prompt, only the activity's own layout is left in the content frame.
        assertEquals(1, content.getChildCount());

        // A second ShowVideo adds no prompt, so the tour is remembered beyond the first activity
        // instance.
        ShowVideo again = (ShowVideo) host.start(new Intent(host.app, ShowVideo.class));
        host.run(100);
        assertEquals(1, ((ViewGroup) again.findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void offlineTheFeedGivesWayToNoInternetWhoseRetryTriesAgain() {
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network and both Wi-Fi and mobile disconnected make the app route to
        // NoInternet.
        shadowOf(cm).setActiveNetworkInfo(null);
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        NoInternet offline = reach(NoInternet.class);
        // Back is refused with a toast, and the screen stays.
        offline.onBackPressed();
        assertEquals("Check your internet and click on retry", ShadowToast.getTextOfLatestToast());
        assertFalse(offline.isFinishing());

        // Retry finishes this screen and asks for ShowVideo again. getNextStartedActivity reads
        // that request directly, without follow().
        click(offline.findViewById(R.id.button));
        assertTrue(offline.isFinishing());
        assertEquals(ShowVideo.class.getName(), shadowOf(host.app).getNextStartedActivity().getComponent().getClassName());
    }
}
