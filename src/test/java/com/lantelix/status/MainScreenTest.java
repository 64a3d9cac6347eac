/*
 * Robolectric tests of the main screen and the image lists it leads to. They cover the pager's
 * tabs, the trending, feelings and category lists, tap counting with no ad loaded, the image
 * popup, the buttons on each row, and the image detail screen. openMain serves one feed clip and
 * two lists, reaches ShowVideo, presses its category button, and waits until both list adapters
 * exist. Most tests start from it. Helpers then send raw touches, wait for the popup's image,
 * unwrap the share chooser and find the saved file, so each test checks the dialogs, toasts,
 * intents and files the app leaves behind.
 */
package com.lantelix.status;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lantelix.status.AdsUtil.AdsConfig;
import com.lantelix.status.AdsUtil.AdsUtility;
import com.lantelix.status.Fregment.FregFellings;
import com.lantelix.status.Fregment.FregTrending;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class MainScreenTest extends AppCase {
    /**
     * The folder under which the trending and feelings lists are served. list() adds the folder
     * and key below it, and the content server answers the list at path + ".php".
     */
    static final String LISTS = "ownserver/droidapps/StatusAndJokeLover/";

    static List<String> urls(String path, String key, int count) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            urls.add("http://content.example/" + path + "/" + key + "/img" + i + ".png");
        }
        return urls;
    }

    /** The main screen, reached from the feed's category button, with both lists in. */
    MainActivity openMain() throws IOException {
        feed(1);
        // Five trending images are served, although the trending list is expected to hold only
        // four of them.
        list(LISTS + "TrendingJason", "TrendingJason", 5);
        // 21 feelings images, so the list is long enough for rows 10 and 20 to fall inside it.
        list(LISTS + "FellingJasonUrl", "fellingjason", 21);
        ShowVideo feed = reach(ShowVideo.class);
        click(feed.cat);
        // The lists load after the screen opens, so the wait covers the static fragment handles
        // and both adapters, not just the activity.
        assertTrue(host.runUntil(() -> host.current instanceof MainActivity
                && FregTrending.fregTrending.itemListAdapter != null && FregFellings.fregFellings.itemListAdapter != null, 30000));
        return (MainActivity) host.current;
    }

    static RecyclerView rows(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv);
    }

    /** A tap on the row's edge, where none of its own buttons is. */
    static void tapRow(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Two pixels in from the left edge and halfway down the row, a point the tests rely on to
        // miss the row's own buttons.
        float x = row.getLeft() + 2, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at one spot 50 ms apart count as a single tap for RecyclerItemClick's
        // detector, well short of a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the posted main-thread work, so the popup or screen change from the tap happens
        // before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The image popup shown last, once its image is in. */
    Dialog popup() {
        Dialog popup = ShadowDialog.getLatestDialog();
        ImageView image = popup.findViewById(R.id.imageshow);
        // The image loads asynchronously, so the popup counts as ready only once its ImageView has
        // a drawable.
        assertTrue(host.runUntil(() -> image.getDrawable() != null, 30000));
        return popup;
    }

    Uri sharedStream() {
        host.follow();
        Intent chooser = host.outside.get(host.outside.size() - 1);
        // The most recent intent to leave the app must be a chooser, and the stream URI is read
        // from the intent it wraps.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
    }

    File savedImage() {
        assertTrue(host.runUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image Saved"), 30000));
        File[] saved = new File(Environment.getExternalStorageDirectory(), host.app.getString(R.string.shareDirectory)).listFiles();
        // This expects exactly one file in the share folder, so a test can call it only once.
        assertEquals(1, saved.length);
        return saved[0];
    }

    void assertWallpaperSet() {
        // Passes only if a system wallpaper bitmap was set and the success message was the last
        // toast shown.
        assertNotNull(shadowOf(WallpaperManager.getInstance(host.app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper Changed Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mainScreenHasTheTrendingFeelingsAndCategoryTabs() throws Exception {
        MainActivity main = openMain();
        ViewPager pager = main.findViewById(R.id.pager);
        // The count and the three titles both come from MainActivity's titles array.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(Arrays.asList("Trending", "Feelings", "Category"), Arrays.asList(
                pager.getAdapter().getPageTitle(0), pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2)));
        assertTrue(Host.texts(main.getWindow().getDecorView()).containsAll(Arrays.asList("Trending", "Feelings")));
        DisplayMetrics metrics = main.getResources().getDisplayMetrics();
        // The statics must hold the display size that onCreate measured.
        assertEquals(metrics.widthPixels, MainActivity.width);
        assertEquals(metrics.heightPixels, MainActivity.height);
    }

    @Test
    public void trendingShowsItsListButTheLastEntryAndATapOpensTheImagePopup() throws Exception {
        openMain();
        GIFAdapter adapter = FregTrending.fregTrending.itemListAdapter;
        // The lists are compared as sets, so load order doesn't matter, and the size check that
        // follows rules out duplicates. Only four of the five served images are expected.
        assertEquals(new HashSet<>(urls(LISTS + "TrendingJason", "TrendingJason", 4)), new HashSet<>(adapter.arrayList));
        assertEquals(4, adapter.arrayList.size());

        tapRow(rows(FregTrending.fregTrending), 1);
        assertTrue(popup().isShowing());
    }

    @Test
    public void feelingsShowsItsWholeListWithANullAdSlotPerTwentyEntries() throws Exception {
        // img0 is rewritten in black and then copied as img21 to img398. Together with list()'s
        // img1 to img20, that makes 21 + 378 = 399 images.
        File first = image(LISTS + "FellingJasonUrl/fellingjason/img0.png", 0xFF000000);
        for (int i = 21; i < 399; i++) {
            Files.copy(first.toPath(), new File(first.getParentFile(), "img" + i + ".png").toPath());
        }
        openMain();
        GIFAdapter adapter = FregFellings.fregFellings.itemListAdapter;
        // The 419 entries are the 399 images plus 20 null entries, which are the ad slots.
        assertEquals(419, adapter.arrayList.size());
        List<Object> entries = new ArrayList<>(adapter.arrayList);
        entries.removeIf(entry -> entry == null);
        assertEquals(399, entries.size());
        assertEquals(new HashSet<>(urls(LISTS + "FellingJasonUrl", "fellingjason", 399)), new HashSet<>(entries));

        RecyclerView list = rows(FregFellings.fregFellings);
        // Row 0 may be a null ad slot, in which case the test taps row 1 instead.
        int row = adapter.arrayList.get(0) != null ? 0 : 1;
        tapRow(list, row);
        assertTrue(popup().isShowing());
    }

    @Test
    public void everyFifthTapWithNoAdLoadedStillOpensThePopup() throws Exception {
        openMain();
        RecyclerView list = rows(FregTrending.fregTrending);
        for (int tap = 1; tap <= 5; tap++) {
            tapRow(list, 0);
            // The popup count rises by one on every tap, the fifth included, because no ad is
            // loaded to take its place.
            assertEquals(tap, popups());
        }
        host.follow();
        // After following anything that was started, MainActivity is still current, so the fifth
        // tap opened no other screen.
        assertTrue(host.current instanceof MainActivity);
    }

    static long popups() {
        // Counts the shown dialogs that have an image view, which separates image popups from any
        // other dialogs.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.imageshow) != null).count();
    }

    @Test
    public void withAdsOffEveryFifthTapOnAListStillOpensThePopup() throws Exception {
        // Set before launch, so every screen sees ads turned off from the start.
        ShowVideo.adoff = true;
        list("status/Romance", "Motivational", 4);
        MainActivity main = openMain();
        // pos 2 opens the category whose list is served at status/Romance under the key
        // Motivational.
        Open_Status category = (Open_Status) host.start(new Intent(main, Open_Status.class).putExtra("pos", 2));
        assertTrue(host.runUntil(() -> category.itemListAdapter != null, 30000));
        for (RecyclerView list : new RecyclerView[]{rows(FregTrending.fregTrending), rows(FregFellings.fregFellings), category.findViewById(R.id.rv)}) {
            for (int tap = 1; tap <= 5; tap++) {
                tapRow(list, 0);
            }
        }
        // Five taps on each of three lists (trending, feelings and the category) make 15 popups,
        // so no tap was taken by an ad.
        assertEquals(15, popups());
    }

    @Test
    public void withTheOtherAdNetworkOnEachStepOpensOneScreenOrPopup() throws Exception {
        // Saved before launch, so the setting is read when the app starts.
        AdsUtility.getRms(host.app).edit().putInt(AdsConfig.OtherNetwork, 1).apply();
        MainActivity main = openMain();
        // the splash opened one feed, which gave way to one main screen
        host.follow();
        // host.activities holds only the main screen, so no extra ad screen was left open along
        // the way.
        assertEquals(Arrays.asList(main), new ArrayList<>(host.activities.keySet()));

        for (int tap = 1; tap <= 5; tap++) {
            tapRow(rows(FregTrending.fregTrending), 0);
        }
        // With the other network on, every one of the five taps still shows a popup.
        assertEquals(5, popups());

        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        host.run(100);
        GridView grid = main.findViewById(R.id.gridview);
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        host.follow();
        // A tap on the third grid cell must start exactly one Open_Status.
        assertEquals(1, host.activities.keySet().stream().filter(activity -> activity instanceof Open_Status).count());
    }

    @Test
    public void listsThatFailToLoadCloseTheirLoadingDialogs() throws Exception {
        feed(1);
        ShowVideo feed = reach(ShowVideo.class);
        click(feed.cat);
        assertTrue(host.runUntil(() -> host.current instanceof MainActivity, 30000));
        // No lists are served in this test, so both requests fail, and every dialog shown must end
        // up dismissed.
        assertTrue(host.runUntil(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 30000));
    }

    @Test
    public void categoryGridShowsSixCategoriesAndATapOpensThatCategory() throws Exception {
        MainActivity main = openMain();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(2);
        host.run(100);
        GridView grid = main.findViewById(R.id.gridview);
        assertEquals(6, grid.getAdapter().getCount());
        // The grid cells must show every entry of ArrayExtra.web.
        assertTrue(Host.texts(grid).containsAll(Arrays.asList(ArrayExtra.web)));

        grid.performItemClick(grid.getChildAt(2), 2, 0);
        host.follow();
        assertTrue(host.current instanceof Open_Status);
        // The tapped grid position reaches Open_Status as the pos extra.
        assertEquals(2, host.current.getIntent().getIntExtra("pos", -1));
    }

    @Test
    public void categoryListShowsItsImagesAndBackOrHomeReturnToTheMainScreen() throws Exception {
        list("status/Romance", "Motivational", 4);
        MainActivity main = openMain();
        // Runs twice, each time with a newly started Open_Status: first it is left with back, then
        // with the toolbar's home button.
        for (boolean home : new boolean[]{false, true}) {
            Open_Status category = (Open_Status) host.start(new Intent(main, Open_Status.class).putExtra("pos", 2));
            assertTrue(host.runUntil(() -> category.itemListAdapter != null, 30000));
            assertEquals(4, category.arrayList.size());
            assertEquals(new HashSet<>(urls("status/Romance", "Motivational", 4)), new HashSet<>(category.arrayList));
            // The title that goes with position 2.
            assertEquals("Romantic Status", ((androidx.appcompat.widget.Toolbar) category.findViewById(R.id.toolbar)).getTitle());
            tapRow(category.findViewById(R.id.rv), 0);
            assertTrue(popup().isShowing());

            if (home) {
                shadowOf(category).clickMenuItem(android.R.id.home);
            } else {
                category.onBackPressed();
            }
            assertTrue(category.isFinishing());
            host.follow();
            assertTrue(host.current instanceof MainActivity);
        }
    }

    @Test
    public void imagePopupScalesItsImageToTheScreenAndSharesSavesAndSetsIt() throws Exception {
        MainActivity main = openMain();
        tapRow(rows(FregTrending.fregTrending), 0);
        // The popup is taken before its image loads, so wallpaper and share are first tried while
        // no bitmap is ready.
        Dialog popup = ShadowDialog.getLatestDialog();
        popup.findViewById(R.id.setwallpaper).performClick();
        assertEquals("Generating Image Please Wait", ShadowToast.getTextOfLatestToast());
        // No wallpaper is set yet, because the click only showed the waiting toast.
        assertNull(shadowOf(WallpaperManager.getInstance(host.app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        click(popup.findViewById(R.id.share));
        assertEquals("Generating Image Please Wait", ShadowToast.getTextOfLatestToast());

        popup = popup();
        Bitmap shown = ((BitmapDrawable) ((ImageView) popup.findViewById(R.id.imageshow)).getDrawable()).getBitmap();
        // The shown bitmap is 90% of the screen width by 70% of its height, using integer
        // division. For a 320×470 screen that is 320*90/100 = 288 by 470*70/100 = 329.
        assertEquals(MainActivity.width * 90 / 100, shown.getWidth());
        assertEquals(MainActivity.height * 70 / 100, shown.getHeight());

        click(popup.findViewById(R.id.share));
        // Without storage permission, share asks only for READ_EXTERNAL_STORAGE and sends no
        // chooser.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
        host.follow();
        assertTrue(host.outside.stream().noneMatch(intent -> Intent.ACTION_CHOOSER.equals(intent.getAction())));

        grantStorage();
        // Once both storage permissions are granted, the same button shares image.png from the
        // external cache through the FileProvider.
        click(popup.findViewById(R.id.share));
        Uri stream = sharedStream();
        assertEquals(host.app.getString(R.string.file_provider_authority), stream.getAuthority());
        assertTrue(new File(host.app.getExternalCacheDir(), "image.png").exists());

        click(popup.findViewById(R.id.download));
        // Images saved from the popup get a .png name.
        assertTrue(savedImage().getName().endsWith(".png"));

        click(popup.findViewById(R.id.setwallpaper));
        assertWallpaperSet();
    }

    @Test
    public void rowButtonsShareSaveAndSetTheirImageAndItsImageOpensTheDetail() throws Exception {
        openMain();
        GIFAdapter adapter = FregTrending.fregTrending.itemListAdapter;
        RecyclerView list = rows(FregTrending.fregTrending);
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        // A touch on the share button, through the list's own touch handling
        View share = row.findViewById(R.id.share);
        // x adds the share button's left offset within the row, y adds the top of the button's
        // parent, and each adds half the button's size to land on its centre.
        float x = row.getLeft() + share.getLeft() + share.getWidth() / 2f;
        float y = row.getTop() + ((View) share.getParent()).getTop() + share.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The share goes through the list's own touch handling, so the test waits for a started
        // activity instead of expecting one at once.
        assertTrue(host.runUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null, 30000));
        assertEquals("content", sharedStream().getScheme());

        click(row.findViewById(R.id.save));
        String name = savedImage().getName();
        String url = (String) adapter.arrayList.get(0);
        // SaveImageNGIF puts a timestamp and an underscore in front of the URL's last path
        // segment, so the file name ends with that segment.
        assertTrue(name.endsWith(url.substring(url.lastIndexOf('/') + 1)));

        click(row.findViewById(R.id.wallpaper));
        // Setting the wallpaper from a row loads its image first, so the test waits for the
        // success toast.
        assertTrue(host.runUntil(() -> "Wallpaper Changed Successfully".equals(ShadowToast.getTextOfLatestToast()), 30000));
        assertWallpaperSet();

        click(row.findViewById(R.id.img));
        host.follow();
        assertTrue(host.current instanceof ImageDetail);
        // The detail screen receives the row's URL in the curimage extra.
        assertEquals(url, host.current.getIntent().getStringExtra("curimage"));
    }

    @Test
    public void listRowsAtTenAndTwentyAreAdRows() throws Exception {
        openMain();
        GIFAdapter adapter = FregFellings.fregFellings.itemListAdapter;
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Every row other than 10 and 20 must be an item row.
            int type = position == 10 || position == 20 ? GIFAdapter.viewtypead : GIFAdapter.viewtypeitem;
            assertEquals("row " + position, type, adapter.getItemViewType(position));
        }
    }

    @Test
    public void imageDetailShowsTheImageOverABlurredCopyWithItsMenu() throws Exception {
        openMain();
        click(rows(FregTrending.fregTrending).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img));
        host.follow();
        ImageDetail detail = (ImageDetail) host.current;
        // bitmap_image is set once the image has loaded, and the background checks below depend on
        // it.
        assertTrue(host.runUntil(() -> detail.bitmap_image != null, 30000));
        assertTrue(detail.findViewById(R.id.image_center).getBackground() instanceof BitmapDrawable);
        Bitmap blurred = ((BitmapDrawable) detail.findViewById(R.id.relativeBack).getBackground()).getBitmap();
        // The blurred background copy keeps the loaded image's width.
        assertEquals(detail.bitmap_image.getWidth(), blurred.getWidth());

        grantStorage();
        shadowOf(detail).clickMenuItem(R.id.share);
        assertEquals("content", sharedStream().getScheme());
        shadowOf(detail).clickMenuItem(R.id.save);
        savedImage();
        shadowOf(detail).clickMenuItem(R.id.wallpaper);
        assertWallpaperSet();
        shadowOf(detail).clickMenuItem(android.R.id.home);
        assertTrue(detail.isFinishing());

        // with no image in, wallpaper only asks to wait
        ImageDetail waiting = (ImageDetail) host.start(new Intent(host.app, ImageDetail.class).putExtra("curimage", "http://content.example/missing.png"));
        // The URL is never served, so no bitmap arrives, and the wallpaper item can only show the
        // waiting toast.
        shadowOf(waiting).clickMenuItem(R.id.wallpaper);
        assertEquals("Generating Image Please Wait", ShadowToast.getTextOfLatestToast());
    }
}
